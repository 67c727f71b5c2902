/*
 * Swing panel that holds a bank of sample slots, loads and saves banks as XML through XStream, and
 * drives playback through FeatureFlags calls. The constructor loads the last bank named in
 * preferences, or else a built-in default bank. playSlot and stopSlot start and end a slot;
 * per-slot timers poll for the end of playback, and an optional thread fades the slot out. While
 * any play-over slot plays, PrimaryFadeWorker and SecondaryFadeWorker fade the primary and
 * secondary faders down to a preset level, then back up when the last such slot ends, using a
 * synchronized counter shared with the fade-out thread.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

public final class SamplePlayerPanel extends JPanel
{
    private SystemPreferences preferences;
    Logger logger = Logger.getLogger( getClass().getName() );
    /** samplebank serializing helper */
    private XStream xstream = null;
    public SampleBank sampleBank;
    /** file the current bank was loaded from or saved to */
    private File bankFile;
    public SlotPanel slotPanel;
    /**
     * Number of play-over slots currently playing. Only the step from 0 to 1 fades the faders
     * down, and only a release at 1 fades them back up.
     */
    private int playOverCount = 0;
    /** if a fade was cancelled */
    boolean fadeCancelled[];
    GainPanel primaryFader;
    GainPanel secondaryFader;
    /**
     * Fader levels captured when the first play-over slot starts; the fade workers return the
     * faders to these on release.
     */
    double primaryVolume;
    double secondaryVolume;
    /**
     * One polling timer per slot number, replaced on every playSlot so that only the latest one
     * runs for a slot.
     */
    Timer[] slotTimers;
    private int slotCount = 16;

    public final SlotPanel getSlotPanel() {
        return slotPanel;
    }
    private SwingWorker primaryFadeWorker, secondaryFadeWorker;
    /**
     * Level the faders fade down to. It is read from preferences in the constructor and again at
     * each first play-over start.
     */
    double playOverVolume;

    public SamplePlayerPanel(PlayerManager playerManager, int slotCount ) {

        Translations.init();
        preferences = SystemPreferences.getInstance();
        SkinManager.init();

        // Both per-slot arrays hold 16 entries, indexed by slot number.
        fadeCancelled = new boolean[this.slotCount];
        slotTimers = new Timer[this.slotCount];
        setOpaque( false );

        // Fill, preferred, fill in both directions keeps the slot panel at its preferred size,
        // centred in cell 1,1.
        double[][] dimensions = new double[][]{
                    {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL}, // Columns
                    {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL} // Rows
                };
        setLayout( new TableLayout( dimensions ) );

        // The slot panel must exist before any bank is loaded, because loading each slot refreshes
        // it through slotPanel.
        slotPanel = new SlotPanel( this, 100 );
        add( slotPanel, "1,1" );

        slotPanel.setVisible(true);

        bankFile = null;

        FeatureFlags.applySoundcard(preferences.getSamplePlayerSoundcard());

        // If the saved bank file is missing or fails to load, bankFile stays null and the default
        // bank is used below. A failed load has also already applied the default bank inside
        // loadBank.
        String lastSampleBank = preferences.getSamplePlayerLastSampleBank();
        if(lastSampleBank != null) {
            File f = new File( lastSampleBank );
            logger.info( "lastSampleBankFile=" + f );
            if(f.exists() && loadBank( f )){
                bankFile = f;
            }else{
                logger.info( "lastSampleBankFile not found. load default SampleBank" );
            }
        }

        if(bankFile == null) {
            loadDefaultBank();
        }
        playOverVolume = preferences.getSamplePlayerPlayOverVolume();
        slotPanel.updateSlots();
    }



    /**
     * Starts the file chooser at the last bank file, or at the default sample directory when none
     * is stored. The preference and bankFile change only on a successful load; a file that fails
     * to parse still leaves the default bank active, applied inside loadBank.
     */
    public final void openSampleBank() {
        File f;
        String lastSampleBank = SystemPreferences.getInstance().getSamplePlayerLastSampleBank();
        if(lastSampleBank != null) {
            f = new File( lastSampleBank );
        } else {
            f = new File( SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir() );
        }

        f = SampleBankFileChooser.getInstance( f ).chooseFileFrom( f );
        if(f != null && loadBank( f )) {
            preferences.setSamplePlayerLastSampleBank( f );
            bankFile = f;
        }
    }


    /**
     * Offers the current bank file, or the default sample directory, as the starting point. The
     * preference and bankFile are updated only when the chosen file was written.
     */
    public final void saveSampleBank() {
        File f;
        if(bankFile != null) {
            f = bankFile;
        } else {
            f = new File( preferences.getSamplePlayerDefaultSampleDir() );
        }
        f = SampleBankFileChooser.getInstance( f ).chooseSaveFile( f );
        if(f != null && saveBank( f )) {
            preferences.setSamplePlayerLastSampleBank( f );
            bankFile = f;
        }
    }

    /**
     * Parses the file with the restricted XStream and applies the result. Any exception while
     * reading, or a null result, makes it apply the default bank instead and return false, so
     * callers keep their previous file. True means the file's own bank is now active.
     */
    private boolean loadBank( File f )
    {
        initXStream();
        SampleBank loadedSampleBank = null;

        FileReader reader = null;
        try
        {
            reader = new FileReader( f );
            loadedSampleBank = ( SampleBank ) xstream.fromXML( reader );
        } catch( Exception ex )
        {
                logger.log(Level.INFO, "", ex);
        } finally
        {
            try
            {
                if(reader != null )
                    reader.close();
            } catch( IOException ex )
            {logger.log(Level.WARNING, "", ex);}
        }
        if(loadedSampleBank == null){	// file currupt?
            logger.info( "SampleBank currupt? load default samplebank" );
            f = null;
            loadedSampleBank = createDefaultBank();
        }
        if(loadedSampleBank != null)
            useSampleBank( loadedSampleBank );
        return f != null;
    }

    /**
     * Loads each slot's sample before the bank becomes the current one; slotPanel is refreshed
     * slot by slot as each is loaded.
     */
    private void useSampleBank( SampleBank loadedSampleBank ) {
        logger.info("useSampleBank " + loadedSampleBank);
        for(Object ss : loadedSampleBank.getSamples()){
                loadSlot( (SampleSlot) ss );
        }
        this.sampleBank = loadedSampleBank;

    }

    /**
     * Falls back to the default bank when none is set, so callers always receive a bank.
     */
    public final SampleBank getSampleBank() {
        if(sampleBank == null)
            loadDefaultBank();
        return sampleBank;
    }
    /** Play
     * @param n
     */
    public final void playSlot( int n )
    {
        // n indexes the bank's sample list. The slot's own number, not n, indexes the per-slot
        // arrays and the FeatureFlags calls.
        SampleSlot sampleSlot = (SampleSlot) getSampleBank().getSamples().get( n );

        // Setting the flag aborts any running fade-out of this slot, which then sets the slot
        // level to 0 and returns.
        fadeCancelled[sampleSlot.getSlotNr()] = true;
        FeatureFlags.setSlotActive( sampleSlot.getSlotNr(), false );

        // Stopping the old timer before replacing it keeps one end-of-playback poll per slot.
        Timer t = slotTimers[sampleSlot.getSlotNr()];
        if(t != null) {
            t.stop();
        }

        // Polls every 100 ms until it is stopped by stopSlot, by the fade-out task or by the next
        // play of this slot.
        t = new Timer(100, new SlotPlaybackEndListener(this, sampleSlot, t));
        slotTimers[sampleSlot.getSlotNr()] = t;
        t.start();

        if( sampleSlot.isPlayOver()) {
            // The faders are looked up from MixerRoot on the first play-over play and kept
            // afterwards.
            if(primaryFader == null || secondaryFader == null) {
                primaryFader = MixerRoot.getInstance().leftDeck.getPitchControl();
                secondaryFader = MixerRoot.getInstance().mixerPanel.getPitchControl();
            }

            setPlayOverCount(getPlayOverCount() + 1);
            // Only the first overlapping play-over slot captures the levels and starts fades. A
            // fader already at or below the play-over level is left alone: with levels 5000 and
            // 3000 and a play-over level of 4000, only the primary fades.
            if(getPlayOverCount() == 1) {
                primaryVolume = primaryFader.getLevel();
                secondaryVolume = secondaryFader.getLevel();
                playOverVolume = preferences.getSamplePlayerPlayOverVolume();
                if(playOverVolume < primaryFader.getLevel())
                    fadePrimary(true);
                if(playOverVolume < secondaryFader.getLevel())
                    fadeSecondary(true);
            }
        }
    }

    /**
     * Deselects the button of the given slot
     * @param sampleSlot
     */
    public final void deselectSlot( SampleSlot sampleSlot ) {
        slotPanel.getSlotButtons()[sampleSlot.getSlotNr()].setSelected(false);
    }

    /**
     * Synchronized because the fade-out thread also changes the count, through releasePlayOver.
     */
    private synchronized int getPlayOverCount() {
        return playOverCount;
    }

    private synchronized void setPlayOverCount(int playOverCount) {
        this.playOverCount = playOverCount;
    }

    /**
     * Called once per ended play-over slot. Any fade still running is cancelled first, so a
     * fade-up that follows does not compete with a fade still stepping down. At count 1 both
     * faders fade back to the captured levels. Example: with two play-over slots playing, the
     * first release only drops the count to 1, and the second fades up and drops it to 0.
     */
    public final void releasePlayOver() {
        if((primaryFadeWorker != null && !primaryFadeWorker.isDone())
            || (secondaryFadeWorker != null && !secondaryFadeWorker.isDone())) {
            if(primaryFadeWorker != null)
                primaryFadeWorker.cancel(true);
            if(secondaryFadeWorker != null)
                secondaryFadeWorker.cancel(true);
        }

        if(getPlayOverCount() == 1){
            fadePrimary(false);
            fadeSecondary(false);
        }
        setPlayOverCount(getPlayOverCount() - 1);
    }

    /**
     * Each call replaces the stored worker, so releasePlayOver can cancel only the latest one for
     * each fader.
     */
    private SwingWorker fadePrimary(boolean fadeDown){
        primaryFadeWorker = new PrimaryFadeWorker( this, fadeDown );
        primaryFadeWorker.execute();
        return primaryFadeWorker;
    }

    private SwingWorker fadeSecondary(boolean fadeDown){
        secondaryFadeWorker = new SecondaryFadeWorker( this, fadeDown );
        secondaryFadeWorker.execute();
        return secondaryFadeWorker;
    }

    public final void setSlotVolume( SampleSlot slot, int volume ) {
        // Scales the slot volume by the panel's volume slider as a percentage: volume 80 with the
        // slider at 50 gives 80 * 0.5 * 100 = 4000.
        int vol = (int)( volume * (slotPanel.getVolumeSlider().getValue() / 100.0) * 100 );

        FeatureFlags.setSlotVolume( slot.getSlotNr(), vol );
    }

    /**
     * Stops the slot or starts a fade out
     * @param n
     */
    public final void stopSlot(int n)
    {
        // A slot set to fade out on stop hands all its stop steps to a new SlotFadeOutTask thread
        // and returns at once. Otherwise the timer, level, active flag and play-over release are
        // handled here.
        SampleSlot slot = (SampleSlot) getSampleBank().getSamples().get(n);

        if( slot.isFadeOutOnStop() ) {
            Thread fadeThread = new Thread( new SlotFadeOutTask(this, slot) );
            fadeThread.start();
            return ;
        }
        Timer t = slotTimers[slot.getSlotNr()];
        if(t != null)
            t.stop();
        FeatureFlags.setSlotLevel( slot.getSlotNr(), 0);
        FeatureFlags.setSlotActive( slot.getSlotNr(), true );
        // Play-over slots release here so the count falls and the faders can come back up.
        if( slot.isPlayOver())
            releasePlayOver();
    }

    /**	saves the current active bank but does not ask what filename to use
     */
    public final void saveUserBank() {
        // Without a current file, the bank goes to user.usb in the data directory, and that file
        // then becomes bankFile.
        if(bankFile == null)
            bankFile = new File( preferences.getUMDataDirectory().getAbsolutePath().concat(File.separator).concat( "user." ).concat( "usb" ) );
        if(saveBank( bankFile ))
            preferences.setSamplePlayerLastSampleBank( bankFile );
    }

    /**
     * Builds sixteen slots numbered 0 to 15, each pointing at a fixed file in the default sample
     * directory. The files are not checked here; loadSlot logs any it cannot load.
     */
    private static SampleBank createDefaultBank(){
        SampleBank defaultSampleBank = new SampleBank("Default");
        ArrayList<SampleSlot> slots = new ArrayList<SampleSlot>();
        defaultSampleBank.setName( "Default" );
        defaultSampleBank.setDescription( "default solvato samples" );

        String baseDir = SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir();

        SampleSlot slot = new SampleSlot( 0 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "1_alarm_alarms_8.mp3" )).getAbsolutePath() );
        slot.setName( "[ALARM] Alarms 8" );
        slots.add( slot );
        slot = new SampleSlot( 1 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "2_alarm_sfxsphereall.mp3" )).getAbsolutePath() );
        slot.setName( "[ALARM] sfxsphereall" );
        slots.add( slot );
        slot = new SampleSlot( 2 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "3_siren_gashorn.mp3" ) ).getAbsolutePath() );
        slot.setName( "[SIREN] gashorn" );
        slots.add( slot );

        slot = new SampleSlot( 3 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "4_applause_all.mp3" ) ).getAbsolutePath());
        slot.setName( "[APPLAUSE] all" );
        slots.add( slot );
        slot = new SampleSlot( 4 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "5_applause_live8_03.mp3" )).getAbsolutePath() );
        slot.setName( "[APPLAUSE] live" );
        slots.add( slot );
        slot = new SampleSlot( 5 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "6_applause_bravo_and_clapping.mp3" )).getAbsolutePath() );
        slot.setName( "[APPLAUSE] bravo and clapping" );
        slots.add( slot );

        slot = new SampleSlot( 6 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "7_stadium_pipe_skirl_clap.mp3" ) ).getAbsolutePath() );
        slot.setName( "[APPLAUSE] stadium pipe,skirl and clap" );
        slots.add( slot );
        slot = new SampleSlot( 7 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "8_applause_casanova1.mp3" )).getAbsolutePath() );
        slot.setName( "[APPLAUSE] casanova pipe" );
        slots.add( slot );
        slot = new SampleSlot( 8 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "9_fx_transition_beam.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] beam" );
        slots.add( slot );

        slot = new SampleSlot( 9 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "10_fx_transition_viruslead18.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] viruslead" );
        slots.add( slot );
        slot = new SampleSlot( 10 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "11_fx_transition_wosch4.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] wosch4" );
        slots.add( slot );

        slot = new SampleSlot( 11 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "12_fx_transition_wosch9.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] wosch9" );
        slots.add( slot );

        slot = new SampleSlot( 12 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "13_fx_transition_swish.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] swish" );
        slots.add( slot );
        slot = new SampleSlot( 13 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "14_fx_transition_switch_off.mp3" )).getAbsolutePath() );
        slot.setName( "[FX-TRANSITION] switch off" );
        slots.add( slot );
        slot = new SampleSlot( 14 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "15_vocals_yuhuu.mp3" )).getAbsolutePath() );
        slot.setName( "[VOCALS] yuhuu" );
        slots.add( slot );

        slot = new SampleSlot( 15 );
        slot.setSampleFile( new File( baseDir.concat(File.separator).concat( "16_vocals_tschuess.mp3" )).getAbsolutePath() );
        slot.setName( "[VOCALS] tschuess (german)" );
        slots.add( slot );
        defaultSampleBank.setSamples( slots );

        return defaultSampleBank;
    }

    public final void loadDefaultBank() {
        useSampleBank(createDefaultBank());
    }

    /** Loads the sample of the given slot, or clears the slot if it has no sample file.
     * @param slot the slot to load
     */
    public final void loadSlot( SampleSlot slot )
    {
        // A null slot is skipped without refreshing the panel.
        if( slot == null )
            return;
        // load the sample into FeatureFlags
        if( slot.getSampleFile() != null && slot.getSampleFile().length() > 0 )
        {
            // Only a return of exactly 1 counts as loaded. The slot then takes its length from the
            // sample file and re-applies its own loop flag through setLoop; any other value only
            // adds a log entry.
            long sampleID = FeatureFlags.loadSample( slot.getSlotNr(), slot.getSampleFile() );
            if(sampleID ==1 )
            {
                slot.setLength(FeatureFlags.getSampleLength(slot.getSampleFile()));
                slot.setLoop( slot.isLoop() );
            } else
            {
                logger.info( "Couldn't load sample " + slot.getSampleFile() );
            }
        } else
        {
            // A null or empty file name clears the slot instead of loading it.
            FeatureFlags.clearSlot( slot.getSlotNr() );
        }
        slotPanel.refreshSlot(slot);
    }


    /**
     * save the specified bank
     */
    private boolean saveBank(File target){
        if(target == null)
            return false;
        // Writes the current sampleBank field, not a passed bank. It returns true only when
        // XStream wrote without an IOException, and the finally block still closes the writer
        // after that return.
        initXStream();
        FileWriter fw = null;
        try{
            fw = new FileWriter( target );
            xstream.toXML( sampleBank, fw );
            return true;
        } catch( IOException ex ){
            logger.log(Level.WARNING, "", ex);
        } finally{
            try{
                if(fw != null)
                    fw.close();
            } catch( IOException ex ){
                logger.log(Level.WARNING, "", ex);
            }
        }
        return false;
    }


    /**
     * Built once and reused. The permissions start from nothing allowed, then allow null,
     * primitives, the bank, slot and String types, and any Collection or Map. Reading a file that
     * names other types throws, and loadBank falls back to the default bank.
     */
    private void initXStream() {
        if(xstream == null) {
            xstream = new XStream(new DomDriver());
            xstream.addPermission( NoTypePermission.NONE );
            xstream.addPermission( NullPermission.NULL );
            xstream.addPermission( PrimitiveTypePermission.PRIMITIVES );
            xstream.allowTypes( new Class[]{ SampleBank.class, SampleSlot.class, String.class } );
            xstream.allowTypeHierarchy( Collection.class );
            xstream.allowTypeHierarchy( Map.class );
            // Each bank class registers its own aliases on this instance.
            SampleBank.setXStreamAlias( xstream );
            SampleSlot.setXStreamAlias( xstream );
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }


    /**
     * Sets each slot that has a sample file to its stored volume scaled by the master percentage;
     * the slider is ignored. Volume 50 and slot volume 80 give 4000. It uses the field directly,
     * so a bank must already be loaded, which the constructor ensures.
     */
    public final void applyMasterVolume(double volume) {
        for(Object item : sampleBank.getSamples()) {
            SampleSlot slot = (SampleSlot) item;
            if(slot.getSampleFile() != null) {
                int newVolume = (int)((volume / 100.0) * slot.getVolume() * 100);
                FeatureFlags.setSlotVolume( slot.getSlotNr(), newVolume );
            }
        }
    }

    /**
     * Opens the slot panel's menu at this panel's screen position, which requires the panel to be
     * showing on screen.
     */
    public final void showSlotMenu(){
        slotPanel.showMenu( getLocationOnScreen(), true );
    }
}
