package solvato;

import model.PlayerNative;

/**
 * A sound system through which the audio engine reaches the sound cards (the choice of the audio setup).
 * Its id is what the preferences keep.
 */
public final class SoundSystem {

    /** The id stored in the preferences. */
    public final int id;
    private final String name;

    private SoundSystem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The sound systems that the engine offers, their ids counted from 0. */
    public static SoundSystem[] getAll() {
        String[] names = PlayerNative.GetSoundSystems().split("\n");
        SoundSystem[] all = new SoundSystem[names.length];
        for (int i = 0; i < names.length; i++) {
            all[i] = new SoundSystem(i, names[i]);
        }
        return all;
    }

    @Override
    public final String toString() {
        return name;
    }
}
