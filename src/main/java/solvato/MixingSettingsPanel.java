/*
 * Builds a Swing options page for mixing settings and keeps one widget for each stored value in
 * the shared SystemPreferences singleton. buildContent lays out three collapsible sections: sound
 * player, auto mix and mixer. It ends by calling loadSettings, which copies every stored value
 * into its widget; refresh and apply call that same method. discardChanges works the other way,
 * reading each widget and writing its value into the preferences, with every numeric read guarded
 * so one unreadable field does not stop the others. As a preference listener, the panel also
 * pushes fader and pitch changes into the mixer and back into its own pitch spinners. All widget
 * fields are assigned only inside buildContent, so loadSettings, discardChanges and the pitch
 * branch of preferenceChange all depend on it having run first.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXTaskPane;

public final class MixingSettingsPanel extends OptionsPanelBase implements PreferenceChangeListener {

    /**
     * Source of localized texts: getText and getString look up path-like keys, and localize fills
     * a component's text in place from a key prefix.
     */
    private ComponentFactory translations;
    /**
     * Shared store that widgets are loaded from and written back to, and with which this panel
     * registers itself as a change listener in the constructor.
     */
    private SystemPreferences preferences;
    /**
     * Logger named after the runtime class; it records numeric spinner values that could not be
     * read back in discardChanges.
     */
    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * The widget fields below are all assigned in buildContent and are read without null checks by
     * loadSettings and discardChanges.
     */
    private DigitSpinner frameSearchLengthSpinner;

    private ThemedCheckBox showInterruptConfirmation;
    private ThemedCheckBox removePlayedFiles;
    private ThemedCheckBox readFromCDDB;

    private ThemedCheckBox resetEQOnLoad;
    private DigitSpinner pitchRangeSpinner;
    private DigitSpinner pitchMinorIncrementSpinner;
    private DigitSpinner pitchMajorIncrementSpinner;

    private ThemedCheckBox useVolumeNormalization;
    private ThemedCheckBox endlessLoop;
    private DigitSpinner gainOffsetWithRGSpinner;
    private DigitSpinner gainOffsetWithoutRGSpinner;
    /**
     * Package-private, like the warning checkbox and label below, so WarningToggleListener in the
     * same package can read the checkbox and switch the spinner and label on or off.
     */
    DigitSpinner songFinishWarningTimeSpinner;
    ThemedCheckBox songFinishWarningEnabled;

    private ThemedCheckBox resetPitchOnLoad;
    TextLabel songFinishWarningLabel;
    private ThemedCheckBox resetCrossfaderOnQuit;
    private ThemedCheckBox brakePlayersOnQuit;
    private ThemedCheckBox startPlayerOnDoubleClick;
    private ThemedCheckBox loadTracksOnlyIfPlayerIsStopped;
    private DigitSpinner rgReferenceVolumeSpinner;
    private ThemedCheckBox skipNormalizedTracks;
    private ThemedCheckBox moveCrossfaderAutomatically;
    private ThemedCheckBox useSilenceDetection;
    private ThemedCheckBox loadNextTrackWhenSongHasFinished;
    private ThemedCheckBox skipFilesWithBPMOnCalculation;
    private SafeComboBox bpmAnalysisPrecisionBox;

    /**
     * Reloads every widget from the stored preferences, so any edits not yet written by
     * discardChanges are replaced.
     */
    @Override
    public final void refresh() {
        loadSettings();
    }

    /**
     * Caches both singletons and subscribes to preference changes before startWorker is called; no
     * widgets exist yet, so a pitch-key change delivered before buildContent runs would reach null
     * spinner fields.
     */
    public MixingSettingsPanel() {
        this.translations = ComponentFactory.getInstance();
        this.preferences = SystemPreferences.getInstance();
        this.preferences.addPreferencesChangeListener(this);
        startWorker();
    }

    @Override
    protected final void buildContent() {
        double[][] layout;

        setLayout(new BorderLayout());

        SectionContainer sectionContainer = new SectionContainer();

        // ##### Soundplayer Panel #####
        ThemedPanel soundPlayerSection = new ThemedPanel(sectionContainer);
        // Only the sound player section is expanded explicitly; the auto mix and mixer sections
        // keep whatever collapsed state ThemedPanel starts with.
        soundPlayerSection.setCollapsed(false);
        soundPlayerSection.setTitle(translations.getText("setup/mixing/soundplayer/jlabel[@id='soundplayer']/label"));

        {
            JXTaskPane soundPlayerPanel = soundPlayerSection;
            MixingSettingsPanel soundPlayerSectionActionHandler = this;

            // Column 0 holds labels, column 1 is a fixed 15-pixel gap, column 2 a 55-pixel column
            // for spinners and column 3 takes the remaining width. The 15 rows match rows 0 to 14
            // filled below. A constraint "c,r" fills one cell and "c1,r1,c2,r2" spans a block, so
            // "0,4,3,4" stretches a checkbox across all four columns of row 4.
            layout = new double[][]{
                    {TableLayout.PREFERRED, 15.0, 55.0, TableLayout.FILL},
                    {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                            TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                            TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                            TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                            TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED}};
            soundPlayerPanel.setLayout(new TableLayout(layout));

            TextLabel frameSearchLengthLabel =
                new TextLabel(
                        soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='frameSearchLength']/label"));
            soundPlayerPanel.add(frameSearchLengthLabel, "0,0");

            // Frame search length has a lower bound of 1 and a null upper bound, so the spinner
            // can step upward without limit but not below 1.
            final Integer frameSearchLengthFrom = Integer.valueOf(1);
            final Integer frameSearchLengthStepSize = Integer.valueOf(1);

            BoundedSpinnerModel frameSearchModel =
                new BoundedSpinnerModel(Integer.valueOf(
                        soundPlayerSectionActionHandler.preferences.getFrameSearchLength()),
                        frameSearchLengthFrom, null, frameSearchLengthStepSize);

            soundPlayerSectionActionHandler.frameSearchLengthSpinner = new DigitSpinner();
            soundPlayerSectionActionHandler.frameSearchLengthSpinner.setModel(frameSearchModel);
            soundPlayerSectionActionHandler.frameSearchLengthSpinner.setValue(soundPlayerSectionActionHandler.preferences
                    .getFrameSearchLength());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.frameSearchLengthSpinner, "2,0");

            TextLabel pitchRangeLabel =
                new TextLabel(soundPlayerSectionActionHandler.translations.getString("setup/mixing/soundplayer/jlabel[@id='pitchRange']/label"));

            soundPlayerPanel.add(pitchRangeLabel, "0,1");

            // Pitch range runs from 1 to 100 in whole steps; a stored 8 shows as 8, and one arrow
            // click moves it to 7 or 9.
            final int pitchRangeFrom = 1;
            final int pitchRangeTo = 100;
            final int pitchRangeStepSize = 1;

            BoundedSpinnerModel pitchRangeModel =
                new BoundedSpinnerModel(soundPlayerSectionActionHandler.preferences.getPitchRange(),
                        pitchRangeFrom, pitchRangeTo, pitchRangeStepSize);

            soundPlayerSectionActionHandler.pitchRangeSpinner = new DigitSpinner();
            soundPlayerSectionActionHandler.pitchRangeSpinner.setModel(pitchRangeModel);

            soundPlayerPanel.add(soundPlayerSectionActionHandler.pitchRangeSpinner, "2,1");

            TextLabel pitchMajorIncrementLabel =
                new TextLabel(soundPlayerSectionActionHandler.translations.getString("setup/mixing/soundplayer/jlabel[@id='pitchMajorIncrement']/label"));
            soundPlayerPanel.add(pitchMajorIncrementLabel, "0,2");

            // Both pitch increment spinners share the 0.01 to 100 bounds. The major spinner steps
            // by 0.05 and the minor one by 0.01, so from 0.10 one click up gives 0.15 on the major
            // spinner and 0.11 on the minor one.
            final double pitchIncrementFrom = 0.01D;
            final double pitchIncrementTo = 100.0D;
            final double pitchIncrementStepSize = 0.05D;

            BoundedSpinnerModel pitchMajorModel =
                new BoundedSpinnerModel(
                        soundPlayerSectionActionHandler.preferences.getPitchMajorIncrement(),
                        pitchIncrementFrom, pitchIncrementTo, pitchIncrementStepSize);

            soundPlayerSectionActionHandler.pitchMajorIncrementSpinner = new DigitSpinner();
            soundPlayerSectionActionHandler.pitchMajorIncrementSpinner.setModel(pitchMajorModel);

            soundPlayerPanel.add(soundPlayerSectionActionHandler.pitchMajorIncrementSpinner, "2,2");

            TextLabel pitchMinorIncrementLabel =
                new TextLabel(soundPlayerSectionActionHandler.translations.getString("setup/mixing/soundplayer/jlabel[@id='pitchMinorIncrement']/label"));
            soundPlayerPanel.add(pitchMinorIncrementLabel, "0,3");

            BoundedSpinnerModel pitchMinorModel =
                new BoundedSpinnerModel(
                        soundPlayerSectionActionHandler.preferences.getPitchMinorIncrement(),
                        pitchIncrementFrom, pitchIncrementTo, 0.01D);
            soundPlayerSectionActionHandler.pitchMinorIncrementSpinner = new DigitSpinner();
            soundPlayerSectionActionHandler.pitchMinorIncrementSpinner.setModel(pitchMinorModel);

            soundPlayerPanel.add(soundPlayerSectionActionHandler.pitchMinorIncrementSpinner, "2,3");

            // Checkboxes carry their own text and have no separate label, so each spans columns 0
            // to 3 of its row.
            soundPlayerSectionActionHandler.resetPitchOnLoad =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='resetPitchOnLoad']/label"));
            soundPlayerSectionActionHandler.resetPitchOnLoad.setSelected(soundPlayerSectionActionHandler.preferences
                    .isResetPitchOnLoad());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.resetPitchOnLoad, "0,4,3,4");

            soundPlayerSectionActionHandler.resetEQOnLoad =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='resetEQOnLoad']/label"));

            soundPlayerSectionActionHandler.resetEQOnLoad.setSelected(soundPlayerSectionActionHandler.preferences
                    .isResetEQOnLoad());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.resetEQOnLoad, "0,5,3,5");

            soundPlayerSectionActionHandler.songFinishWarningEnabled =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getString("setup/mixing/soundplayer/jlabel[@id='enableSongFinishWarning']/label"));

            // The listener is attached before the stored selection is applied below, so applying
            // it can fire the listener. At that moment the time spinner and label are still null,
            // so the listener's null check makes it do nothing. Their initial enabled state is
            // therefore set explicitly after they are created.
            soundPlayerSectionActionHandler.songFinishWarningEnabled.addItemListener(new WarningToggleListener(soundPlayerSectionActionHandler));

            // With feature 10 off, the checkbox is greyed out and its text gets an edition suffix.
            // Its selection is cleared here, but the next statement sets it again from the stored
            // preference.
            if (!FeatureFlags.isFeatureEnabled(10)) {
                soundPlayerSectionActionHandler.songFinishWarningEnabled.setEnabled(false);
                soundPlayerSectionActionHandler.songFinishWarningEnabled.setText(soundPlayerSectionActionHandler.songFinishWarningEnabled.getText() + " (only " + "SoundDeck Lite" + "/" + "SoundDeck Studio" + ")");
                soundPlayerSectionActionHandler.songFinishWarningEnabled.setSelected(false);
            }

            soundPlayerSectionActionHandler.songFinishWarningEnabled.setSelected(soundPlayerSectionActionHandler.preferences
                    .isSoundPlayerSongFinishWarningEnabled());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.songFinishWarningEnabled, "0,6,3,6");

            // Six leading spaces push the label text to the right, so it reads as belonging under
            // the warning checkbox above it.
            soundPlayerSectionActionHandler.songFinishWarningLabel =
                new TextLabel("      " + soundPlayerSectionActionHandler.translations.getString("setup/mixing/soundplayer/jlabel[@id='songFinishWarning']/label"));
            soundPlayerPanel.add(soundPlayerSectionActionHandler.songFinishWarningLabel, "0,7");

            // Warning time is limited to 1 through 120 in steps of 1; at 120 the up arrow has no
            // effect, and at 1 the down arrow has none.
            final int songFinishWarningTimeFrom = 1;
            final int songFinishWarningTimeTo = 120;
            final int songFinishWarningTimeStepSize = 1;

            BoundedSpinnerModel songFinishWarningTimeModel =
                new BoundedSpinnerModel(
                        soundPlayerSectionActionHandler.preferences
                                .getSoundPlayerSongFinishWarningTime(), songFinishWarningTimeFrom,
                        songFinishWarningTimeTo, songFinishWarningTimeStepSize);

            soundPlayerSectionActionHandler.songFinishWarningTimeSpinner = new DigitSpinner();
            soundPlayerSectionActionHandler.songFinishWarningTimeSpinner
                    .setModel(songFinishWarningTimeModel);

            soundPlayerPanel.add(soundPlayerSectionActionHandler.songFinishWarningTimeSpinner,
                    "2,7");

            // Sets the initial enabled state of the time spinner and its label: off when feature
            // 10 is off, otherwise matching the stored warning flag. After that,
            // WarningToggleListener keeps both in step with the checkbox whenever its selection
            // changes.
            if (!FeatureFlags.isFeatureEnabled(10)) {
                soundPlayerSectionActionHandler.songFinishWarningTimeSpinner.setEnabled(false);

                soundPlayerSectionActionHandler.songFinishWarningLabel.setEnabled(false);
            } else {
                soundPlayerSectionActionHandler.songFinishWarningTimeSpinner
                        .setEnabled(soundPlayerSectionActionHandler.preferences.isSoundPlayerSongFinishWarningEnabled());

                soundPlayerSectionActionHandler.songFinishWarningLabel
                        .setEnabled(soundPlayerSectionActionHandler.preferences.isSoundPlayerSongFinishWarningEnabled());
            }

            soundPlayerSectionActionHandler.showInterruptConfirmation =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='showPlayingInterruptConfirmation']/label"));

            soundPlayerSectionActionHandler.showInterruptConfirmation
                    .setSelected(soundPlayerSectionActionHandler.preferences
                            .isShowPlayerInterruptConfirmation());
            soundPlayerPanel.add(soundPlayerSectionActionHandler.showInterruptConfirmation, "0,8,3,8");

            soundPlayerSectionActionHandler.loadTracksOnlyIfPlayerIsStopped =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='loadTracksOnlyIfPlayerIsStopped']/label"));

            soundPlayerSectionActionHandler.loadTracksOnlyIfPlayerIsStopped
                    .setSelected(soundPlayerSectionActionHandler.preferences
                            .sp_isLoadTracksOnlyIfPlayerIsStopped());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.loadTracksOnlyIfPlayerIsStopped,
                    "0,9,3,9");

            soundPlayerSectionActionHandler.startPlayerOnDoubleClick =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='startPlayerOnDoubleClick']/label"));

            soundPlayerSectionActionHandler.startPlayerOnDoubleClick
                    .setSelected(soundPlayerSectionActionHandler.preferences
                            .sp_isStartPlayerOnDoubleClick());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.startPlayerOnDoubleClick, "0,10,3,10");

            soundPlayerSectionActionHandler.removePlayedFiles =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='removePlayedFiles']/label"));
            soundPlayerSectionActionHandler.removePlayedFiles.setSelected(soundPlayerSectionActionHandler.preferences
                    .isRemovePlayedFiles());
            soundPlayerPanel.add(soundPlayerSectionActionHandler.removePlayedFiles, "0,11,3,11");

            // Unlike the label-constructed checkboxes above, this one and the auto mix and mixer
            // checkboxes below get their text through localize with a jcheckbox key.
            soundPlayerSectionActionHandler.loadNextTrackWhenSongHasFinished =
                    new ThemedCheckBox();
            soundPlayerSectionActionHandler.translations.localize(soundPlayerSectionActionHandler.loadNextTrackWhenSongHasFinished,
                    "setup/mixing/soundplayer/jcheckbox[@id='loadNextTrackWhenSongHasFinished']");
            soundPlayerSectionActionHandler.loadNextTrackWhenSongHasFinished
                    .setSelected(soundPlayerSectionActionHandler.preferences
                            .sp_isLoadNextTrackWhenSongHasFinished());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.loadNextTrackWhenSongHasFinished, "0,12,3,12");

            soundPlayerSectionActionHandler.readFromCDDB =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='readFromCDDB']/label"));
            soundPlayerSectionActionHandler.readFromCDDB.setSelected(soundPlayerSectionActionHandler.preferences
                    .isReadFromCDDB());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.readFromCDDB, "0,13,3,13");

            soundPlayerSectionActionHandler.brakePlayersOnQuit =
                    new ThemedCheckBox(soundPlayerSectionActionHandler.translations.getText("setup/mixing/soundplayer/jlabel[@id='brakePlayersOnQuit']/label"));
            soundPlayerSectionActionHandler.brakePlayersOnQuit.setSelected(soundPlayerSectionActionHandler.preferences
                    .sp_isBrakePlayersOnQuit());

            soundPlayerPanel.add(soundPlayerSectionActionHandler.brakePlayersOnQuit, "0,14,3,14");
        }

        sectionContainer.addSection(soundPlayerSection);

        // ##### AUTO MIX PANEL ####
        ThemedPanel automixSection = new ThemedPanel(sectionContainer);
        automixSection.setTitle(translations.getString("setup/mixing/automix/jlabel[@id='automix']/label"));

        {
            JXTaskPane automixPanel = automixSection;
            MixingSettingsPanel automixSectionActionHandler = this;

            // Six columns are declared, but only rows 0 and 1 receive widgets, each checkbox
            // spanning columns 0 to 3.
            layout =
                new double[][]{{TableLayout.PREFERRED, 15.0, 55.0, 15.0, TableLayout.PREFERRED, TableLayout.FILL},
                        {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                                TableLayout.PREFERRED}};

            automixPanel.setLayout(new TableLayout(layout));
            automixSectionActionHandler.endlessLoop = new ThemedCheckBox();
            automixSectionActionHandler.translations.localize(automixSectionActionHandler.endlessLoop,
                    "setup/mixing/automix/jcheckbox[@id='endlessLoop']");
            automixSectionActionHandler.endlessLoop.setSelected(automixSectionActionHandler.preferences
                    .isAutoMixEndlessLoop());

            automixPanel.add(automixSectionActionHandler.endlessLoop, "0,0,3,0");

            automixSectionActionHandler.moveCrossfaderAutomatically = new ThemedCheckBox();
            automixSectionActionHandler.translations.localize(automixSectionActionHandler.moveCrossfaderAutomatically,
                    "setup/mixing/automix/jcheckbox[@id='moveCrossfaderAutomatically']");

            automixSectionActionHandler.moveCrossfaderAutomatically
                    .setSelected(automixSectionActionHandler.preferences
                            .isMoveCrossfaderOnAutoMixStartStop());

            automixPanel.add(automixSectionActionHandler.moveCrossfaderAutomatically, "0,1,3,1");
            JPanel autoMixPlaceholderPanel = new JPanel();
            autoMixPlaceholderPanel.setOpaque(false);

        }

        sectionContainer.addSection(automixSection);

        // ##### Mixer Panel #####
        ThemedPanel mixerSection = new ThemedPanel(sectionContainer);
        mixerSection.setTitle(translations.getString("setup/mixing/mixer/jlabel[@id='mixer']/label"));

        {
            JXTaskPane mixerPanel = mixerSection;
            MixingSettingsPanel mixerSectionActionHandler = this;

            // The mixer section is one fill-width column. Rows 0 to 3 hold, in order, the
            // crossfader checkbox and the normalization, silence detection and BPM analysis
            // sub-panels.
            layout =
                new double[][]{{TableLayout.FILL},
                        {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED}};
            mixerPanel.setLayout(new TableLayout(layout));
            mixerSectionActionHandler.resetCrossfaderOnQuit = new ThemedCheckBox();
            mixerSectionActionHandler.translations.localize(mixerSectionActionHandler.resetCrossfaderOnQuit,
                    "setup/mixing/mixer/jcheckbox[@id='resetCrossfaderOnQuit']");

            mixerSectionActionHandler.resetCrossfaderOnQuit.setSelected(mixerSectionActionHandler.preferences
                    .isResetCrossfaderOnQuit());
            mixerPanel.add(mixerSectionActionHandler.resetCrossfaderOnQuit, "0,0");

            {

                // Each sub-panel is non-opaque so the section background shows through, and it
                // gets a titled border wrapped around 5 pixels of inner padding.
                JPanel normalisationPanel = new JPanel();
                normalisationPanel.setOpaque(false);

                // Label column, 55-pixel spinner column and a fill column; rows 0 to 4 take the
                // normalization checkbox, the skip checkbox, and three label and spinner pairs.
                layout =
                    new double[][]{
                            {TableLayout.PREFERRED, 55.0, TableLayout.FILL},
                            {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
                                    TableLayout.PREFERRED, TableLayout.PREFERRED}};

                normalisationPanel.setLayout(new TableLayout(layout));
                normalisationPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder(mixerSectionActionHandler.translations.getText("setup/mixing/mixer/jlabel[@id='volumeNormalization']/text")),
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
                mixerSectionActionHandler.useVolumeNormalization = new ThemedCheckBox();
                mixerSectionActionHandler.translations.localize(mixerSectionActionHandler.useVolumeNormalization,
                        "setup/mixing/mixer/jcheckbox[@id='useVolumeNormalization']");
                mixerSectionActionHandler.useVolumeNormalization.setSelected(mixerSectionActionHandler.preferences
                        .isVolumeNormalization());

                // With feature 3 off, the checkbox is disabled, gets an edition suffix and is
                // unselected, and the sub-panel is disabled. Disabling a JPanel does not disable
                // its children in Swing, so the child widgets are switched off one by one further
                // down.
                if (!FeatureFlags.isFeatureEnabled(3)) {
                    mixerSectionActionHandler.useVolumeNormalization.setEnabled(false);
                    mixerSectionActionHandler.useVolumeNormalization.setText(mixerSectionActionHandler.useVolumeNormalization.getText() + " (only " + "SoundDeck Studio" + ")");
                    mixerSectionActionHandler.useVolumeNormalization.setSelected(false);
                    normalisationPanel.setEnabled(false);
                }

                normalisationPanel.add(mixerSectionActionHandler.useVolumeNormalization, "0,0,2,0");

                mixerSectionActionHandler.skipNormalizedTracks = new ThemedCheckBox();
                mixerSectionActionHandler.translations.localize(mixerSectionActionHandler.skipNormalizedTracks,
                        "setup/mixing/mixer/jcheckbox[@id='skipNormalizedTracks']");
                mixerSectionActionHandler.skipNormalizedTracks.setSelected(mixerSectionActionHandler.preferences
                        .isRGSkipAnalysedTracks());

                // "0,1,1,1" spans only the label and spinner columns, leaving the fill column
                // empty.
                normalisationPanel.add(mixerSectionActionHandler.skipNormalizedTracks, "0,1,1,1");

                TextLabel referenceVolumeLabel = new TextLabel();
                mixerSectionActionHandler.translations.localize(referenceVolumeLabel,
                        "setup/mixing/mixer/jlabel[@id='refvolume']");
                normalisationPanel.add(referenceVolumeLabel, "0,2");

                // Reference volume has no bounds and a step of 0.5; from 89.0, one click up gives
                // 89.5.
                BoundedSpinnerModel rGReferenceVolumeModel =
                    new BoundedSpinnerModel(Double.valueOf(mixerSectionActionHandler.preferences
                            .getRGReferenceVolume()), null, null, Double.valueOf(0.5D));
                mixerSectionActionHandler.rgReferenceVolumeSpinner = new DigitSpinner();
                mixerSectionActionHandler.rgReferenceVolumeSpinner.setModel(rGReferenceVolumeModel);

                mixerSectionActionHandler.rgReferenceVolumeSpinner.setValue(mixerSectionActionHandler.preferences
                        .getRGReferenceVolume());

                normalisationPanel.add(mixerSectionActionHandler.rgReferenceVolumeSpinner, "1,2");

                TextLabel gainOffsetLabel = new TextLabel();
                mixerSectionActionHandler.translations.localize(gainOffsetLabel,
                        "setup/mixing/mixer/jlabel[@id='gainOffset']");
                normalisationPanel.add(gainOffsetLabel, "0,3");

                // Both gain offsets are unbounded with a step of 0.1; from 0.0, one click down
                // gives -0.1.
                BoundedSpinnerModel gainOffsetWithRGModel =
                    new BoundedSpinnerModel(Double.valueOf(mixerSectionActionHandler.preferences
                            .getGainOffsetWithRG()), null, null, Double.valueOf(0.1D));
                mixerSectionActionHandler.gainOffsetWithRGSpinner = new DigitSpinner();
                mixerSectionActionHandler.gainOffsetWithRGSpinner.setModel(gainOffsetWithRGModel);
                mixerSectionActionHandler.gainOffsetWithRGSpinner
                        .setValue(mixerSectionActionHandler.preferences.getGainOffsetWithRG());

                normalisationPanel.add(mixerSectionActionHandler.gainOffsetWithRGSpinner, "1,3");

                TextLabel gainOffsetWithoutRGLabel = new TextLabel();
                mixerSectionActionHandler.translations.localize(gainOffsetWithoutRGLabel,
                        "setup/mixing/mixer/jlabel[@id='gainOffsetWithoutRG']");
                normalisationPanel.add(gainOffsetWithoutRGLabel, "0,4");

                BoundedSpinnerModel gainOffsetWithoutRGModel =
                    new BoundedSpinnerModel(Double.valueOf(mixerSectionActionHandler.preferences
                            .getGainOffsetWithoutRG()), null, null, Double.valueOf(0.1D));
                mixerSectionActionHandler.gainOffsetWithoutRGSpinner = new DigitSpinner();
                mixerSectionActionHandler.gainOffsetWithoutRGSpinner
                        .setModel(gainOffsetWithoutRGModel);
                mixerSectionActionHandler.gainOffsetWithoutRGSpinner
                        .setValue(mixerSectionActionHandler.preferences.getGainOffsetWithoutRG());

                normalisationPanel.add(mixerSectionActionHandler.gainOffsetWithoutRGSpinner, "1,4");

                // Only the reference-volume label, its spinner and the skip checkbox are disabled
                // here. When feature 3 is off, the two gain offset labels and spinners stay
                // enabled.
                if (!FeatureFlags.isFeatureEnabled(3)) {
                    referenceVolumeLabel.setEnabled(false);
                    mixerSectionActionHandler.rgReferenceVolumeSpinner.setEnabled(false);
                    mixerSectionActionHandler.skipNormalizedTracks.setEnabled(false);
                }

                mixerPanel.add(normalisationPanel, "0,1");

            }

            {
                JPanel silenceDetectionPanel = new JPanel();
                silenceDetectionPanel.setOpaque(false);
                layout =
                    new double[][]{{TableLayout.PREFERRED, 55.0, TableLayout.FILL},
                            {TableLayout.PREFERRED, TableLayout.PREFERRED}};
                // A 5-pixel horizontal gap separates the columns of this sub-panel; the other
                // grids use the TableLayout default.
                TableLayout tl = new TableLayout(layout);
                tl.setHGap(5);
                silenceDetectionPanel.setLayout(tl);
                String title =
                    mixerSectionActionHandler.translations.getText("setup/mixing/mixer/jlabel[@id='silenceDetection']/text");

                // The edition suffix goes into the title string before the border is created,
                // because the titled border receives only this finished string. The same check
                // adds the same suffix to the BPM panel title.
                if (!FeatureFlags.isFeatureEnabled(20)) {
                    title = title.concat(" (only SoundDeck Studio)");
                }

                silenceDetectionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder(title), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

                mixerSectionActionHandler.useSilenceDetection = new ThemedCheckBox();
                mixerSectionActionHandler.translations.localize(mixerSectionActionHandler.useSilenceDetection,
                        "setup/mixing/mixer/jcheckbox[@id='useSilenceDetection']");

                mixerSectionActionHandler.useSilenceDetection.setSelected(mixerSectionActionHandler.preferences
                        .audio_isUseSilenceDetection());

                // With feature 20 off, silence detection is disabled and also unselected, while
                // the BPM skip checkbox below is only disabled and keeps its stored selection.
                if (!FeatureFlags.isFeatureEnabled(20)) {
                    mixerSectionActionHandler.useSilenceDetection.setEnabled(false);
                    mixerSectionActionHandler.useSilenceDetection.setSelected(false);
                    silenceDetectionPanel.setEnabled(false);
                }

                silenceDetectionPanel.add(mixerSectionActionHandler.useSilenceDetection, "0,0,2,0");

                mixerPanel.add(silenceDetectionPanel, "0,2");

            }

            {
                JPanel bpmAnalysisPanel = new JPanel();
                bpmAnalysisPanel.setOpaque(false);
                layout =
                    new double[][]{{TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL},
                            {TableLayout.PREFERRED, TableLayout.PREFERRED}};
                bpmAnalysisPanel.setLayout(new TableLayout(layout));
                String title =
                    mixerSectionActionHandler.translations.getText("setup/mixing/mixer/jlabel[@id='bpmAnalysisHeadline']/text");

                if (!FeatureFlags.isFeatureEnabled(20)) {
                    title = title.concat(" (only SoundDeck Studio)");
                }

                bpmAnalysisPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder(title), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

                // This checkbox takes its text from a label key in its constructor rather than
                // through localize.
                mixerSectionActionHandler.skipFilesWithBPMOnCalculation = new ThemedCheckBox(mixerSectionActionHandler.translations.getText("setup/mixing/mixer/jcheckbox[@id='skipFilesWithBPMOnBPMCalculation']/label"));

                mixerSectionActionHandler.skipFilesWithBPMOnCalculation.setSelected(mixerSectionActionHandler.preferences
                        .mixer_isBPMCalculationSkipAnalysedTracks());

                if (!FeatureFlags.isFeatureEnabled(20)) {
                    mixerSectionActionHandler.skipFilesWithBPMOnCalculation.setEnabled(false);
                    bpmAnalysisPanel.setEnabled(false);
                }

                bpmAnalysisPanel.add(mixerSectionActionHandler.skipFilesWithBPMOnCalculation, "0,0,2,0");

                TextLabel bpmAnalysisPrecisionLabel = new TextLabel();
                mixerSectionActionHandler.translations.localize(bpmAnalysisPrecisionLabel,
                        "setup/mixing/mixer/jlabel[@id='bpmAnalysisMode']");

                bpmAnalysisPanel.add(bpmAnalysisPrecisionLabel, "0,1");

                // Items come from FeatureFlags.getBpmAnalysisPrecisions. Both loadSettings and
                // discardChanges cast every item to BpmAnalysisPrecision, so that list must hold
                // only that type.
                mixerSectionActionHandler.bpmAnalysisPrecisionBox = (new SafeComboBox(FeatureFlags.getBpmAnalysisPrecisions()));

                bpmAnalysisPanel.add(mixerSectionActionHandler.bpmAnalysisPrecisionBox, "1,1");

                if (!FeatureFlags.isFeatureEnabled(20)) {
                    mixerSectionActionHandler.bpmAnalysisPrecisionBox.setEnabled(false);
                }

                mixerPanel.add(bpmAnalysisPanel, "0,3");
            }
        }

        sectionContainer.addSection(mixerSection);

        add(sectionContainer, BorderLayout.CENTER);

        // loadSettings overwrites the selection and value of every widget with the stored
        // preferences, including those cleared above for disabled features.
        loadSettings();
    }

    @Override
    public final void discardChanges() {
        MixingSettingsPanel thisObject = this;
        this.preferences.setShowPlayerInterruptConfirmation(thisObject.showInterruptConfirmation.isSelected());
        thisObject.preferences.setRemovePlayedFiles(thisObject.removePlayedFiles.isSelected());
        thisObject.preferences
                .sp_setLoadNextTrackWhenSongHasFinished(thisObject.loadNextTrackWhenSongHasFinished
                        .isSelected());
        thisObject.preferences.setResetCrossfaderOnQuit(thisObject.resetCrossfaderOnQuit.isSelected());
        thisObject.preferences.setReadFromCDDB(thisObject.readFromCDDB.isSelected());
        thisObject.preferences.setResetEQOnLoad(thisObject.resetEQOnLoad.isSelected());
        thisObject.preferences.setResetPitchOnLoad(thisObject.resetPitchOnLoad.isSelected());
        thisObject.preferences.setAutoMixEndlessLoop(thisObject.endlessLoop.isSelected());
        thisObject.preferences
                .setMoveCrossfaderOnAutoMix(thisObject.moveCrossfaderAutomatically.isSelected());
        thisObject.preferences
                .setSoundPlayerSongFinishWarningEnabled(thisObject.songFinishWarningEnabled
                        .isSelected());
        thisObject.preferences.sp_setBrakePlayersOnQuit(thisObject.brakePlayersOnQuit.isSelected());
        thisObject.preferences
                .sp_setStartPlayerOnDoubleClick(thisObject.startPlayerOnDoubleClick.isSelected());
        thisObject.preferences
                .sp_setLoadTracksOnlyIfPlayerIsStopped(thisObject.loadTracksOnlyIfPlayerIsStopped
                        .isSelected());

        try {
            // A gain offset that cannot be read as a double is logged at INFO with an empty
            // message and the exception attached.
            thisObject.preferences.setGainOffsetWithRG(thisObject.gainOffsetWithRGSpinner.getDoubleValue());
        } catch (Exception e) {
            thisObject.logger.log(Level.INFO, "", e);
        }

        try {
            thisObject.preferences.setGainOffsetWithoutRG(thisObject.gainOffsetWithoutRGSpinner
                    .getDoubleValue());
        } catch (Exception e) {
            thisObject.logger.log(Level.INFO, "", e);
        }

        try {
            thisObject.preferences.setRGReferenceVolume(thisObject.rgReferenceVolumeSpinner.getDoubleValue());
        } catch (Exception e) {
            thisObject.logger.log(Level.INFO, "", e);
        }

        thisObject.preferences.setVolumeNormalization(thisObject.useVolumeNormalization.isSelected());
        thisObject.preferences
                .setRGSkipAnalysedTracks(thisObject.skipNormalizedTracks.isSelected());

        try {
            // On failure, the log line includes the spinner's raw value, so the entry shows what
            // could not be turned into an integer.
            Integer number = thisObject.frameSearchLengthSpinner.getIntegerValue();
            thisObject.preferences.setFrameSearchLength(number.intValue());
        } catch (Exception e) {
            thisObject.logger.info("This is no number for framesearch-length = "
                    + thisObject.frameSearchLengthSpinner.getValue());
        }

        try {
            thisObject.preferences.setPitchRange(thisObject.pitchRangeSpinner.getIntegerValue().intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            thisObject.preferences.setPitchMinorIncrement(thisObject.pitchMinorIncrementSpinner
                    .getDoubleValue());
        } catch (Exception e) {
            thisObject.logger.info("pitch minorincrement is no number ");
        }

        try {
            thisObject.preferences.setPitchMajorIncrement(thisObject.pitchMajorIncrementSpinner
                    .getDoubleValue());
        } catch (Exception e) {
            thisObject.logger.info("pitch majorincrement is no number ");
        }

        // The warning time is guarded by a null check instead of a try block. A null value is
        // logged and the old preference kept, but an exception thrown here would skip every write
        // after it.
        Integer number = thisObject.songFinishWarningTimeSpinner.getIntegerValue();

        if (number != null) {
            thisObject.preferences.setSoundPlayerSongFinishWarningTime(number.intValue());
        } else {
            thisObject.logger.info("This is no number as SongFinishWarningTime");
        }

        thisObject.preferences.audio_setUseSilenceDetection(thisObject.useSilenceDetection
                .isSelected());
        thisObject.preferences
                .mixer_setBPMCalculationSkipAnalysedTracks(thisObject.skipFilesWithBPMOnCalculation
                        .isSelected());

        // The selected item must be a non-null BpmAnalysisPrecision. Its int value field is what
        // gets stored, and loadSettings matches that same field when reloading.
        BpmAnalysisPrecision bpmAnalysisVal =
            (BpmAnalysisPrecision) thisObject.bpmAnalysisPrecisionBox.getSelectedItem();

        thisObject.preferences.mixer_setBPMAnalysisPrecision(bpmAnalysisVal.value);

    }

    @Override
    public final void apply() {
        loadSettings();
    }

    private void loadSettings() {
        // Copies each stored value into its widget. Setting the warning checkbox fires
        // WarningToggleListener when the selection actually changes, which updates the enabled
        // state of the time spinner and label.
        this.frameSearchLengthSpinner.setValue(this.preferences.getFrameSearchLength());
        this.pitchRangeSpinner.setValue(this.preferences.getPitchRange());
        this.pitchMinorIncrementSpinner.setValue(this.preferences.getPitchMinorIncrement());
        this.pitchMajorIncrementSpinner.setValue(this.preferences.getPitchMajorIncrement());
        this.resetEQOnLoad.setSelected(this.preferences.isResetEQOnLoad());

        this.resetPitchOnLoad.setSelected(this.preferences.isResetPitchOnLoad());
        this.songFinishWarningEnabled.setSelected(this.preferences
                .isSoundPlayerSongFinishWarningEnabled());

        this.songFinishWarningTimeSpinner.setValue(this.preferences
                .getSoundPlayerSongFinishWarningTime());

        this.showInterruptConfirmation.setSelected(this.preferences
                .isShowPlayerInterruptConfirmation());

        this.startPlayerOnDoubleClick.setSelected(this.preferences
                .sp_isStartPlayerOnDoubleClick());

        this.loadTracksOnlyIfPlayerIsStopped.setSelected(this.preferences
                .sp_isLoadTracksOnlyIfPlayerIsStopped());

        this.loadNextTrackWhenSongHasFinished.setSelected(this.preferences
                .sp_isLoadNextTrackWhenSongHasFinished());

        this.removePlayedFiles.setSelected(this.preferences.isRemovePlayedFiles());
        this.readFromCDDB.setSelected(this.preferences.isReadFromCDDB());
        this.brakePlayersOnQuit.setSelected(this.preferences.sp_isBrakePlayersOnQuit());
        this.endlessLoop.setSelected(this.preferences.isAutoMixEndlessLoop());

        this.moveCrossfaderAutomatically.setSelected(this.preferences
                .isMoveCrossfaderOnAutoMixStartStop());

        this.useVolumeNormalization.setSelected(this.preferences.isVolumeNormalization());

        this.gainOffsetWithRGSpinner.setValue(this.preferences.getGainOffsetWithRG());
        this.gainOffsetWithoutRGSpinner.setValue(this.preferences.getGainOffsetWithoutRG());
        this.rgReferenceVolumeSpinner.setValue(this.preferences.getRGReferenceVolume());
        this.skipNormalizedTracks.setSelected(this.preferences.isRGSkipAnalysedTracks());
        this.useSilenceDetection.setSelected(this.preferences.audio_isUseSilenceDetection());
        this.skipFilesWithBPMOnCalculation.setSelected(this.preferences
                .mixer_isBPMCalculationSkipAnalysedTracks());

        // The precision is stored as an int and turned back into a combo item by a linear search
        // over the model for the first item whose value field equals it.
        int dbValue = this.preferences.mixer_getBPMAnalysisPrecision();

        ComboBoxModel model = this.bpmAnalysisPrecisionBox.getModel();

        // Fallback when no item matches: a stored value that equals no item's value field leaves
        // HIGH selected.
        BpmAnalysisPrecision selected =
            BpmAnalysisPrecision.HIGH;

        for (int i = 0; i < model.getSize(); ++i) {
            BpmAnalysisPrecision item =
                (BpmAnalysisPrecision) model.getElementAt(i);

            if (item.value == dbValue) {
                selected = item;
                break;
            }
        }

        this.bpmAnalysisPrecisionBox.setSelectedItem(selected);
    }

    public final void preferenceChange(PreferenceChangeEvent event) {
        // called whenever a system preference changes

        String p = event.getKey();

        // update the crossfader fading duration
        if (p.equals("mixer.fading_duration")) {
            // Moves the crossfade panel's fader, reached through the MixerRoot singleton, to the
            // stored fading duration read as a double.
            MixerRoot mixerRoot =
                MixerRoot.getInstance();
            MixerCrossfadePanel crossfadePanel =
                mixerRoot.crossfadePanel;
            crossfadePanel.fadingPanel.setFaderPosition(this.preferences.getFadingDurationDouble());
        }

        // reload the pitch settings and refresh the pitch fields
        if (p.equals("audio.pitch_range") || p.equals("audio.pitch_majorincrement")
                || p.equals("audio.pitch_minorincrement")) {

            // Asks the control returned by forDeck(-1) to reload its pitch settings. The three
            // pitch spinners are then reset to the stored values, replacing any unsaved pitch
            // edits in this panel.
            PlayerPitchControl.forDeck(-1).reloadPitchSettings();

            this.pitchRangeSpinner.setValue(this.preferences.getPitchRange());
            this.pitchMajorIncrementSpinner.setValue(this.preferences.getPitchMajorIncrement());
            this.pitchMinorIncrementSpinner.setValue(this.preferences.getPitchMinorIncrement());
        }
    }

}
