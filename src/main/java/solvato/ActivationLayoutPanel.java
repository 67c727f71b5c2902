package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel to create the layout for the initial activation panel
 */
final class ActivationLayoutPanel extends AsyncPanel {
  // Instance variables
  private ActivationDialog dialog;

  /**
   * Object construction with owning ActivationDialog
   *
   * @param dialog owning ActivationDialog
   */
  ActivationLayoutPanel(ActivationDialog dialog) {
    super();

    this.dialog = dialog;
  }

  /**
   * Build ActivationPanel GUI
   */
  @Override
  protected final void buildContent() {
    double[][] size = {{163, TableLayout.FILL}, {TableLayout.FILL, -3}};

    TableLayout layout = new TableLayout(size);

    dialog.mainPanel.setLayout(layout);

    // Add image panel
    JPanel backgroundPanel = dialog.createBackgroundPanel();

    dialog.mainPanel.add(backgroundPanel, "0,0,0,1");
    // Add layout panel for all non-image content
    dialog.contentPanel = ActivationDialog.createContentPanel(dialog);
    dialog.contentPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
    dialog.mainPanel.add(dialog.contentPanel, "1,0");
    // Add button panel at bottom
    dialog.buttonPanel = ActivationDialog.createButtonPanel(dialog);
    dialog.mainPanel.add(dialog.buttonPanel, "1,1");
    dialog.showLicenceInfo();
  }
}
