/*
 * Sleeps for a fixed interval of 1000 ms in an endless loop and, after each sleep, fires a change
 * event on a lazily created EventSource whose listeners are added through addListener. start2 runs
 * this loop on a single thread that it creates on first use.
 */
package solvato;

import java.util.logging.Logger;

final class TickTimer implements Runnable {
    private long intervalMillis = 1000; //default = 1s

    private synchronized long getIntervalMillis() {
        return intervalMillis;
    }

    private EventSource task;
    private EventSource getTask() {
        if (task == null) {
            task = new EventSource(this);
        }
        return task;
    }

    /**
     * Periodically notifies the registered listeners.
     */
    public final void run() {
        while (true) {
            try {
                // An interrupt is ignored: the sleep ends early and the loop fires at once instead
                // of stopping.
                Thread.sleep(this.getIntervalMillis());
            } catch (InterruptedException ex) {
            }
            this.getTask().fireChanged();
        }
    }

    public final void addListener(Listener listener) {
        this.getTask().addListener(listener);
    }

    private Thread thread;

    public final synchronized void start2() {
        // erzeuge einen Thread nur dann, wenn noch keiner vorhanden ist!
        try {
            if (thread == null) {
                thread = new Thread(this);
            }
            // A second call finds the thread already started, so Thread.start throws
            // IllegalThreadStateException. That is only logged, so just one loop ever runs.
            thread.start();
        } catch (IllegalThreadStateException ex) {
            Logger.getLogger("um").info("Timer::"+ex.toString());
        }
    }
}
