package solvato;

public enum SpecialFolder {   

    /**
     * Current user’s application data directory.
     */
    CSIDL_APPDATA(26, "  Application Data"),  
    
	/**
	 * The file system directory acts as a staging area for files awaiting burning to a CD. 
	 */
    CSIDL_CDBURN_AREA(59, "CD Burning"),
    
    /**
     * Program files directory
     */
    CSIDL_PROGRAM_FILES(38, "Program Files"), 
    
    /**
     * The file system directory that serves as a common repository for music files for a user.
     */
    CSIDL_MYMUSIC(13, "My Music"),
    
    /**
     * The file system directory that serves as a common repository for image files for a user.
     */
    CSIDL_MYPICTURES(39, "My Pictures"),

    /**
     * Logical user folder.
     */
	CSIDL_PERSONAL(5, "My Documents"),
	
	CSIDL_DESKTOPDIRECTORY(16, "Desktop");
	
    public int csidl;
    
    private SpecialFolder(int i, String name) {
        this.csidl = i;
    }
}
