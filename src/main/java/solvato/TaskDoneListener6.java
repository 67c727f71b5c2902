package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

/**
 * Listener that shows the first card when a task has been done.
 */
final class TaskDoneListener6 implements PropertyChangeListener
{
	private DemoDialogExtended owner;

	TaskDoneListener6(DemoDialogExtended owner)
	{
		this.owner = owner;
	}

	/** Shows the first card and resizes the dialog once the task is done. */
	public final void propertyChange(PropertyChangeEvent changeEvent)
	{
		if (changeEvent.getPropertyName().equals("task_done"))
		{
			owner.cardLayout.show(owner.cardPanel, "card1");
			// Resize to background height
			try
			{
				SkinPanelUI panelUi = ((SkinPanelUI)owner.cardContent.getUI());
				Icon image = panelUi.getBackground();
				owner.resizeDialog(owner.dialog.getWidth(), image.getIconHeight() + 47);
			}
			catch (Exception ex)
			{
				// Ignore
			}
		}
	}
}
