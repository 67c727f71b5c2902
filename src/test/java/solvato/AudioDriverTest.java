package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine facade: the decks' channels come first in the list the mixer reads (deck A, then deck B),
 * and the shutdown stops and empties them.
 */
class AudioDriverTest {

    @TempDir
    File dir;

    @Test
    void connectedDecksComeFirstAndCleanupStopsThem() throws Exception {
        AudioDriver driver = AudioDriver.getInstance();
        // Created first, yet after connectPlayers it comes behind the two decks; it must stay in
        // the list.
        ControlParent other = driver.createChannel();
        ControlParent left = driver.createChannel();
        ControlParent right = driver.createChannel();
        driver.connectPlayers(left, right);
        assertSame(left, driver.getControlParents().get(0));
        assertSame(right, driver.getControlParents().get(1));
        assertTrue(driver.getControlParents().contains(other));

        left.loadFile(ControlParentTest.writeWav(dir, "a.wav", 1000));
        left.resume();
        // cleanup must stop and empty even a deck that is playing.
        driver.cleanup();
        assertFalse(left.isPlaying());
        assertTrue(left.isEmpty());
    }
}
