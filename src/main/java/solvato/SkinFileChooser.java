/*
 * Open dialog for adding skins from jar files, shared as one instance created on first use in the
 * last opened directory. chooseFile shows it over the main frame for a single file and returns
 * that file. It returns null when the user cancels or an error occurs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

public final class SkinFileChooser extends PreferencesFileChooser
{
    /**
     * Builds a chooser without pre-selecting the remembered directory.
     */
    public SkinFileChooser()
    {
    }

    private SkinFileChooser(File currentDirectory)
    {
        super(currentDirectory);
        // The remembered directory itself becomes the selected file.
        File currentFile = preferences.getLastDirectory();
        if (currentFile != null)
            setSelectedFile(currentFile);
    }

    public static SkinFileChooser getInstance()
    {
        if (instance == null)
            instance = new SkinFileChooser(SystemPreferences.getInstance().getLastDirectory());
        return instance;
    }

    @Override
    protected final void initComponents()
    {
        localizer = Translations.getInstance();
        setDialogTitle(localizer.getString("general/dialogs/jdialog[@id='add_skins']/title"));
        setDialogType(JFileChooser.OPEN_DIALOG);
        addChoosableFileFilter(new JarFileFilter());
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setApproveButtonText(localizer.getString("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/text"));
        setApproveButtonToolTipText(localizer.getString("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']/tt"));
    }

    @Override
    public final File chooseFile()
    {
        File inFile = null;
        // Set again on every call, so only one file can come back even if the setting was changed
        // elsewhere.
        setMultiSelectionEnabled(false);
        int returnVal = showOpenDialog(MainFrame.getInstance());
        if (returnVal == JFileChooser.CANCEL_OPTION || returnVal == JFileChooser.ERROR_OPTION)
            return inFile;
        inFile = getSelectedFile();
        return inFile;
    }

    private static SkinFileChooser instance;
    private Translations localizer;
}
