/*
 * Singleton that owns one Swing timer firing every 50 ms on the event dispatch thread and passes
 * each tick to the listeners in list order. The timer starts when the instance is first created,
 * and MixerRoot.stopTimer stops it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.Timer;

public final class TickDispatcher implements ActionListener {
	private static TickDispatcher instance;
	private LinkedList listeners = new LinkedList<>();
	private Timer timer;
	private int delay = 50;

	public static synchronized TickDispatcher getInstance() {
		if (instance == null) {
			instance = new TickDispatcher();
		}
		return instance;
	}

	private TickDispatcher() {
		timer = new Timer(delay, this);
		timer.setCoalesce(true);
		TickDispatcher dispatcher = this;
		if (!timer.isRunning()) {
			dispatcher.timer.start();
		}
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// size() is read again on each pass, so a listener added during a tick is also called in
		// that same tick.
		for (int i = 0; i < listeners.size(); i++) {
			((ActionListener) listeners.get(i)).actionPerformed(event);
		}
	}

	public final void stopTimer() {
		if (timer.isRunning()) {
			timer.stop();
		}
	}
}
