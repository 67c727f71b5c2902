package com.solvato.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.ToolTipManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import solvato.TooltipController;
import solvato.TrackFormat;

/**
 * The settings persist in java.util.prefs and their listeners hear the dotted keys. Each test starts
 * from the defaults and puts the user's settings back afterwards.
 */
class SystemPreferencesTest
{
    private final Preferences node = Preferences.userNodeForPackage(SystemPreferences.class);
    private byte[] saved;

    @BeforeEach
    void startFromDefaults() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        node.exportNode(out);
        saved = out.toByteArray();
        node.clear();
    }

    @AfterEach
    void restoreUserSettings() throws Exception
    {
        node.clear();
        Preferences.importPreferences(new ByteArrayInputStream(saved));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void valueIsReadBackByANewInstanceAndDefaultsAreNotNull()
    {
        SystemPreferences fresh = new SystemPreferences();
        assertEquals("mixer", fresh.getSwitchTool());
        assertNotNull(fresh.getLocale());
        assertNotNull(fresh.getSkin(true));
        assertNotNull(fresh.fa_getITunesLocation());

        SystemPreferences.getInstance().setSwitchTool("filearchive");
        SystemPreferences.getInstance().setFadingDuration(7.5);
        SystemPreferences.getInstance().master_setMasterEQFaderValues(new int[] { 1, 2, 3 });

        SystemPreferences next = new SystemPreferences();
        assertEquals("filearchive", next.getSwitchTool());
        assertEquals(7500L, next.getFadingDurationAsMS());
        int[] bands = next.master_getMasterEQFaderValues();
        assertEquals(31, bands.length);
        assertEquals(3, bands[2]);
        assertEquals(5000, bands[3]);
    }

    @Test
    void tooltipControllerHearsTheTooltipSetting() throws Exception
    {
        TooltipController.getInstance();
        SystemPreferences.getInstance().setToolTipEnabled(false);
        waitFor(() -> !ToolTipManager.sharedInstance().isEnabled());
        SystemPreferences.getInstance().setToolTipEnabled(true);
        waitFor(() -> ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    void valuesSetUnderOneNameAreReadUnderTheOther()
    {
        SystemPreferences p = SystemPreferences.getInstance();
        File dir = new File(System.getProperty("java.io.tmpdir"));
        p.setLastLoadDirectory(dir);
        p.setLastUserKeyMapping(new File(dir, "my.ukm"));
        p.setMoveCrossfaderOnAutoMix(false);
        p.fa_saveOnlyLastSearchQuery(false);
        p.setIsAntialiased(false);
        p.setLastCDDevice(2);
        p.gui_setID3TrackDisplayFormatIndex(TrackFormat.TRACKFORMAT_1OF20.code);
        p.setUseFACaching(false);

        assertEquals(dir.getAbsoluteFile(), p.getLastDirectory());
        assertEquals(new File(dir, "my.ukm").getAbsoluteFile(), p.getLastKeyMapping());
        assertFalse(p.isMoveCrossfaderOnAutoMixStartStop());
        assertFalse(p.fa_isSaveOnlyLastSearchQuery());
        assertFalse(p.isAntialiased());
        assertEquals(2, p.getLastCDDeviceIndex());
        assertEquals(TrackFormat.TRACKFORMAT_1OF20, p.gui_getID3TrackDisplayFormat());
        assertFalse(p.isUseFAViewCaching());
    }
}
