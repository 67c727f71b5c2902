package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Content of the support section of the setup dialog: the details of this installation that a support request
 * needs.
 */
final class SupportPanel2 extends JPanel {

    SupportPanel2() {
        setLayout(new MigLayout("insets 5 10 5 10", "[][grow,fill]", ""));

        DisplayText details = new DisplayText();
        addLine("Version", details.version);
        addLine("OS", details.osName);
        addLine("Java", details.javaVersion);
        addLine("Locale", details.location);
    }

    private void addLine(String name, String value) {
        add(new TextLabel(name + ":"));
        add(new TextLabel(value), "wrap");
    }
}
