/*
 * Builds and shows a modal import dialog for the file archive, with a section for the archive file
 * and two collapsed sections for rewriting stored path prefixes. The constructor builds the
 * components, fills them from SystemPreferences and then shows the dialog. Listener objects are
 * handed this panel so they can reach its fields and methods. runImport resolves the file, writes
 * every setting back to SystemPreferences, and configures an ImportArchiveWorker with a rename
 * mode and an old and new prefix. It then runs that worker under a SimpleWorkerDialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * The dialog to import data into the file archive
 */
public final class ImportFileArchiveDialog extends JPanel 
{
    /**
     * Creates a new file archive importer
     */
    public ImportFileArchiveDialog()
    {
        // The dialog hosts this panel as its content and is the owner of the error messages and of
        // the progress dialog opened by runImport.
        dialog = new ImportDialog( this, MainFrame.getInstance() );
        String title = Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='import_filearchive']/title" );
        dialog.setTitle( title );
        dialog.add( this );
        dialog.setSize( 500, 300 );
        // Because the dialog is modal, the setVisible call at the end of this constructor blocks
        // until the dialog is closed.
        dialog.setModal( true );
        // importer is only an alias for this, so every field assigned through it belongs to this
        // panel.
        ImportFileArchiveDialog importer = this;

        // FILL makes the single column and the last row take up all spare space, so the content
        // sits at the top and the extra height collects at the bottom.
        double border  = TableLayout.FILL;
        // Rows are a zero-height row 0, four PREFERRED rows and a final FILL row; only rows 1 and
        // 2 receive components below.
        double size[][]= { { border },
                           { 0, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, border } };

        importer.setLayout( new TableLayout( size ) );

        // Panel for file path
        SectionContainer sections = new SectionContainer();
        ThemedPanel filePathSection = new ThemedPanel( sections );
        filePathSection.setPinned( true );
        filePathSection.setTitle( Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='import_fa']/text" ) );
        JPanel fileChooser = new JPanel();
        fileChooser.setOpaque( false );
        // Three columns: the label and the browse button keep their preferred widths, and the path
        // field in the middle stretches; the 10 pixel gap separates them.
        double[][] size2 = { { TableLayout.PREFERRED, border, TableLayout.PREFERRED },
                                { TableLayout.PREFERRED } };
        TableLayout tl = new TableLayout( size2 );
        tl.setHGap( 10 );
        fileChooser.setLayout( tl );

        TextLabel fileLabel = new TextLabel( Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file']/text" ) );
        importer.filePathField = new TextField();
        // Restores the path that runImport stored for the last successful file check, so the user
        // can re-import without browsing.
        importer.filePathField.setText( SystemPreferences.getInstance().fa_getLastFAImporterFile() );

        ShortcutButton browseButton = new ShortcutButton( "Browse..." );
        Translations.getInstance().localizeButton( browseButton, "general/jbutton[@id='browse']" );
        // The listener gets this panel rather than the file, so a chosen file goes through setFile
        // and updates both the field and selectedFile.
        browseButton.addActionListener( new BrowseButtonListener( importer ) );
        fileChooser.add( fileLabel, "0,0" );
        fileChooser.add( importer.filePathField, "1,0" );
        fileChooser.add( browseButton, "2,0" );
        filePathSection.add( fileChooser );
        sections.add( filePathSection );

        // Build the section panel for changing the device letter
        ThemedPanel deviceLetterSection = new ThemedPanel( sections );
        deviceLetterSection.setTitle( Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='headline']/text" ) );
        // Both rename sections start collapsed; their inputs also start disabled (see
        // createDeviceLetterBox and the two path fields).
        deviceLetterSection.setCollapsed( true );
        importer.changeDeviceLetterCheck = new ThemedCheckBox();
        Translations.getInstance().localize( importer.changeDeviceLetterCheck, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jcheckbox[@id='change_deviceletter']" );
        importer.changeDeviceLetterCheck.addItemListener( new DeviceLetterToggleListener( importer ) );

        // Create input fields for the device letters from and to
        TextLabel deviceLetterFromLabel = new TextLabel();
        Translations.getInstance().localize( deviceLetterFromLabel, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='from']" );
        deviceLetterFromLabel.setOpaque( false );
        importer.deviceLetterFromBox = createDeviceLetterBox();
        TextLabel deviceLetterToLabel = new TextLabel();
        Translations.getInstance().localize( deviceLetterToLabel, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_deviceletter']/jlabel[@id='to']" );
        deviceLetterToLabel.setOpaque( false );
        importer.deviceLetterToBox = createDeviceLetterBox();

        // Panel for the device letter input fields
        JPanel deviceLetterChooser = new JPanel();
        deviceLetterChooser.setOpaque( false );
        // Four columns, with the boxes in the two growing ones; the check-box spans all four in
        // row 0, and row 1 holds from-label, from-box, to-label and to-box.
        MigLayout layoutDeviceLetterChooser = new MigLayout( "insets 0, fill", "[][grow][][grow]", "[]" );
        deviceLetterChooser.setLayout( layoutDeviceLetterChooser );
        deviceLetterChooser.add( importer.changeDeviceLetterCheck, "cell 0 0, span 4 0" );
        deviceLetterChooser.add( deviceLetterFromLabel, "cell 0 1" );
        deviceLetterChooser.add( importer.deviceLetterFromBox, "cell 1 1, grow" );
        deviceLetterChooser.add( deviceLetterToLabel, "cell 2 1" );
        deviceLetterChooser.add( importer.deviceLetterToBox, "cell 3 1, grow" );
        deviceLetterSection.add( deviceLetterChooser );
        sections.add( deviceLetterSection );

        // Create the section for changing complete paths
        ThemedPanel changePathSection = new ThemedPanel( sections );
        changePathSection.setTitle( Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='headline']/text" ) );
        changePathSection.setCollapsed( true );
        importer.changeFilePathCheck = new ThemedCheckBox();
        Translations.getInstance().localize( importer.changeFilePathCheck, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jcheckbox[@id='change_filepath']" );
        importer.changeFilePathCheck.addItemListener( new FilePathToggleListener( importer ) );

        TextLabel filePathFromLabel = new TextLabel();
        Translations.getInstance().localize( filePathFromLabel, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='from']" );
        filePathFromLabel.setOpaque( false );
        importer.filePathFromField = new TextField();
        // Disabled from the start, like the device letter combos.
        importer.filePathFromField.setEnabled( false );
        TextLabel filePathToLabel = new TextLabel();
        Translations.getInstance().localize( filePathToLabel, "filearchive/dialogs/dialog[@id='filearchive_importer']/section[@id='change_filepath']/jlabel[@id='to']" );
        filePathToLabel.setOpaque( false );
        importer.filePathToField = new TextField();
        importer.filePathToField.setEnabled( false );

        // Grouping the two check-boxes makes them mutually exclusive, so at most one rename mode
        // is selected when runImport branches on them.
        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add( importer.changeDeviceLetterCheck );
        bgroup.add( importer.changeFilePathCheck );

        JPanel filePathChooser = new JPanel();
        filePathChooser.setOpaque( false );
        MigLayout filePathChooserLayout = new MigLayout( "insets 0, fill", "[][grow][][grow]", "[]" );
        filePathChooser.setLayout( filePathChooserLayout );
        filePathChooser.add( importer.changeFilePathCheck, "span 4 0, cell 0 0" );
        filePathChooser.add( filePathFromLabel, "cell 0 1" );
        filePathChooser.add( importer.filePathFromField, "cell 1 1, grow 50" );
        filePathChooser.add( filePathToLabel, "cell 2 1" );
        filePathChooser.add( importer.filePathToField, "cell 3 1, grow 50" );
        changePathSection.add( filePathChooser );
        sections.add( changePathSection );

        JPanel buttons = new JPanel();
        ShortcutButton button1 = new ShortcutButton();
        Translations.getInstance().localizeButton( button1, "filearchive/dialogs/dialog[@id='filearchive_importer']/jbutton[@id='import']" );
        button1.addActionListener( new ImportButtonListener( importer ) );
        ShortcutButton b = new ShortcutButton();
        Translations.getInstance().localizeButton( b, "general/jbutton[@id='cancel']" );
        b.addActionListener( new CancelButtonListener( importer ) );
        buttons.add( button1 );
        buttons.add( b );

        // TableLayout constraints are "column,row": the sections go into row 1 and the button bar
        // into row 2.
        importer.add( sections, "0,1" );
        importer.add( buttons, "0,2" );

        // The saved values are applied only after every component exists, overwriting the defaults
        // the combos and fields were created with.
        importer.deviceLetterFromBox.setSelectedItem( SystemPreferences.getInstance().fa_getImporterDeviceLetterFrom() );
        importer.deviceLetterToBox.setSelectedItem( SystemPreferences.getInstance().fa_getImporterDeviceLetterTo() );
        importer.filePathFromField.setText( SystemPreferences.getInstance().fa_getImporterFilePathFrom() );
        importer.filePathToField.setText( SystemPreferences.getInstance().fa_getImporterFilePathTo() );

        // Show the dialog
        dialog.setLocationRelativeTo( null );
        dialog.setVisible( true );
    }


    /**
     * Creates a box with device letters
     */
    private static SafeComboBox createDeviceLetterBox()
    {
        // Each entry is a single letter with no colon, so a value chosen from this list always
        // takes the length-1 branch in runImport and becomes, for example, "D:\".
        String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                             "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
        SafeComboBox box = new SafeComboBox( letters );
        // The box starts disabled; the device letter check-box is the control meant to govern it.
        box.setEnabled( false );
        return box;
    }


    /**
     * Stores the selected file
     */
    private void setFile( File f )
    {
        // Keeps selectedFile and the visible field in step, replacing whatever the user typed with
        // the absolute path.
        selectedFile = f;
        filePathField.setText( selectedFile.getAbsolutePath() );
    }


    /**
     * Open the file chooser and let the user select a file
     */
    public final void browseFile()
    {
        // The chooser opens in the last directory stored in SystemPreferences.
        ArchiveImportChooser fc = ArchiveImportChooser.getInstance( SystemPreferences.getInstance().getLastDirectory() );
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        // Only a non-null result replaces the current file; otherwise the field and selectedFile
        // stay as they were.
        File f = fc.chooseFile();
        if( f != null )
        {
            setFile( f );
        }
    }


    /**
     * Runs the import
     */
    public final void runImport()
    {
        // Take the file from the path field, if it exists
        String filePath = filePathField.getText();
        // Text typed into the field wins over an earlier browsed file, but only if that path
        // exists; otherwise selectedFile keeps its previous value.
        File f = new File( filePath );
        if( f.exists() )
        {
            setFile( f );
        }

        // selectedFile can still be null here, when nothing was browsed and the typed path does
        // not exist; the message then names the typed path f, substituted for the {1} placeholder.
        if( selectedFile == null || !selectedFile.exists() )
        {
            // The file does not exist
            String msg = Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/jlabel[@id='file_not_exists']/text" );
            msg = msg.replace( "{1}", f.getAbsolutePath() );
            WindowUtils.showMessage( dialog, msg );
            return;
        }

        // Store the last selected file
        SystemPreferences.getInstance().fa_setLastFAImporterFile( selectedFile.getAbsolutePath() );

        // All rename settings are saved whichever mode is active, so the next dialog shows the
        // same combos, fields and check-box states.
        SystemPreferences.getInstance().fa_setImporterDeviceLetterFrom( (String) deviceLetterFromBox.getSelectedItem() );
        SystemPreferences.getInstance().fa_setImporterDeviceLetterTo( (String) deviceLetterToBox.getSelectedItem() );
        SystemPreferences.getInstance().fa_setRenameDeviceLettersOnImport( changeDeviceLetterCheck.isSelected() );

        SystemPreferences.getInstance().fa_setImporterFilePathFrom( filePathFromField.getText() );
        SystemPreferences.getInstance().fa_setImporterFilePathTo( filePathToField.getText() );
        SystemPreferences.getInstance().fa_setRenameFilePathOnImport( changeFilePathCheck.isSelected() );

        // The worker reads selectedFile, which by now is known to exist.
        ImportArchiveWorker worker = new ImportArchiveWorker( selectedFile );
        // Device letter renaming is tested first; with the button group, at most one of the two
        // checks can be selected anyway.
        if( changeDeviceLetterCheck.isSelected() )
        {
            // Set the drive letters to rename
            worker.setRenamePaths( true );
            // The letter is normalised to a drive root: "C" has length 1 and becomes "C:\"; "C:"
            // fails the length test but ends with ":" and also becomes "C:\"; "" becomes null.
            String devLetter = (String) deviceLetterFromBox.getSelectedItem();
            if( devLetter.length() == 1 )
            {
                // Only one letter specified, so its probably a device letter
                devLetter = devLetter + ":\\";
            }
            if( devLetter.endsWith( ":" ) )
            {
                // The user specified a device letter, but forgot the backslashes
                devLetter = devLetter + "\\";
            }
            if( devLetter.equals( "" ) )
            {
                // The user left the combo empty
                devLetter = null;
            }
            worker.setOldPrefix( devLetter );
            // The target letter goes through the same normalisation, so choosing "C" and "D" gives
            // the prefixes "C:\" and "D:\".
            devLetter = (String) deviceLetterToBox.getSelectedItem();
            if( devLetter.length() == 1 )
            {
                // Only one letter specified, so its probably a device letter
                devLetter = devLetter + ":\\";
            }
            if( devLetter.endsWith( ":" ) )
            {
                // The user specified a device letter, but forgot the backslashes
                devLetter = devLetter + "\\";
            }
            if( devLetter.equals( "" ) )
            {
                // The user left the combo empty
                devLetter = null;
            }
            worker.setNewPrefix( devLetter );
        }
        else if( changeFilePathCheck.isSelected() )
        {
            // Set the path components to rename
            worker.setRenamePaths( true );
            // Free-text prefixes are only trimmed, with no drive-letter handling; an empty field
            // is passed as "" rather than mapped to null as in the device letter branch.
            worker.setOldPrefix( filePathFromField.getText().trim() );
            worker.setNewPrefix( filePathToField.getText().trim() );
        }
        else
        {
            // With neither check-box selected, the worker is told not to rewrite paths, and no
            // prefixes are set.
            worker.setRenamePaths( false );
        }

        // Start the import as a background task
        worker.addPropertyChangeListener( new ImportTaskListener( this, worker ) );
        String title = Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/title" );
        String msg = Translations.getInstance().getText( "filearchive/dialogs/dialog[@id='filearchive_importer']/message" );
        // The progress dialog is owned by the import dialog, which therefore stays underneath
        // while the worker runs.
        SimpleWorkerDialog progress = new SimpleWorkerDialog( worker, dialog, title, msg );
        // An empty Runnable array is passed, so no follow-up tasks are handed to showThen.
        progress.showThen( new Runnable[0] );
    }


    /**
     * The dialog
     */
    AutoSizeDialog dialog;

    /**
     * A log
     */
    Logger log = Logger.getLogger( getClass().getName() );

    /**
     * The path field
     */
    private TextField filePathField;

    /**
     * The file to import
     */
    private File selectedFile;

    /**
     * The check-box to enable/disable the "change device letter" option
     */
    ThemedCheckBox changeDeviceLetterCheck;

    /**
     * The combo to select the device letter FROM
     */
    SafeComboBox deviceLetterFromBox;

    /**
     * The combo to select the device letter TO
     */
    SafeComboBox deviceLetterToBox;

    /**
     * The check-box to enable/disable the "change file path" option
     */
    ThemedCheckBox changeFilePathCheck;

    /**
     * The field to enter the path FROM
     */
    JTextField filePathFromField;

    /**
     * The field to enter the path TO
     */
    JTextField filePathToField;

}
