/*
 * Scans a directory for files accepted by JarFileFilter2, wraps each in a SkinInfo and keeps only
 * those with status 1. When the licenced, demo or restricted flag is set, locked and read-only
 * skins are also dropped. Each rejected status is logged with the skin's revision. loadSortedSkins
 * returns a Vector sorted by SkinComparator, or an empty one when listing fails; loadSkins returns
 * an unsorted ArrayList.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Loads all supported skins from the given directory.
 */
public class SkinLoader {
    private static Logger logger = Logger.getLogger(SkinLoader.class.getName());
    private static Comparator skinComparator = new SkinComparator();

    public static Vector loadSortedSkins(File skinDir) {
        Vector skinInfos = new Vector();
        File[] skins = skinDir.listFiles(new JarFileFilter2());
        // File.listFiles returns null when the path is not a readable directory, which yields an
        // empty result here.
        if (skins == null) {
            return skinInfos;
        }

        for (File skinFile : skins) {
            SkinInfo skin = new SkinInfo(skinFile);
            int retCode = skin.getStatus();

            if (retCode == 1) {
                // If any of the three flags is set, a skin must be neither locked nor read-only;
                // with none set, every supported skin is kept.
                if (FeatureFlags.isLicenced() || FeatureFlags.isDemoMode() || FeatureFlags.isRestricted()) {
                    if (!skin.isLocked() && !skin.isReadOnly()) {
                      skinInfos.add(skin);
                    }
                } else {
                    skinInfos.add(skin);
                }
            } else {
                // Status values other than 1 are logged and skipped, never returned.
                logger.info("Skin " + skinFile + " is not supported. skin type = " + skin.getRevision()
                        + ", retCode = " + retCode);
            }
        }

        // sort skins
        Collections.sort(skinInfos, skinComparator);

        return skinInfos;
    }

    public static ArrayList loadSkins(File skinDir) {
        File[] skins = skinDir.listFiles(new JarFileFilter2());
        // The capacity is the number of matched files, an upper bound because filtered skins are
        // not added.
        ArrayList skinInfos = new ArrayList(skins.length);

        for (File skinFile : skins) {
            SkinInfo skin = new SkinInfo(skinFile);
            int retCode = skin.getStatus();
            if (retCode == 1) {
                if (FeatureFlags.isLicenced() || FeatureFlags.isDemoMode() || FeatureFlags.isRestricted()) {
                    if (!skin.isLocked() && !skin.isReadOnly()) {
                            skinInfos.add(skin);
                    }
                } else {
                    skinInfos.add(skin);
                }
            } else {
                logger.info("Skin " + skinFile + " is not supported. skin type = "
                        + skin.getRevision() + ", retCode = " + retCode);
            }
        }

        return skinInfos;
    }
}
