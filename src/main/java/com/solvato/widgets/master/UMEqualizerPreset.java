package com.solvato.widgets.master;

import java.io.Serializable;

/**
 * An equalizer preset of the master section: the values of its bands, as saved to and loaded from a
 * preset file.
 */
public final class UMEqualizerPreset implements Serializable {

    private static final long serialVersionUID = 1L;

    private int[] bandValues;

    public UMEqualizerPreset() {
    }

    public UMEqualizerPreset(int bandCount) {
        bandValues = new int[bandCount];
    }

    public final int[] getBandValues() {
        return bandValues;
    }
}
