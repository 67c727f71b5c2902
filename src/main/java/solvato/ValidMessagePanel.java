/*
 * Fills a single white cell with a non-editable HTML text pane. The pane shows a message for the
 * licensed edition, followed by a bold notice read from the restart message entry.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

/**
 * Panel that shows a message about the licensed edition of the application
 */
final class ValidMessagePanel extends AsyncPanel {
  // Instance variables
  private ActivationDialog dialog;
  /**
   * Object construction with owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  ValidMessagePanel(ActivationDialog dialog) {
    super();

    this.dialog = dialog;
  }

  /**
   * Build ValidMessagePanel GUI
   */
  @Override
  protected final void buildContent() {
    setBackground(Color.white);

    double[][] border = {{TableLayout.FILL}, {TableLayout.FILL}};

    setLayout(new TableLayout(border));

    // Build the message
    String message;
    // Editions are checked in this order and the first match wins. The free edition gets an empty
    // message, so only the restart notice shows. When no edition matches, the valid_message_free
    // text is used.
    if (FeatureFlags.isProfessional()) {
      message = dialog.config.getString("activation/messages/message[@id='valid_message_professional']");
    } else if (FeatureFlags.isBasic()) {
      message = dialog.config.getString("activation/messages/message[@id='valid_message_basic']");
    } else if (FeatureFlags.isHome()) {
      message = dialog.config.getString("activation/messages/message[@id='valid_message_home']");
    } else if (FeatureFlags.isFree()) {
      message = "";
    } else {
      message = dialog.config.getString("activation/messages/message[@id='valid_message_free']");
    }

    // Both the message and the restart notice use sans-serif at 11pt.
    String text = "<div style=\"font-family:sans-serif;font-size:" + 11 + "pt;\">" + message + "</div>";
    text += "<br><div style=\"font-family:sans-serif;font-size:" + 11 + "pt;\"><b>" + dialog.config.getString("activation/messages/message[@id='restart']") + "</b></div>";

    JTextPane newMessageTextPane;

    add(newMessageTextPane = new JTextPane(), "0,0");
    newMessageTextPane.setEditable(false);
    newMessageTextPane.setContentType("text/html");
    newMessageTextPane.setText(text);
  }
}
