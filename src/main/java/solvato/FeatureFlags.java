package solvato;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Properties;

import javax.swing.JProgressBar;

import model.PlayerNative;

/**
 * Stand-in for the licence facility of the vendor's native library (also named LicenceManager and
 * FeatureAccess in places). It answers as an installation that holds no licence: no key file,
 * purchase id, setting or date is accepted, so the program runs as the unlicensed (free) edition.
 * Feature 6 is the restriction of that edition and is on; every other feature is off.
 * Its audio-engine calls hand on to the native audio engine stand-in, model.PlayerNative.
 */
public final class FeatureFlags
{
	/** the answer for a missing or invalid licence */
	public static final int LICENCE_INVALID = -1;

	/** the feature that marks the restricted (free) edition */
	private static final int FREE_EDITION_RESTRICTION = 6;

	private FeatureFlags()
	{
	}

	/////////////////////////////////// licence ///////////////////////////////////

	/** @return LICENCE_INVALID: no key file and purchase id is accepted */
	public static int checkLicence(String keyFile, String purchaseId)
	{
		return LICENCE_INVALID;
	}

	public static int checkLicence(File keyFile, String purchaseId)
	{
		return checkLicence(keyFile == null ? null : keyFile.getAbsolutePath(), purchaseId);
	}

	/** @return LICENCE_INVALID: no key file and purchase id is accepted */
	public static int validateLicence(String keyFile, String purchaseId)
	{
		return LICENCE_INVALID;
	}

	/** @return the properties of the installed licence: none */
	public static Properties getLicenceProperties()
	{
		return new Properties();
	}

	public static boolean isEnabled(int feature)
	{
		return feature == FREE_EDITION_RESTRICTION;
	}

	public static boolean isFeatureEnabled(int feature)
	{
		return isEnabled(feature);
	}

	public static boolean hasFeature(int feature)
	{
		return isEnabled(feature);
	}

	public static boolean isFeatureAvailable(int feature)
	{
		return isEnabled(feature);
	}

	public static boolean isAllowed(int feature)
	{
		return isEnabled(feature);
	}

	public static boolean hasEdition(int feature)
	{
		return isEnabled(feature);
	}

	public static boolean isLicenced()
	{
		return false;
	}

	public static boolean isDemo()
	{
		return false;
	}

	public static boolean isDemoMode()
	{
		return false;
	}

	public static boolean isProDemo()
	{
		return false;
	}

	public static boolean isBlocked()
	{
		return false;
	}

	public static boolean isRestricted()
	{
		return true;
	}

	public static boolean isLicenceRestricted()
	{
		return true;
	}

	public static boolean isUnrestricted()
	{
		return false;
	}

	public static boolean isFullyRestricted()
	{
		return false;
	}

	public static boolean isRestrictedToReadOnly()
	{
		return false;
	}

	public static boolean isBpmLimited()
	{
		return true;
	}

	public static boolean isVolumeLimited()
	{
		return true;
	}

	public static boolean isFree()
	{
		return true;
	}

	public static boolean isFreeEdition()
	{
		return true;
	}

	public static boolean isBasic()
	{
		return false;
	}

	public static boolean isBasicEdition()
	{
		return false;
	}

	public static boolean isHome()
	{
		return false;
	}

	public static boolean isProfessional()
	{
		return false;
	}

	public static boolean isProEdition()
	{
		return false;
	}

	public static boolean isFullEdition()
	{
		return false;
	}

	public static boolean isOemEdition()
	{
		return false;
	}

	public static String getProductName()
	{
		return "SolvaTo Free";
	}

	/** @return the version of the native library */
	public static String getVersionString()
	{
		return PlayerNative.getVersion();
	}

	//////////////////////////////// audio engine /////////////////////////////////

	public static long loadSample(int slot, String file)
	{
		return PlayerNative.loadSample(slot, file);
	}

	public static void clearSlot(int slot)
	{
		PlayerNative.clearSlot(slot);
	}

	public static void setSlotActive(int slot, boolean active)
	{
		PlayerNative.setSlotActive(slot, active);
	}

	public static void setSlotLevel(int slot, int level)
	{
		PlayerNative.setSlotLevel(slot, level);
	}

	public static void setSlotLoop(int slot, boolean loop)
	{
		PlayerNative.setSlotLoop(slot, loop);
	}

	public static void setSlotVolume(int slot, int volume)
	{
		PlayerNative.setSlotVolume(slot, volume);
	}

	public static float getSlotPosition(int slot)
	{
		return PlayerNative.getSlotPosition(slot);
	}

	public static long getSampleLength(String file)
	{
		return PlayerNative.getSampleLength(file);
	}

	public static void setMasterVolume(int volume)
	{
		PlayerNative.setMasterVolume(volume);
	}

	public static void setMasterGain(int gain)
	{
		PlayerNative.setMasterGain(gain);
	}

	public static void sendBand(int band, int level, boolean enabled)
	{
		PlayerNative.sendBand(band, level, enabled);
	}

	public static IntBuffer getMasterLevels()
	{
		return PlayerNative.getMasterLevels();
	}

	public static double detectBpm(String file, JProgressBar progressBar, IntBuffer cancel)
	{
		return PlayerNative.detectBpm(file, progressBar, cancel);
	}

	public static IntBuffer detectSilence(String file, double threshold)
	{
		return PlayerNative.detectSilence(file, threshold);
	}

	public static BpmAnalysisPrecision[] getBpmAnalysisPrecisions()
	{
		return new BpmAnalysisPrecision[] { BpmAnalysisPrecision.HIGH };
	}

	public static void setSamplePlayerSoundcard(int soundcard)
	{
		PlayerNative.setSamplePlayerSoundcard(soundcard);
	}

	public static void applySoundcard(int soundcard)
	{
		PlayerNative.setSamplePlayerSoundcard(soundcard);
	}

	public static void showAsioControlPanel()
	{
		PlayerNative.showAsioControlPanel();
	}
}
