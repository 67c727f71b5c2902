/*
 * Builds the light-controller options page. It has a controller picker and a network section with
 * host, port, an enable check box and a read-only status area. Controls start from
 * LightPreferences. apply reloads them from the preferences, and discardChanges writes them back
 * only when feature 4 is on. The page's worker reports completion through
 * LightControllerTaskDoneListener, which then enables or disables the controls by that feature.
 */
package solvato;

import com.solvato.preferences.LightPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.jdesktop.swingworker.SwingWorker;

public final class LightControllerPage extends OptionsPanelBase {

    ComponentFactory resources;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private SafeComboBox lightControllerCombo;
    private TextField hostField;
    ThemedCheckBox enableBox;
    private TextField portField;
    /**
     * Read-only status text, written by ConnectionTestWorker with the connection result.
     */
    TextArea statusArea;

    public LightControllerPage() {

        this.resources = ComponentFactory.getActiveInstance();
        // The worker returned here is watched for a task_done property, which triggers
        // updateEnabledState.
        SwingWorker worker = this.startWorker();
        worker.addPropertyChangeListener(new LightControllerTaskDoneListener(this));
    }

    @Override
    protected final void buildContent() {

        this.setLayout(new BorderLayout());

        SectionContainer sections = new SectionContainer();

        ThemedPanel controllerPanel = new ThemedPanel(sections);
        controllerPanel.setTitle(this.
                resources.getString(
                        "setup/lightcontroller/label[@id='headline_lightcontroller']/text"));

        if (!FeatureFlags.isFeatureEnabled(4)) {
            controllerPanel.setTitle(controllerPanel.getTitle() + " (ONLY " +
                    "SolvaTo Professional".toUpperCase() + ")");
        }


        ThemedPanel controllerContent = controllerPanel;
        // Columns: 10-pixel margins around a filling centre column that holds every control.
        TableLayout controllerLayout = new TableLayout(
                new double[][] {
                        { 10, TableLayout.FILL, 10 },
                        { TableLayout.PREFERRED } });
        controllerLayout.setVGap(3);
        controllerContent.setLayout(controllerLayout);

        ImageIcon madrixLogo = new ImageIcon(this.getClass().getResource(
                "/res/pics/light/madrix_logo.png"));
        madrixLogo.setDescription("MADRIX\u00ae lighting control software");

        // The picker holds exactly one item, the logo, so only index 0 is a valid selection.
        this.lightControllerCombo = new SafeComboBox(new ImageIcon[] {
                                                     madrixLogo });
        this.lightControllerCombo.setRenderer(new DeviceCellRenderer());

        int selectedItem = LightPreferences.getInstance().getLightController();

        // A stored index is applied only when it is below the item count. With one item, a stored
        // 0 is applied and a stored 1 is skipped.
        if (selectedItem < this.lightControllerCombo.getItemCount()) {
            this.lightControllerCombo.setSelectedItem(selectedItem);
        }

        controllerContent.add(this.lightControllerCombo, "1,0");

        controllerPanel.setCollapsed(false);

        sections.add(controllerPanel);


        ThemedPanel networkPanel = new ThemedPanel(sections);
        networkPanel.setTitle(this.resources.getString(
                "setup/lightcontroller/label[@id='headline_preferences']/text"));

        if (!FeatureFlags.isFeatureEnabled(4)) {
            networkPanel.setTitle(networkPanel.getTitle() + " (ONLY " +
                    "SolvaTo Professional".toUpperCase() + ")");
        }


        ThemedPanel networkContent = networkPanel;
        // Rows: host label, host field, port label, port field, a 15-pixel gap, the check box,
        // another 15-pixel gap, then the status area.
        TableLayout networkLayout = new TableLayout(
                new double[][] {
                        { 10, TableLayout.FILL, 10 },
                        { TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, 15, TableLayout.PREFERRED, 15, TableLayout.PREFERRED } });
        networkLayout.setVGap(3);
        networkContent.setLayout(networkLayout);

        TextLabel hostLabel = new TextLabel(this.resources.getString(
                "setup/lightcontroller/label[@id='host']/text"));
        networkContent.add(hostLabel, "1,0");

        this.hostField = new TextField(LightPreferences.getInstance().getMadrixHost());
        networkContent.add(this.hostField, "1,1");

        TextLabel portLabel = new TextLabel(this.resources.getString(
                "setup/lightcontroller/label[@id='port']/text"));
        networkContent.add(portLabel, "1,2");

        // The stored integer port is shown as text; discardChanges parses it back.
        this.portField = new TextField(String.valueOf(LightPreferences.getInstance().
                                                      getMadrixPort()));
        networkContent.add(this.portField, "1,3");

        this.enableBox = new ThemedCheckBox();

        this.resources.bindCheckBox(this.enableBox,
                                     "setup/lightcontroller/jcheckbox[@id='enable']");

        this.enableBox.addItemListener(new EnableConnectionListener(this));

        networkContent.add(this.enableBox, "1,5");

        // Wrapped at word boundaries, five rows high and not editable, so only code sets its text.
        this.statusArea = new TextArea();
        this.statusArea.setWrapStyleWord(true);
        this.statusArea.setLineWrap(true);
        this.statusArea.setRows(5);
        this.statusArea.setEditable(false);

        networkContent.add(this.statusArea, "1,7");

        networkPanel.setCollapsed(false);

        sections.add(networkPanel);

        this.add(sections, BorderLayout.CENTER);
    }

    public final void updateEnabledState() {

        if (!FeatureFlags.isFeatureEnabled(4)) {
            this.lightControllerCombo.setEnabled(false);
            this.enableBox.setEnabled(false);
            this.hostField.setEnabled(false);
            this.portField.setEnabled(false);
        } else {
            this.hostField.setEnabled(true);
            this.portField.setEnabled(true);
            this.lightControllerCombo.setEnabled(true);
            this.enableBox.setEnabled(true);
        }
    }

    @Override
    public final void discardChanges() {

        // Without feature 4 nothing is saved, so edits made on the page are dropped.
        if (FeatureFlags.isFeatureEnabled(4)) {
            LightPreferences prefs = LightPreferences.getInstance();

            prefs.setMadrixEnabled(this.enableBox.isSelected());

            prefs.setMadrixHost(this.hostField.getText());

            // Port text is parsed without trimming. "8080" is stored, but "abc", "" or " 8080"
            // throw, which is logged while the port keeps its old value. The host, enable flag and
            // controller index are still saved.
            try {
                prefs.setMadrixPort(Integer.valueOf(this.portField.getText()));
            } catch (NumberFormatException e) {
                this.logger.log(Level.WARNING, "", e);
            }

            LightPreferences.getInstance().setLightController(this.
                    lightControllerCombo.getSelectedIndex());
        }
    }

    @Override
    public final void apply() {
        this.lightControllerCombo.setSelectedItem(LightPreferences.getInstance().
                getLightController());
        this.hostField.setText(LightPreferences.getInstance().getMadrixHost());
        this.portField.setText(String.valueOf(LightPreferences.getInstance().
                getMadrixPort()));
        this.enableBox.setSelected(LightPreferences.getInstance().
                                   isMadrixEnabled());
    }

    @Override
    public final void refresh() {
    }
}
