package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The licence facility refuses every key file and purchase id, and the features it gates stay as the
 * unlicensed (free) edition has them.
 */
class FeatureFlagsTest
{
    /** the features that the code asks for */
    private static final int[] GATED = { 0, 1, 3, 4, 5, 7, 9, 10, 16, 17, 18, 19, 20 };

    @Test
    void anyKeyFileAndPurchaseIdIsRefused() throws Exception
    {
        File keyFile = File.createTempFile("licence", ".key");
        keyFile.deleteOnExit();
        Files.writeString(keyFile.toPath(), "LICENCE=PROFESSIONAL");

        for (String purchaseId : new String[] { "", "4711", "SOLVATO-PRO-0001" }) {
            assertNotEquals(1, FeatureFlags.validateLicence(keyFile.getAbsolutePath(), purchaseId));
            assertNotEquals(1, FeatureFlags.checkLicence(keyFile.getAbsolutePath(), purchaseId));
            assertNotEquals(1, FeatureFlags.checkLicence(CryptoLibrary.getKeyFilePath(), purchaseId));
        }
        assertFalse(new File(CryptoLibrary.getKeyFilePath()).exists());
        assertFalse(FeatureFlags.isLicenced());
        assertFalse(FeatureFlags.isDemo());
        assertTrue(FeatureFlags.getLicenceProperties().isEmpty());
    }

    @Test
    void gatedFeaturesStayOffAndTheFreeEditionRestrictionOn()
    {
        for (int feature : GATED) {
            assertFalse(FeatureFlags.isEnabled(feature), "feature " + feature);
            assertEquals(FeatureFlags.isEnabled(feature), FeatureFlags.isFeatureEnabled(feature));
            assertEquals(FeatureFlags.isEnabled(feature), FeatureFlags.hasFeature(feature));
            assertEquals(FeatureFlags.isEnabled(feature), FeatureFlags.isAllowed(feature));
            assertEquals(FeatureFlags.isEnabled(feature), FeatureFlags.hasEdition(feature));
        }
        assertTrue(FeatureFlags.isEnabled(6));
        assertFalse(FeatureFlags.isProfessional() || FeatureFlags.isUnrestricted() || FeatureFlags.isFullEdition());
    }
}
