package model;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

/**
 * Stand-in for the native audio engine (the vendor's JNI library that decodes, mixes and outputs
 * the sound, and analyses files). It lets the project's code run: no sound is produced.
 */
public final class PlayerNative {

    private PlayerNative() {
    }

    /**
     * The sound systems through which the engine reaches the sound cards, one name a line. The
     * stand-in has one: the platform's default sound system.
     * @return the names
     */
    public static String GetSoundSystems() {
        return "Default";
    }

    /**
     * The sound cards that the engine can output to, one name a line. The stand-in lists the
     * default output and the mixers that Java Sound finds; it has no ASIO driver.
     * @return the names
     */
    public static String GetSoundcards() {
        StringBuilder names = new StringBuilder("Default");
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            names.append('\n').append(info.getName());
        }
        return names.toString();
    }

    // ------------------------------------------------------------------------------------------
    // Sampler, master section and analysis (reached through solvato.FeatureFlags). The stand-in
    // keeps their state; it plays, measures and detects nothing.

    private static final java.util.Map<Integer, long[]> slots = new java.util.HashMap<Integer, long[]>();
    // slot state: {length ms, active since (ms, 0 = stopped), loop 0/1, level, volume}

    private static int masterVolume;
    private static int masterGain;
    private static final int[] bands = new int[31];
    private static boolean bandsEnabled;
    private static int samplePlayerSoundcard;

    /** @return the version of the engine */
    public static String getVersion() {
        return "stand-in engine 1.0";
    }

    /**
     * Loads a sample into a slot.
     * @return 1 if the file exists, else 0
     */
    public static synchronized long loadSample(int slot, String file) {
        if (file == null || !new java.io.File(file).isFile()) {
            return 0L;
        }
        slots.put(slot, new long[] { getSampleLength(file), 0L, 0L, 0L, 0L });
        return 1L;
    }

    public static synchronized void clearSlot(int slot) {
        slots.remove(slot);
    }

    /**
     * Starts or stops a slot. As the sampler calls it, the flag is true to stop the slot and false to
     * start it from the beginning.
     */
    public static synchronized void setSlotActive(int slot, boolean stopped) {
        long[] s = slots.get(slot);
        if (s != null) {
            s[1] = stopped ? 0L : System.currentTimeMillis();
        }
    }

    public static synchronized void setSlotLoop(int slot, boolean loop) {
        long[] s = slots.get(slot);
        if (s != null) {
            s[2] = loop ? 1L : 0L;
        }
    }

    public static synchronized void setSlotLevel(int slot, int level) {
        long[] s = slots.get(slot);
        if (s != null) {
            s[3] = level;
        }
    }

    public static synchronized void setSlotVolume(int slot, int volume) {
        long[] s = slots.get(slot);
        if (s != null) {
            s[4] = volume;
        }
    }

    /** @return the play position of the slot in ms: it advances with the clock while the slot is active */
    public static synchronized float getSlotPosition(int slot) {
        long[] s = slots.get(slot);
        if (s == null || s[1] == 0L) {
            return 0f;
        }
        long position = System.currentTimeMillis() - s[1];
        if (s[2] == 1L && s[0] > 0L) {
            position %= s[0];
        }
        return position;
    }

    /** @return the length of an audio file in ms (from its header), 0 if it cannot be read */
    public static long getSampleLength(String file) {
        try {
            return org.jaudiotagger.audio.AudioFileIO.read(new java.io.File(file)).getAudioHeader().getTrackLength() * 1000L;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static synchronized void setMasterVolume(int volume) {
        masterVolume = volume;
    }

    public static synchronized void setMasterGain(int gain) {
        masterGain = gain;
    }

    public static synchronized void sendBand(int band, int level, boolean enabled) {
        if (band >= 0 && band < bands.length) {
            bands[band] = level;
        }
        bandsEnabled = enabled;
    }

    /** @return the output levels {left, right}: silence */
    public static java.nio.IntBuffer getMasterLevels() {
        java.nio.IntBuffer levels = java.nio.ByteBuffer.allocateDirect(8).asIntBuffer();
        levels.put(0, 0).put(1, 0);
        return levels;
    }

    /** @return the BPM of the file: the stand-in detects none (0) */
    public static double detectBpm(String file, javax.swing.JProgressBar progressBar, java.nio.IntBuffer cancel) {
        if (progressBar != null) {
            progressBar.setValue(progressBar.getMaximum());
        }
        return 0.0;
    }

    /** @return {start, end} of the sound between the silences in ms; -1: none found */
    public static java.nio.IntBuffer detectSilence(String file, double threshold) {
        java.nio.IntBuffer result = java.nio.ByteBuffer.allocateDirect(8).asIntBuffer();
        result.put(0, -1).put(1, -1);
        return result;
    }

    public static synchronized void setSamplePlayerSoundcard(int soundcard) {
        samplePlayerSoundcard = soundcard;
    }

    /** The ASIO driver's own panel; the stand-in has no ASIO driver. */
    public static void showAsioControlPanel() {
    }
}
