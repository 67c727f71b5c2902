package solvato;

/**
 * The average of the last values added. Used for the remaining time of a task and for the interval
 * between events, which {@link #update()} records.
 */
public final class MovingAverage {

	/** The last values, used as a ring */
	private double[] values;

	/** Number of values held, at most values.length */
	private int count;

	/** Index where the next value goes */
	private int next;

	/** Time of the last update in milliseconds, or -1 before the first one */
	private long lastUpdate = -1;

	/**
	 * Creates an average over the given number of values.
	 *
	 * @param size the number of last values averaged
	 */
	public MovingAverage(int size) {
		values = new double[size];
	}

	/**
	 * Adds a value; the oldest value drops out once the average is full.
	 *
	 * @param value the value to add
	 */
	public final synchronized void add(double value) {
		values[next] = value;
		next = (next + 1) % values.length;
		if (count < values.length) {
			count++;
		}
	}

	/**
	 * @return the average of the values held, 0 if there are none
	 */
	public final synchronized double getAverage() {
		if (count == 0) {
			return 0;
		}
		double sum = 0;
		for (int i = 0; i < count; i++) {
			sum += values[i];
		}
		return sum / count;
	}

	/**
	 * Records an event: adds the milliseconds passed since the previous event.
	 */
	public final synchronized void update() {
		long now = System.currentTimeMillis();
		if (lastUpdate >= 0) {
			add(now - lastUpdate);
		}
		lastUpdate = now;
	}
}
