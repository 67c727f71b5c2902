package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Setup > MIDI marks a device "connected" when the lower-cased name of a system MIDI input matches the pattern
 * that midideviceids.ini gives its key; the keys are tried in the order of the device list, the first match wins.
 */
class MidiManagerTest
{
    /** the keys in the order of the device list of MidiSetupPanel3 */
    private static final String[] KEYS = { "no_device", "hercules_mk2", "hercules_mk1", "hercules_control_dj_mp3",
        "hercules_control_dj_mp3_e2", "hercules_dj_console_rmx", "bcd2000", "bcd3000", "eks_xp10", "maudio_xponent",
        "denon_hc4500", "aa_dp2", "numark_total_control", "aa_radius1000", "reloop", "manual" };

    private static String deviceOf(String systemName)
    {
        // Lower-cased and trimmed first, so the patterns see lower-case text and a trailing space,
        // as in "BCD3000 ", does not stop a match.
        String name = systemName.toLowerCase().trim();
        for (String key : KEYS) {
            // String.matches needs the whole name to fit the pattern, and the first key in KEYS
            // that fits wins, so a broad pattern placed earlier would take the name.
            if (name.matches(MidiManager.getInstance().lookupDeviceId(key))) {
                return key;
            }
        }
        // No key fits, e.g. a system through port.
        return null;
    }

    @Test
    void systemInputNamesFindTheirDevice()
    {
        assertEquals("hercules_mk2", deviceOf("Hercules DJ Console Mk2 MIDI"));
        assertEquals("hercules_mk1", deviceOf("Hercules DJ Console"));
        assertEquals("hercules_dj_console_rmx", deviceOf("DJ Console Rmx [hw:1,0,0]"));
        assertEquals("hercules_control_dj_mp3", deviceOf("Hercules DJ Control MP3"));
        assertEquals("hercules_control_dj_mp3_e2", deviceOf("DJ Control MP3 e2"));
        assertEquals("bcd3000", deviceOf("BCD3000 "));
        assertEquals("numark_total_control", deviceOf("Numark Total Control"));
        assertEquals(null, deviceOf("Midi Through Port-0"));
    }
}
