/*
 * Each test gets a new deck channel from AudioDriver, loaded with a freshly written two-second
 * silent WAV, and checks it through its public calls. Tests that play sleep in real time, so they
 * assert ranges where the clock runs.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The deck channel of the audio engine, as AudioDriver creates it for a deck: loading a file, the clock
 * of the position while playing, pitch, seek, loops and the levels.
 */
class ControlParentTest {

    /**
     * Static, so one folder serves the whole class; loadTrack rewrites track.wav in it before each
     * test.
     */
    @TempDir
    static File dir;

    private ControlParent deck;
    private String wav;

    /** Writes a silent WAV file of the given length. */
    static String writeWav(File dir, String name, int millis) throws Exception {
        AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        // 8 kHz 16-bit mono is 16000 bytes a second: 2000 ms gives 32000 bytes, which the next
        // line counts as 16000 frames.
        byte[] data = new byte[8000 * 2 * millis / 1000];
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 2);
        File file = new File(dir, name);
        AudioSystem.write(in, AudioFileFormat.Type.WAVE, file);
        return file.getPath();
    }

    @BeforeEach
    void loadTrack() throws Exception {
        deck = AudioDriver.getInstance().createChannel();
        wav = writeWav(dir, "track.wav", 2000);
        // loadFile returns 1 for a loaded file; missingOrUnreadableFileIsNotLoaded shows 0 when
        // loading fails.
        assertEquals(1L, deck.loadFile(wav));
    }

    @Test
    void loadReadsLengthAndPausesAtStart() {
        assertEquals(2000L, deck.getLength());
        assertEquals(0L, deck.getPosition());
        assertTrue(deck.isPaused());
        assertEquals(wav, deck.getFilePath());
    }

    @Test
    void missingOrUnreadableFileIsNotLoaded() throws Exception {
        ControlParent empty = AudioDriver.getInstance().createChannel();
        assertEquals(0L, empty.loadFile(new File(dir, "missing.wav").getPath()));
        File text = new File(dir, "notes.wav");
        // A file with a .wav name but text content must fail like a missing one and leave the
        // channel empty.
        Files.write(text.toPath(), "no audio".getBytes());
        assertEquals(0L, empty.loadFile(text.getPath()));
        assertTrue(empty.isEmpty());
        assertNull(empty.getSource());
    }

    @Test
    void positionAdvancesWhilePlayingAndStopsWhenPaused() throws Exception {
        deck.resume();
        Thread.sleep(300);
        deck.pause();
        long paused = deck.getPosition();
        // 300 ms of sleep is checked against a 250 to 600 ms window to allow for scheduling delay.
        assertTrue(paused >= 250 && paused < 600, "position " + paused);
        Thread.sleep(200);
        assertEquals(paused, deck.getPosition());
    }

    @Test
    void pitchScalesTheSpeed() throws Exception {
        // Pitch is in percent: 200 plays twice as fast, so 300 ms of sleep should move about 600
        // ms, checked against 550.
        deck.setPitch(200.0);
        deck.resume();
        Thread.sleep(300);
        deck.pause();
        assertTrue(deck.getPosition() >= 550, "position " + deck.getPosition());
        deck.setPitch(100.0);
        // Bending adds to the set pitch: 100 plus 10 reads 110.
        deck.bendPitchUp(10.0);
        assertEquals(110.0, deck.getPitch(), 1e-9);
    }

    @Test
    void seekByPercentAndFrameSearch() {
        // The float overload takes a percent, so 50 of 2000 ms is 1000; the long overload used
        // later takes milliseconds.
        deck.setPosition(50f);
        assertEquals(1000L, deck.getPosition());
        deck.searchForward(false);
        // One forward step moves 1000 to 1013; two backward steps then land at 986, 27 ms lower.
        assertEquals(1013L, deck.getPosition());
        deck.searchBackward(false);
        deck.searchBackward(false);
        assertEquals(986L, deck.getPosition());
    }

    @Test
    void loopWrapsBetweenLoopInAndLoopOut() throws Exception {
        deck.setLoopIn(200L);
        deck.setLoopOut(400L);
        // With a 200 to 400 ms loop, 500 ms of play must wrap at least once and leave the deck
        // still playing inside the loop.
        deck.setLooping(true, true);
        deck.resume();
        Thread.sleep(500);
        long pos = deck.getPosition();
        assertTrue(deck.isPlaying());
        assertTrue(pos >= 200 && pos < 400, "position " + pos);
    }

    @Test
    void playbackEndsAtTheEndOfTheFile() throws Exception {
        // Starting 100 ms before the end, 250 ms of play runs past it; the deck stops and its
        // position is held at the 2000 ms length.
        deck.setPosition(1900L);
        deck.resume();
        Thread.sleep(250);
        assertFalse(deck.isPlaying());
        assertEquals(2000L, deck.getPosition());
    }

    @Test
    void levelsFollowPlayStateVolumeAndMute() {
        deck.setVolume(80);
        // Levels read 0 while paused even at volume 80, follow the volume on both entries once
        // playing, and drop to 0 when muted.
        assertEquals(0, deck.getLevels().get(0));
        deck.resume();
        assertEquals(80, deck.getLevels().get(0));
        assertEquals(80, deck.getLevels().get(1));
        deck.setMuted(true);
        assertEquals(0, deck.getLevels().get(0));
    }
}
