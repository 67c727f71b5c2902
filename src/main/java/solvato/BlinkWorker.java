/*
 * A background loop that makes an LcdScreen blink by ramping alpha[0] between 0 and 0.5 in steps
 * of 0.08, repainting after each 50 ms step until it is cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class BlinkWorker extends SwingWorker {
    private boolean rising;

    private LcdScreen lcd;

    BlinkWorker(LcdScreen lcd) {
        this.lcd = lcd;
        this.rising = false;
    }

    protected final Object doInBackground() throws Exception {
        while (!isCancelled()) {
            // At either end it pauses 200 ms and turns around. Rising from 0, six steps reach 0.48
            // and the seventh is clamped to 0.5.
            if (this.lcd.alpha[0] >= 0.5D) {
                this.rising = false;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {}
            } else if (this.lcd.alpha[0] <= 0.0F) {
                this.rising = true;
                Thread.sleep(200L);
            }
            if (this.rising)
                this.lcd.alpha[0] += 0.08F;
            else
                this.lcd.alpha[0] -= 0.08F;
            if (this.lcd.alpha[0] < 0.0F) {
                this.lcd.alpha[0] = 0.0F;
            } else if (this.lcd.alpha[0] > 0.5D) {
                this.lcd.alpha[0] = 0.5F;
            }
            this.lcd.repaint();
            Thread.sleep(50L);
        }
        return null;
    }
    
}
