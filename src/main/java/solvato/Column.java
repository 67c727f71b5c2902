package solvato;

/**
 * The columns of the track table of the {@link ITunesChooser}; the labels are set from the translations.
 */
public enum Column {
    TITLE, ARTIST, LENGTH, GENRE;

    public String label = name();
}
