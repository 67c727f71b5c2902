package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to mouse-clicks on the ui-clock component and updates the clock type 
 * to the next type.
 */
final class ClockTypeToggleListener extends MouseAdapter {
    private ClockPanel2 clock;
    
    /**
     * Creates a new ClockTypeToggleListener.
     * @param clock The ClockPanel the listener is attached to.
     */
    ClockTypeToggleListener(final ClockPanel2 clock) {
        super();
        this.clock = clock;
    }
    
    @Override
    public final void mouseReleased(MouseEvent e) {
        clock.clockType = (clock.clockType + 1) % 4;
        clock.setClockType(clock.clockType);
        SystemPreferences.getInstance().setGeneralClocktype(clock.clockType);
    }
}
