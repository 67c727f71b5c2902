package solvato;

/**
 * Marker for the definitions of actions (MIDI actions, sync actions).
 */
public interface ActionDefinition {

}
