/*
 * One shared save dialog for equalizer presets, created on first use in the last save directory.
 * chooseFile shows it over the main frame and returns null on cancel or error. Otherwise it forces
 * the chosen filter's extension onto the name and lets confirmOverwrite settle an existing file.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class EqPresetSaveChooser extends PreferencesFileChooser
{
    private EqPresetSaveChooser(File currentDirectory)
    {
        super(currentDirectory);
        // The remembered directory itself is pre-selected as the file.
        File currentFile = preferences.getLastSaveDirectory();
        if (currentFile != null)
            setSelectedFile(currentFile);
    }

    public static EqPresetSaveChooser getInstance()
    {
        if (instance == null)
            instance = new EqPresetSaveChooser(SystemPreferences.getInstance().getLastSaveDirectory());
        return instance;
    }

    @Override
    protected final void initComponents()
    {
        System.out.println("init master eq fc");
        localizer = Translations.getInstance();
        final String title = localizer.getString("master/equalizer/jdialog[@id='presetdialog_save']/title");
        System.out.println("title = " + title);
        addChoosableFileFilter(new EqualizerPresetFilter());
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setApproveButtonText(localizer.getString("master/equalizer/jdialog[@id='presetdialog_save']/jbutton[@id='save']/text"));
        setDialogTitle(title);
        setDialogType(JFileChooser.SAVE_DIALOG);
    }

    @Override
    public final File chooseFile()
    {
        File outFile = null;
        int returnVal = showSaveDialog(MainFrame.getInstance());
        if (returnVal == JFileChooser.CANCEL_OPTION || returnVal == JFileChooser.ERROR_OPTION)
            return outFile;
        outFile = getSelectedFile();
        FileFilter chosenFilter = getFileFilter();
        if (chosenFilter instanceof DescriptionFileFilter)
        {
            String requiredExtension = ((DescriptionFileFilter) chosenFilter).getDescription2();
            String fileExtension = FileUtils.getExtension(outFile);
            // The extension must match exactly, including case, and anything else gets the
            // required one appended: with a required xyz, mix becomes mix.xyz and mix.txt becomes
            // mix.txt.xyz.
            if (fileExtension == null || !fileExtension.equals(requiredExtension))
                outFile = new File(outFile.getAbsolutePath() + "." + requiredExtension);
        }
        if (outFile.exists())
            outFile = confirmOverwrite(outFile);
        return outFile;
    }

    private static EqPresetSaveChooser instance;
    private Translations localizer;
}
