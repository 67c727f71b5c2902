/*
 * Checks that turning the tooltip setting off and on in SystemPreferences reaches the shared
 * ToolTipManager through TooltipController. Each test exports the preferences node to bytes and
 * clears it first, then clears it and imports those bytes afterwards, so the user's stored
 * settings survive the run.
 */
package com.solvato.preferences;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.ToolTipManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import solvato.TooltipController;

/**
 * The settings' listeners hear the dotted keys. The test starts from the defaults and puts the user's
 * settings back afterwards.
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
        // Polls up to 100 times at 50 ms, about five seconds, because the setting may reach the
        // listener after the setter returns; the final assert fails the test on timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void tooltipControllerHearsTheTooltipSetting() throws Exception
    {
        // The controller is created before the setting changes so that it exists to hear the
        // change.
        TooltipController.getInstance();
        SystemPreferences.getInstance().setToolTipEnabled(false);
        waitFor(() -> !ToolTipManager.sharedInstance().isEnabled());
        SystemPreferences.getInstance().setToolTipEnabled(true);
        waitFor(() -> ToolTipManager.sharedInstance().isEnabled());
    }
}
