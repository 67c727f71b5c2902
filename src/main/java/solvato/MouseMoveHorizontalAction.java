/*
 * Shifts the mouse pointer sideways by the stroke's value in pixels, relative to its current
 * position, through the controller's robot.
 */
package solvato;

import java.awt.MouseInfo;
import java.awt.Point;

final class MouseMoveHorizontalAction extends IndexedAction2 {
   private MidiConsoleController owner;

   MouseMoveHorizontalAction(MidiConsoleController controller) {
      super();
      this.owner = controller;
   }

   @Override
   public final void actionPerformed(MidiStroke stroke, int playerId) {
      int value = stroke.getData2();
      Point location = (MouseInfo.getPointerInfo()).getLocation();
      // y is kept, so a pointer at (500, 300) with value 10 moves to (510, 300).
      this.owner.getRobot().mouseMove(location.x + value, location.y);
   }
}
