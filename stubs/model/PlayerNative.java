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
    // keeps their state and plays nothing; the analyses decode the file and measure its samples.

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

    /**
     * The tempo of the file: the autocorrelation of its onset envelope (the rise of the energy from one
     * 10 ms block to the next, smoothed), at its strongest lag between 60 and 200 BPM.
     * @return the BPM of the file, 0 if none is found
     */
    public static double detectBpm(String file, javax.swing.JProgressBar progressBar, java.nio.IntBuffer cancel) {
        float[][] levels = readLevels(file, 0.01, progressBar, cancel);
        if (levels == null) {
            return 0.0;
        }
        float[] energy = levels[1];
        double[] rises = new double[energy.length];
        double[] onsets = new double[energy.length];
        for (int i = 1; i < energy.length; i++) {
            rises[i] = Math.max(0.0, Math.log(energy[i] + 1e-6) - Math.log(energy[i - 1] + 1e-6));
        }
        for (int i = 1; i + 1 < energy.length; i++) {
            onsets[i] = rises[i - 1] + 2 * rises[i] + rises[i + 1];
        }
        double[] correlation = new double[406];
        int best = 30;
        for (int lag = 1; lag < correlation.length; lag++) {
            for (int i = lag; i < onsets.length; i++) {
                correlation[lag] += onsets[i] * onsets[i - lag];
            }
            if (lag > 30 && lag <= 100 && correlation[lag] > correlation[best]) {
                best = lag;
            }
        }
        if (correlation[best] <= 0.0) {
            return 0.0;
        }
        // the peak four beats on gives the beat's length four times finer
        int bar = 4 * best;
        for (int lag = bar - 4; lag <= 4 * best + 4; lag++) {
            bar = correlation[lag] > correlation[bar] ? lag : bar;
        }
        double a = correlation[bar - 1], b = correlation[bar], c = correlation[bar + 1];
        double shift = b > a && b > c ? 0.5 * (a - c) / (a - 2 * b + c) : 0.0;
        return 24000.0 / (bar + shift);
    }

    /**
     * Finds the first and the last millisecond whose peak lies above the threshold.
     * @param threshold in dB of full scale
     * @return {start, end} of the sound between the silences in ms; -1: none found
     */
    public static java.nio.IntBuffer detectSilence(String file, double threshold) {
        java.nio.IntBuffer result = java.nio.ByteBuffer.allocateDirect(8).asIntBuffer();
        result.put(0, -1).put(1, -1);
        float[][] levels = readLevels(file, 0.001, null, null);
        double limit = Math.pow(10.0, threshold / 20.0);
        for (int i = 0; levels != null && i < levels[0].length; i++) {
            if (levels[0][i] > limit) {
                result.put(0, result.get(0) < 0 ? i : result.get(0)).put(1, i + 1);
            }
        }
        return result;
    }

    /**
     * Decodes an audio file (Java Sound: WAV, AIFF; MP3 through mp3spi) and measures each block of it.
     * @param blockSeconds the length of a block
     * @param progressBar shows the part of the file decoded, may be null
     * @param cancel [0] != 0 cancels the decoding, may be null
     * @return {peak, mean square} of each block, over all channels, in full-scale units; null if the
     *         file cannot be decoded or the decoding is cancelled
     */
    public static float[][] readLevels(String file, double blockSeconds, javax.swing.JProgressBar progressBar, java.nio.IntBuffer cancel) {
        try {
            javax.sound.sampled.AudioInputStream in = AudioSystem.getAudioInputStream(new java.io.File(file));
            float rate = in.getFormat().getSampleRate();
            int channels = in.getFormat().getChannels();
            in = AudioSystem.getAudioInputStream(new javax.sound.sampled.AudioFormat(rate, 16, channels, true, false), in);
            double frames = getSampleLength(file) / 1000.0 * rate;
            float[] peaks = new float[1024], squares = new float[1024];
            byte[] buffer = new byte[8192 * channels];
            long frame = 0, start = 0, end = Math.round(blockSeconds * rate);
            int block = 0, read;
            double peak = 0.0, sum = 0.0;
            while ((read = in.read(buffer)) > 0) {
                if (cancel != null && cancel.get(0) != 0) {
                    in.close();
                    return null;
                }
                for (int i = 0; i + 1 < read; i += 2) {
                    double x = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)) / 32768.0;
                    peak = Math.max(peak, Math.abs(x));
                    sum += x * x;
                    if ((i / 2 + 1) % channels == 0 && ++frame >= end) {
                        if (block == peaks.length) {
                            peaks = java.util.Arrays.copyOf(peaks, block * 2);
                            squares = java.util.Arrays.copyOf(squares, block * 2);
                        }
                        peaks[block] = (float) peak;
                        squares[block++] = (float) (sum / ((frame - start) * channels));
                        start = frame;
                        end = Math.round((block + 1) * blockSeconds * rate);
                        peak = 0.0;
                        sum = 0.0;
                    }
                }
                if (progressBar != null && frames > 0) {
                    progressBar.setValue((int) (progressBar.getMaximum() * Math.min(1.0, frame / frames)));
                }
            }
            in.close();
            if (progressBar != null) {
                progressBar.setValue(progressBar.getMaximum());
            }
            return new float[][] { java.util.Arrays.copyOf(peaks, block), java.util.Arrays.copyOf(squares, block) };
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void setSamplePlayerSoundcard(int soundcard) {
        samplePlayerSoundcard = soundcard;
    }

    /** The ASIO driver's own panel; the stand-in has no ASIO driver. */
    public static void showAsioControlPanel() {
    }
}
