/*
 * Empty subclass of NamedItem that declares no members of its own.
 */
package solvato;

public final class PlaceholderAction extends NamedItem {
    
}
