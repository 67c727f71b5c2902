/*
 * Loads a track into a player's deck on a SwingWorker background thread, then finishes the UI
 * updates in done(). doInBackground returns false early for a null track, for a playing deck when
 * loads are only allowed while stopped, or when the user declines the interrupt confirmation. On a
 * successful load it runs three steps on the event thread in a fixed order (toggle click, pitch
 * reset, EQ and gain) and may start silence detection. The loaded field carries the outcome to
 * done(), which resets the play and cue controls and fires "task_done".
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class LoadTrackTask extends SwingWorker {
    final SoundPlayer player;
    final TrackEntry track;
    private boolean loaded;
    
    LoadTrackTask(final SoundPlayer player, final TrackEntry track) {
        this.loaded = false;
        this.player = player;
        this.track = track;
    }
    
    @Override
    protected final Object doInBackground() throws Exception {
        // A null track clears the player instead; done() still runs, with loaded left false.
        if (this.track == null) {
            this.player.clearTrack();
            return false;
        }
        if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped() && this.player.isPlaying()) {
            return false;
        }
        this.track.setIndex(this.player.getDeckIndex());
        // Row index -1 means the row is unknown, so it is looked up by the track's position in the
        // playlist store.
        if (this.track.getRowIndex() == -1) {
            this.track.setRowIndex(this.player.playlistPanel.getStore().indexOf(this.track));
        }
        boolean load_file = true;
        if (this.player.isPlaying() && SystemPreferences.getInstance().isShowPlayerInterruptConfirmation()) {
            final String dialog_title = ComponentFactory.getInstance().translate("soundplayer/dialogs/load_file_confirmation/title");
            final String dialog_msg = ComponentFactory.getInstance().translate("soundplayer/dialogs/load_file_confirmation/message");
            // Any result other than 0 from the dialog cancels the load.
            if (WindowUtils.showConfirmation(MainFrame.getInstance(), dialog_msg, dialog_title, 0) != 0) {
                load_file = false;
            }
        }
        if (!load_file) {
            return false;
        }
        // Flag 2 stays true while loading and is cleared at the end together with setting flag 3;
        // the early returns above never touch the queue.
        this.player.updateCommandQueue(new ValueFlag[]{new ValueFlag(2, true)});
        this.player.firePlayerEvent(new PlayerEvent(this.player, 13, this.track));
        // Stops the deck only when a file with a non-empty path is currently loaded.
        if (this.player.getDeck().getFilePath() != null && !this.player.getDeck().getFilePath().equals("")) {
            this.player.stop();
        }
        // Only a return value of exactly 1 from loadFile counts as success.
        load_file = (this.player.getDeck().loadFile(this.track.getPath()) == 1L);
        if (load_file) {
            this.track.setSilenceStart((int) this.player.getDeck().getStartPosition());
            this.player.setCurrentTrack(this.track);
            this.player.getTimeDisplay().setCurrentItem(this.player.getCurrentTrack());
            this.player.getDeck().seek(0L);
            // invokeAndWait blocks this worker until each runnable has finished on the event
            // thread, which keeps the order: toggle click, then pitch reset, then EQ and gain.
            SwingUtilities.invokeAndWait(new PlayerButtonClickRunnable(this));
            SwingUtilities.invokeAndWait(new ResetPitchRunnable(this));
            // The gain stays 0 when normalization is off, and ApplyEqAndGainRunnable then leaves
            // the slider alone because it checks the same preference.
            int gain = 0;
            if (this.player.preferences.isVolumeNormalization()) {
                // A rating of 999.0 takes the offset-only branch. Otherwise rating plus offset is
                // treated as decibels and turned into a percentage: -6 dB gives 10^(-0.3) * 100 ≈
                // 50, and 0 dB gives 100.
                if (this.track.getRating() == 999.0f) {
                    final double vol = Math.pow(10.0, this.player.preferences.getGainOffsetWithoutRG() / 20.0);
                    gain = Math.round((float)(vol * 100.0));
                }
                else {
                    final double vol = Math.pow(10.0, (this.track.getRating() + this.player.preferences.getGainOffsetWithRG()) / 20.0);
                    gain = Math.round((float)(vol * 100.0));
                }
            }
            SwingUtilities.invokeAndWait(new ApplyEqAndGainRunnable(this, gain));
            // Detection runs on its own thread and nothing waits for it, so it can finish after
            // done() has run.
            if (this.player.preferences.audio_isUseSilenceDetection() && FeatureFlags.isEnabled(20)) {
                Thread th;
                (th = new Thread(new SilenceDetectRunnable(this))).start();
            }
            // Queries the left fader; the result is not used.
            if ((this.player.getDeckIndex() % 2 != 1 || !MixerRoot.getInstance().getCrossfadePanel().getLeftFader().isSet()) && this.player.getDeckIndex() % 2 == 0) {
                MixerRoot.getInstance().getCrossfadePanel().getLeftFader().isSet();
            }
            this.player.repaint();
        }
        else if (!FadingPanel.getInstance().isSwitchSelected() && !this.player.preferences.isSilentMode()) {
            final String title = ComponentFactory.getErrorMessages().translate("errors/jdialog[@id='load_file']/title");
            final String msg = ComponentFactory.getErrorMessages().translate("errors/jdialog[@id='load_file']/message").replace("$1", this.track.getPath());
            WindowUtils.showMessageDialog(MainFrame.getInstance(), msg, title, 0);
        }
        // The last sound file for this deck is recorded even when the load failed.
        SystemPreferences.getInstance().setLastSoundFile(this.player.getDeckIndex(), this.player.playlistPanel.getStore().indexOf(this.track));
        // done() runs after doInBackground returns and reads this field to tell success from
        // failure.
        this.loaded = load_file;
        this.player.updateCommandQueue(new ValueFlag[]{new ValueFlag(2, false), new ValueFlag(3, true)});
        return load_file;
    }
    
    @Override
    protected final void done() {
        if (this.loaded) {
            this.player.getPlayPauseButton().stopWithState();
            this.player.getCue1Button().clearLoopIn();
            this.player.getCue2Button().clearLoopOut();
            this.track.incrementPlayCount();
            ArchiveManager.getInstance().updateFileHits(this.track);
            AppFrames.getInstance().getTrackTable().selectTrack(this.track);
            MainFrame.getInstance().saveId3Tags();
            this.player.firePlayerEvent(new PlayerEvent(this.player, 0, this.track));
        }
        this.player.getTimeDisplay().repaint();
        // Progress is only ever set here, straight to 100, once the task is finished.
        this.setProgress(100);
        this.player.getPlaylistPanel().getTable().repaint();
        // Flags 4 and 1 are always opposite: 4 is true when the deck holds a loaded file, and 1 is
        // true when it does not.
        this.player.updateCommandQueue(new ValueFlag[]{new ValueFlag(4, this.player.getDeck().getLoadedFile() != null), new ValueFlag(1, this.player.getDeck().getLoadedFile() == null)});
        // When the load fails, old and new values are both false, and PropertyChangeSupport sends
        // no event for equal values, so listeners only hear about successful loads.
        this.firePropertyChange("task_done", false, this.loaded);
    }
}
