/*
 * Holds a fader and a stroke value and, when run on the event thread, passes the value to the
 * fader's setMidiValue.
 */
package solvato;

final class DeckCommandRunnable implements Runnable {
   private FaderControl target;
   private int index;

   DeckCommandRunnable(DeckActionDispatcher dispatcher, FaderControl fader, int value) {
      super();
      this.target = fader;
      this.index = value;
   }

   public final void run() {
      this.target.setMidiValue(this.index);
   }
}
