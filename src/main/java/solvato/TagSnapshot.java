/*
 * Holds tag field values with package access, using boxed numbers so that each field can be left
 * null.
 */
package solvato;

public final class TagSnapshot
{
    String artist;
    String title;
    String genre;
    String album;
    String composer;
    String comment;
    String publisher;
    Integer trackNumber;
    Integer year;
    Double gain;
    Double peak;
    Integer rating;
    Integer playCount;
}
