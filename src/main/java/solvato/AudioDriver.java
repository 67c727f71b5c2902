package solvato;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;

import model.PlayerNative;

/**
 * The audio engine: creates the channels of the decks ({@link ControlParent}), connects them,
 * holds the talk-over and reads the lengths of audio files.
 * <p>
 * Sound output, decoding and the DSP analyses belong to the native engine, which is a stand-in
 * here (see model.PlayerNative): no sound is produced; the gain is measured from the decoded samples.
 */
public final class AudioDriver {

    private static AudioDriver instance;
    private static final Logger logger = Logger.getLogger(AudioDriver.class.getName());

    /** The channels, in the order they were created: index 0 is deck A, index 1 deck B. */
    private final ArrayList controlParents = new ArrayList();
    private final TovController controller = new TovController();
    private boolean started;

    private AudioDriver() {
    }

    public static synchronized AudioDriver getInstance() {
        if (instance == null) {
            instance = new AudioDriver();
        }
        return instance;
    }

    /** Prepares the engine's analysis functions. The stand-in engine needs no preparation. */
    public static void init() {
    }

    /** Resets the engine's analysis functions. The stand-in engine holds no analysis state. */
    public static void reset() {
    }

    /**
     * Reads the length of an audio file from its header.
     * @param path the file
     * @return the length in ms, or -1 if the file cannot be read
     */
    public static long readLength(String path) {
        try {
            AudioFile audioFile = AudioFileIO.read(new File(path));
            AudioHeader header = audioFile.getAudioHeader();
            if (header instanceof MP3AudioHeader) {
                return Math.round(((MP3AudioHeader) header).getPreciseTrackLength() * 1000.0);
            }
            if (header instanceof org.jaudiotagger.audio.generic.GenericAudioHeader) {
                float precise = ((org.jaudiotagger.audio.generic.GenericAudioHeader) header).getPreciseLength();
                if (precise > 0) {
                    return Math.round(precise * 1000.0);
                }
            }
            return header.getTrackLength() * 1000L;
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            return -1L;
        }
    }

    /**
     * Measures the ReplayGain of a file: the loudness of its loud parts (the 95th percentile of the
     * mean squares of its 50 ms blocks) against the reference of 89 dB.
     * @param path the file
     * @param progress shows the progress of the analysis
     * @param cancel [0] != 0 cancels the analysis
     * @return the gain in dB, 0 if the file cannot be decoded
     */
    public static double measureGain(String path, JProgressBar progress, IntBuffer cancel) {
        float[][] levels = PlayerNative.readLevels(path, 0.05, progress, cancel);
        if (levels == null || levels[1].length == 0) {
            return 0.0;
        }
        float[] squares = levels[1];
        Arrays.sort(squares);
        return 64.82 - 10.0 * Math.log10(squares[(int) (squares.length * 0.95)] * 32768.0 * 32768.0 + 1e-37);
    }

    /** Creates the channel of the next deck. */
    public final synchronized ControlParent createChannel() {
        ControlParent channel = new ControlParent(controlParents.size() + 1);
        controlParents.add(channel);
        return channel;
    }

    /**
     * Connects the channels of the two decks to the mixer of the engine.
     * @param left deck A
     * @param right deck B
     */
    public final synchronized void connectPlayers(ControlParent left, ControlParent right) {
        controlParents.remove(left);
        controlParents.remove(right);
        controlParents.add(0, left);
        controlParents.add(1, right);
    }

    /** Starts the engine. */
    public final synchronized void start() {
        started = true;
    }

    /** Stops all channels and shuts the engine down. */
    public final synchronized void cleanup() {
        for (Object channel : controlParents) {
            ((ControlParent) channel).pause();
            ((ControlParent) channel).unload();
        }
        controller.stop();
        controller.stopManual();
        started = false;
    }

    public final synchronized ArrayList getControlParents() {
        return controlParents;
    }

    public final synchronized ArrayList getPlayers() {
        return controlParents;
    }

    /** The CD drives of the machine: the stand-in engine has one (model.CdDrive). */
    public final Vector getCdDevices() {
        Vector devices = new Vector();
        devices.add(new LabelPair(model.CdDrive.DEVICE, model.CdDrive.NAME));
        return devices;
    }

    /** The disc finders of the CD drives; there is one per drive. */
    public final List getDiscFinders() {
        List finders = new ArrayList();
        finders.add(new model.CdDrive());
        return finders;
    }

    /** The talk-over of the engine. */
    public final TovController getController() {
        return controller;
    }
}
