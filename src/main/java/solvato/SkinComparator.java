package solvato;

import java.util.Comparator;

/**
 * Sorts skins: the default skin first, then by display name.
 */
public final class SkinComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        SkinInfo skin1 = (SkinInfo) o1;
        SkinInfo skin2 = (SkinInfo) o2;
        if (skin1.isDefault() != skin2.isDefault()) {
            return skin1.isDefault() ? -1 : 1;
        }
        return skin1.getDisplayName().compareToIgnoreCase(skin2.getDisplayName());
    }
}
