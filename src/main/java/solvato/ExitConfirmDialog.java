/*
 * Builds its radio buttons from localized texts and preselects them from the stored closing
 * preferences. OK may store the choice and then carries it out; Cancel or closing the window only
 * disposes the dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asked when the main frame's close button is pressed: quit, minimise to the tray or switch to
 * mini mode. With "don't ask again" the choice is stored in the preferences that
 * {@link MainFrameListener} reads.
 */
public final class ExitConfirmDialog extends JDialog implements ActionListener {

	/**
	 * Prefix of the dialog's own translation keys; the OK and Cancel texts come from the general
	 * section instead.
	 */
	private static final String KEY = "main/frame_closing_dialog/";

	private MainFrame frame;

	JRadioButton quitButton;
	JRadioButton trayButton;
	JRadioButton miniModeButton;
	JCheckBox dontAskBox;
	JButton okButton;
	JButton cancelButton;

	public ExitConfirmDialog(MainFrame frame) {
		super(frame, true);
		this.frame = frame;
		Translations language = Translations.getInstance();
		setTitle(language.getText(KEY + "title"));

		JPanel choices = new JPanel(new GridLayout(0, 1, 0, 4));
		choices.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
		choices.add(new JLabel(language.getText(KEY + "message")));
		quitButton = new JRadioButton();
		language.localize(quitButton, KEY + "jradiobutton[@id='quit']");
		trayButton = new JRadioButton();
		language.localize(trayButton, KEY + "jradiobutton[@id='tray']");
		miniModeButton = new JRadioButton();
		language.localize(miniModeButton, KEY + "jradiobutton[@id='minimode']");
		ButtonGroup group = new ButtonGroup();
		group.add(quitButton);
		group.add(trayButton);
		group.add(miniModeButton);
		SystemPreferences preferences = SystemPreferences.getInstance();
		// If both stored flags are true, the tray wins; with neither set, quit is preselected.
		if (preferences.isTrayOnFrameClosing()) {
			trayButton.setSelected(true);
		} else if (preferences.isMinimodeOnFrameClosing()) {
			miniModeButton.setSelected(true);
		} else {
			quitButton.setSelected(true);
		}
		choices.add(quitButton);
		choices.add(trayButton);
		choices.add(miniModeButton);
		dontAskBox = new JCheckBox();
		language.localize(dontAskBox, KEY + "jcheckbox[@id='dont_ask_again']");
		choices.add(dontAskBox);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton();
		language.localize(okButton, "general/jbutton[@id='ok']");
		okButton.addActionListener(this);
		cancelButton = new JButton();
		language.localize(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(choices, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter confirms the current choice.
		getRootPane().setDefaultButton(okButton);
		// Closing by the window frame fires no button action, so it acts like Cancel.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(frame);
	}

	/**
	 * The dialog is disposed first for both buttons; only OK goes on.
	 */
	public final void actionPerformed(ActionEvent e) {
		dispose();
		if (e.getSource() != okButton) {
			return;
		}
		if (dontAskBox.isSelected()) {
			SystemPreferences preferences = SystemPreferences.getInstance();
			// Both flags are written from the radio state, so a stored quit clears them both. For
			// example, mini mode with the box ticked stores ask=false, tray=false, minimode=true.
			preferences.setAskOnFrameClosing(false);
			preferences.setTrayOnFrameClosing(trayButton.isSelected());
			preferences.setMinimodeOnFrameClosing(miniModeButton.isSelected());
		}
		// The choice is carried out whether or not it was stored.
		if (trayButton.isSelected()) {
			frame.minimizeToTray();
		} else if (miniModeButton.isSelected()) {
			MainFrame.showMiniMode();
		} else {
			frame.requestShutdown(false);
		}
	}
}
