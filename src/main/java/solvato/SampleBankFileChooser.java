/*
 * Keeps one shared single-file open dialog for sample banks, preselecting the last directory
 * stored in the inherited preferences. It also offers a save mode that forces the chosen file's
 * extension to match the active description filter. Once a dialog is built, Enter triggers the
 * approve button.
 */
package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.filechooser.FileFilter;

public final class SampleBankFileChooser extends PreferencesFileChooser{
    private static SampleBankFileChooser instance;
    /**
     * The chooser is created lazily on the first call. Later calls return that same chooser and
     * ignore their initialDirectory argument.
     */
    public static SampleBankFileChooser getInstance(File initialDirectory){
        if(instance == null)
            instance = new SampleBankFileChooser(initialDirectory);
        return instance;
    }

    private SampleBankFileChooser(File initialDirectory) {
        super(initialDirectory);
        File f = preferences.getLastDirectory();
        if(f != null){
            setSelectedFile(f);
        }
    }

    @Override
    public JDialog createDialog( Component parent ) {
        JDialog dialog = super.createDialog(parent);
        // Makes the approve button the root pane's default so Enter confirms. The installed UI
        // must be an ApproveButtonFileChooserUI, or the cast throws a ClassCastException.
        if(getRootPane() != null )
            getRootPane().setDefaultButton(((ApproveButtonFileChooserUI)getUI()).getApproveButton(this));
        return dialog;
    }

    @Override
    protected void initComponents() {
        setDialogType( OPEN_DIALOG );
        addChoosableFileFilter( new AllFilesFilter( true ) );
        setMultiSelectionEnabled( false );
    }

    public File chooseSaveFile( File initialDirectory ){
        // The dialog type is switched to save before the dialog is shown, so the parent shows it
        // as a save dialog.
        setDialogType( SAVE_DIALOG );
        File selectedFile = super.chooseFileFrom( initialDirectory );
        FileFilter ff = getFileFilter();
        if(ff instanceof DescriptionFileFilter && selectedFile != null){
            DescriptionFileFilter fnef = (DescriptionFileFilter) ff;
            String exstension = FileUtils.getExtension( selectedFile );
            // With no extension, a dot and the filter's getDescription2 value are appended, so
            // /a/bank becomes /a/bank.ext. A different extension is replaced after the last dot,
            // so /a/bank.wav becomes /a/bank.ext. A matching extension is left as it is.
            if(exstension == null || exstension.equals("") ){
                selectedFile = new File( selectedFile.getAbsolutePath().concat( "." ).concat( fnef.getDescription2() ) );
            } else if(!exstension.equals(fnef.getDescription2()))
                selectedFile = new File( selectedFile.getAbsolutePath().substring( 0, selectedFile.getAbsolutePath().lastIndexOf( '.' ) + 1 ).concat( fnef.getDescription2() ) );
        }
        return selectedFile;
    }
}
