/*
 * Separates short and long presses of the time button: note-on schedules a 500 ms task on the
 * owner's globalRefreshTimer, and note-off either cancels it and runs ACTION_SP_TIME_MODE or,
 * after a long press, only cancels the timer.
 */
package com.solvato.midi.denonhc4500;

import solvato.IndexedAction2;
import solvato.KeyMap;
import solvato.MidiStroke;

class TimeButtonAction extends IndexedAction2 {

    TimeButtonAction(ActionMap_DenonHC4500 map) {
        this.owner=map;
    }

    @Override
    public void actionPerformed(final MidiStroke event, final int index) {
        if (event.getCommand() == KeyMap.noteOnStatus) {

            // a key held for 500 ms shows the bpm instead of switching the time mode
            final java.util.TimerTask task = new java.util.TimerTask() {

                public void run() {
                    // Set first so the later note-off knows the long press already ran and skips
                    // the time mode switch.
                    owner.keyLatchFlags[index - 1] = true;
                    IndexedAction2 a = (IndexedAction2) owner.getActionMap().get(Denon_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY);
                    a.actionPerformed(event, index);
                }
            };

            owner.globalRefreshTimer = new java.util.Timer();
            owner.globalRefreshTimer.schedule(task, 500);
            return;
        } else if (event.getCommand() == KeyMap.noteOffStatus) {

            if (!owner.keyLatchFlags[index - 1]) {
                owner.globalRefreshTimer.cancel();
                owner.globalRefreshTimer.purge();
                IndexedAction2 a = (IndexedAction2) owner.getActionMap().get(Denon_MidiActions.ACTION_SP_TIME_MODE);
                a.actionPerformed(event, index);
            } else {
                owner.globalRefreshTimer.cancel();
            }
            // Cleared on every note-off so the next press starts as a short one.
            owner.keyLatchFlags[index - 1] = false;
        }
    }
    final ActionMap_DenonHC4500 owner;
}
