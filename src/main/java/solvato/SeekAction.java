/*
 * Jog-wheel action that moves a player's progress bar by a fixed offset on the Swing event thread:
 * forward when the MIDI value exceeds the controller's center, backward otherwise.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SeekAction extends IndexedAction2 {
    final double offset;
    final MidiConsoleController owner;

    SeekAction(MidiConsoleController owner, double offset) {
		   super();
		
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int playerID) {
    	int value = stroke.getData2();

        // A value equal to the center counts as backward.
        if (value > owner.jogwheelCenter) {
            // invokeLater makes the progress bar change on the event dispatch thread, not on the
            // thread delivering MIDI.
            SwingUtilities.invokeLater(new SeekForwardTask(this,playerID));
        } else {
            SwingUtilities.invokeLater(new SeekBackTask(this,playerID));
        }
    }
}
