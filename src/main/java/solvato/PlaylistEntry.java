/*
 * Marks a playlist entry as a NamedItem type, adding no members of its own.
 */
package solvato;

public final class PlaylistEntry extends NamedItem {

}
