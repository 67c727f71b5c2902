/*
 * Track information that can also report whether it can be played.
 */
package solvato;

public interface PlayableTrack extends TrackInfo {
	boolean isPlayable();
}
