package solvato;

import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A panel that builds its content from a swing worker: {@link #startWorker()} runs the worker,
 * which builds the content on the event dispatch thread through {@link #buildContent()} and then
 * fires "task_done".
 */
public abstract class AsyncPanel extends JPanel {

	/**
	 * Creates the panel; its content is built once {@link #startWorker()} is called.
	 */
	protected AsyncPanel() {
		super();
	}

	/**
	 * Builds the content of the panel. Runs on the event dispatch thread.
	 */
	protected abstract void buildContent();

	/**
	 * Starts the worker that builds the content of this panel.
	 *
	 * @return the running worker, which fires "task_done" when the content is built
	 */
	public final SwingWorker startWorker() {
		SwingWorker worker = new ContentWorker(this);
		worker.execute();
		return worker;
	}

	/**
	 * Leaves the space of a spacer; the spacing rows of the panel's layout give it.
	 */
	protected final void addSpacer() {
		revalidate();
	}

	/**
	 * Builds the content of the panel once the background part is through.
	 */
	static final class ContentWorker extends SwingWorker<Object, Object> {
		private AsyncPanel panel;

		ContentWorker(AsyncPanel panel) {
			this.panel = panel;
		}

		@Override
		protected final Object doInBackground() {
			return null;
		}

		@Override
		protected final void done() {
			panel.buildContent();
			panel.revalidate();
			panel.repaint();
			firePropertyChange("task_done", false, true);
		}
	}
}
