/*
 * Handles a parameters-knob click per deck index according to the knob mode from midiPreferences,
 * then runs the chosen IndexedAction2 from the owner's action map with the same event and index.
 * Mode 0 separates short and long presses with a 500 ms Timer, mode 1 picks a playlist action by
 * the back key state, and mode 2 toggles mixer effects on note-on; other modes do nothing.
 */
package com.solvato.midi.denonhc4500;

import solvato.ActionId;
import solvato.IndexedAction2;
import solvato.KeyMap;
import solvato.MidiStroke;

class KnobClickAction extends IndexedAction2 {

    KnobClickAction(ActionMap_DenonHC4500 map) {
        this.owner=map;
    }

    @Override
    public void actionPerformed(final MidiStroke event, final int index) {
        IndexedAction2 a = null;

        switch (owner.midiPreferences.getKnobMode(index)) {

            case 0:
                if (event.getCommand() == KeyMap.noteOnStatus) {
                    // runs after 500 ms unless the key is released before
                    final KnobLongPressLoadTask task = new KnobLongPressLoadTask(this, index, event);

                    // The Timer is held by the owner and replaced on each press, shared by every
                    // index.
                    owner.deck1RefreshTimer = new java.util.Timer();
                    owner.deck1RefreshTimer.schedule(task, 500);
                } else if (event.getCommand() == KeyMap.noteOffStatus) {

                    // index is 1-based here; while the flag is false the press counts as short, so
                    // the pending timer is cancelled and a group toggle in tree mode or an
                    // add-to-playlist action runs.
                    if (!owner.keyHeldFlags[index - 1]) {
                        if (owner.deck1RefreshTimer != null) {
                            owner.deck1RefreshTimer.cancel();
                            owner.deck1RefreshTimer.purge();
                        }
                        if (owner.midiPreferences.isEnableFATreeMode()) {
                            a = (IndexedAction2) owner.getActionMap().get(ActionId.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
                        } else {
                            a = (IndexedAction2) owner.getActionMap().get(ActionId.ACTION_FA_ADD_TO_PLAYLIST);
                        }


                    } else if (owner.deck1RefreshTimer != null) {
                        owner.deck1RefreshTimer.cancel();
                    }
                    // Reset so the next press starts as a short one.
                    owner.keyHeldFlags[index - 1] = false;
                }

                break;
            case 1:
                // There is no command check here, so the action runs for press and release events
                // alike.
                if (owner.midiPreferences.isBackKeyPressed(index)) {
                    a = (IndexedAction2) owner.getActionMap().get(ActionId.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
                } else {
                    a = (IndexedAction2) owner.getActionMap().get(ActionId.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
                }

                break;
            case 2:
                if (event.getCommand() == KeyMap.noteOnStatus) {
                    a = (IndexedAction2) owner.getActionMap().get(ActionId.ACTION_MIXER_EFFECTS_ONOFF);
                }
                break;
        }

        if (a != null) {
            a.actionPerformed(event, index);
        }
    }
    final ActionMap_DenonHC4500 owner;
}
