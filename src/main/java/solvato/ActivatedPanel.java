/*
 * Builds a white panel that shows an introductory message and the licensee name, registration
 * date, purchase ID and version in a TableLayout grid. AsyncPanel calls buildContent to build the
 * content.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextPane;

/**
 * Panel that shows the licence information of the activated application
 */
final class ActivatedPanel extends AsyncPanel {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction with owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  ActivatedPanel(ActivationDialog dialog) {
    super();

    this.dialog = dialog;
  }

  /**
   * Build ActivatedPanel GUI
   */
  @Override
  protected final void buildContent() {
    JTextPane infoTextPane;

    setBackground(Color.white);

    // Columns are preferred, a 100-pixel label column, a fill value column, 20 and 0. Rows are 20
    // on top, 80 for the intro pane, then 18-pixel rows 2, 4, 6 and 8 for label/value pairs,
    // separated by 5-pixel gaps.
    double[][] border = {{TableLayout.PREFERRED, 100, TableLayout.FILL, 20, 0}, {20, 80, 18, 5, 18, 5, 18, 5, 18, TableLayout.FILL}};

    setLayout(new TableLayout(border));

    // Show introduction
    String message = dialog.config.getString("activation/messages/message[@id='is_activated_message']");
    String text = "<div style=\"font-family:sans-serif;font-size:" + 11 + "pt;\">" + message + "</div>";

    // "1,1,2,1" spans the intro pane across the label and value columns of row 1.
    add(infoTextPane = new JTextPane(), "1,1,2,1");
    infoTextPane.setEditable(false);
    infoTextPane.setContentType("text/html");
    infoTextPane.setText(text);

    // Show licensee info
    add(dialog.config.getComponent("activation/jdialog[@id='activation']/jlabel[@id='name']"), "1,2");
    // A missing licence property is shown as "unregistered" rather than left blank.
    add(new TextLabel(FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("/Cs4Va5018a0fLlnQUwBTg=="), "unregistered")), "2,2");
    add(dialog.config.getComponent("activation/jdialog[@id='activation']/jlabel[@id='date']"), "1,4");

    // Registration date
    String dateString = FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("LHl1xhBHVHJs8mPNjAL7hQ=="), "?");
    Date date;
    DateFormat dateFormat;

    // The stored date is parsed as dd/MM/yyyy and shown again in MEDIUM style for the preferences
    // locale. If parsing fails, as with the "?" default, the exception is swallowed and the raw
    // string is displayed.
    try {
      dateFormat = new SimpleDateFormat("dd/MM/yyyy");
      date = dateFormat.parse(dateString);

      dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, SystemPreferences.getInstance().getLocale());
      dateString = dateFormat.format(date);
    } catch (Exception e) {
      // Ignore
    }

    add(new TextLabel(dateString), "2,4");
    add(dialog.config.getComponent("activation/jdialog[@id='activation']/jlabel[@id='purchase_id']"), "1,6");
    addSpacer();
    add(new TextLabel(FeatureFlags.getLicenceProperties().getProperty(CryptoLibrary.getInstance().decrypt("LHl1xhBHVHK0DbLrQ0558A=="), "unregistered")), "2,6");
    add(dialog.config.getComponent("activation/jdialog[@id='activation']/jlabel[@id='version']"), "1,8");
    // The version shown comes from FeatureFlags, not from the licence properties.
    add(new TextLabel(FeatureFlags.getVersionString()), "2,8");
  }
}
