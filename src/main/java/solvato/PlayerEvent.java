/*
 * Carries an event type id, optionally with the player and a TrackEntry. toString shows the
 * player's deck index, or -1 when there is no player.
 */
package solvato;

public final class PlayerEvent
{
  public SoundPlayer   player;
  /**
   * Every constructor overwrites this with the given type.
   */
  public int      eventId = -1;
  public TrackEntry data;

  public PlayerEvent(SoundPlayer player, int type)
  {
    this.player        = player;
    eventId = type;
  }

  public PlayerEvent(SoundPlayer player, int type, TrackEntry data)
  {
    this.player        = player;
    eventId = type;
    this.data       = data;
  }

  public PlayerEvent(int type)
  {
    eventId = type;
  }

  public final String toString()
  {
    int playerId = -1;

    if (player != null)
      playerId = player.getDeckIndex();

    return
      "Player-ID=" + playerId +
      "- EVENT=" + eventId;
  }
}
