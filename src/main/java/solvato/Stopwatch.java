/*
 * Measures the time between start and stop on either the millisecond or the nanosecond clock;
 * logLap prints its text and restarts, and logElapsed stops and prints the duration.
 */
package solvato;

public final class Stopwatch {
	private long startTime;
	private long endTime;
	private boolean useNano = false;

	public Stopwatch() {
	}

	public Stopwatch(boolean useNano) {
		this.useNano = true;
	}

	public final void start() {
		if (useNano) {
			startTime = System.nanoTime();
			return;
		}
		startTime = System.currentTimeMillis();
	}

	public final void logLap(String s) {
		System.out.println(s);
		start();
	}

	public final void logElapsed(String s) {
		stop();
		System.out.println(s + " - Duration: " + formatElapsed());
	}

	/**
	 * Returns the raw difference in the chosen clock's unit; formatElapsed turns nanoseconds into
	 * whole milliseconds, so 2,500,000 ns prints "[2 ms]".
	 */
	public final long stop() {
		if (useNano) {
			endTime = System.nanoTime();
		} else {
			endTime = System.currentTimeMillis();
		}
		return getElapsed();
	}

	public final String formatElapsed() {
		if (useNano) {
			return "[" + String.valueOf(getElapsed() / 1000000L) + " ms]";
		}
		return "[" + String.valueOf(getElapsed()) + " ms]";
	}

	private long getElapsed() {
		return endTime - startTime;
	}
}
