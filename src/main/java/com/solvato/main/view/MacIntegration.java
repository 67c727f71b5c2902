package com.solvato.main.view;

import java.awt.Desktop;
import java.awt.event.ActionEvent;

import solvato.MacQuitListener;
import solvato.MainFrame;

/**
 * The Mac OS X integration that MainFrame loads by reflection on Mac systems: the application menu's quit goes
 * through MacQuitListener.
 */
public final class MacIntegration
{
	public MacIntegration(final MainFrame frame)
	{
		final MacQuitListener quitListener = new MacQuitListener(this, frame);
		if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER))
		{
			Desktop.getDesktop().setQuitHandler((event, response) -> {
				response.cancelQuit();
				quitListener.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "quit"));
			});
		}
	}
}
