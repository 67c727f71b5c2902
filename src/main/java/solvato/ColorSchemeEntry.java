package solvato;

/**
 * A colour scheme offered by a skin (a colorscheme element of its skin.xml).
 */
public final class ColorSchemeEntry {
    public String name;

    public ColorSchemeEntry(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
