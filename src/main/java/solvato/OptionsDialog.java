/*
 * Shows a single non-modal search dialog over the main frame. It has a full text tab and a detail
 * tab with six text fields and three from/to ranges. getInstance creates the dialog lazily. The
 * search button, the Enter key and several listener classes call back into it through the
 * package-level fields and methods. search reads the fields of the shown tab into a TagSnapshot,
 * clears the detail fields when the preference asks for it, hides the dialog and queues an
 * ApplyTask with the query on the event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The search dialog of the file archive: a full text search, or a detail search over single fields and
 * ranges of year, BPM and rating. The result is added as a group under "Search results".
 */
public final class OptionsDialog extends JDialog
{
    private static final String KEY = "filearchive/dialogs/dialog[@id='search']/";
    /**
     * The one dialog, created on the first getInstance call and kept afterwards.
     */
    private static OptionsDialog instance;
    /**
     * The same object as this; search hides the dialog through it.
     */
    final JDialog window = this;
    JTextField focusComponent;
    /**
     * Set to the full text field at the end of the constructor, before the window listener is
     * added.
     */
    JTextField initialFocus;
    /**
     * The search button, also returned by getOkButton.
     */
    JButton defaultButton;
    /**
     * Starts from the clear-detail-search preference; its changes go to ClearDetailSearchListener.
     */
    JCheckBox clearCheckBox;
    private JTabbedPane tabs;
    private JTextField fullTextField;
    private JTextField artistField;
    private JTextField titleField;
    private JTextField albumField;
    private JTextField genreField;
    private JTextField commentField;
    private JTextField fileNameField;
    private JTextField yearFromField;
    private JTextField yearToField;
    private JTextField bpmFromField;
    private JTextField bpmToField;
    private JTextField ratingFromField;
    private JTextField ratingToField;

    /**
     * Synchronized, so concurrent first calls still create just one dialog.
     */
    public static synchronized OptionsDialog getInstance()
    {
        if (instance == null) {
            instance = new OptionsDialog();
        }
        return instance;
    }

    private OptionsDialog()
    {
        // Owned by the main frame; the dialog is later centred over it with
        // setLocationRelativeTo(getOwner()).
        super(MainFrame.getInstance());
        Translations resources = Translations.getInstance();
        setTitle(resources.getText(KEY + "title"));
        // Non-modal, so the rest of the application stays usable while the dialog is open.
        setModal(false);

        fullTextField = new JTextField();
        // Columns: the label at its preferred width, a 5 px gap, then the field filling the rest.
        JPanel fullTextPanel = new JPanel(new TableLayout(new double[][] { { TableLayout.PREFERRED, 5, TableLayout.FILL }, { TableLayout.PREFERRED } }));
        fullTextPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fullTextPanel.add(new JLabel(resources.getText(KEY + "jlabel[@id='fulltext']")), "0,0");
        fullTextPanel.add(fullTextField, "2,0");

        artistField = new JTextField();
        titleField = new JTextField();
        albumField = new JTextField();
        genreField = new JTextField();
        commentField = new JTextField();
        fileNameField = new JTextField();
        // The six range bounds are narrow, five-column fields.
        yearFromField = new JTextField(5);
        yearToField = new JTextField(5);
        bpmFromField = new JTextField(5);
        bpmToField = new JTextField(5);
        ratingFromField = new JTextField(5);
        ratingToField = new JTextField(5);
        double p = TableLayout.PREFERRED;
        // Seven columns (label, gap, from field, gap, "to" label, gap, to field) and seventeen
        // rows: nine content rows at indexes 0, 2 … 16 with 5 px gaps between them.
        JPanel detailPanel = new JPanel(new TableLayout(new double[][] { { p, 5, TableLayout.FILL, 5, p, 5, TableLayout.FILL }, { p, 5, p, 5, p, 5, p, 5, p, 5, p, 5, p, 5, p, 5, p } }));
        detailPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        String[] labels = { "artist", "title", "album", "genre", "comment", "filename" };
        JTextField[] fields = { artistField, titleField, albumField, genreField, commentField, fileNameField };
        for (int i = 0; i < fields.length; i++) {
            detailPanel.add(new JLabel(resources.getText(KEY + "jlabel[@id='" + labels[i] + "']")), "0," + (i * 2));
            // The constraint "2,r,6,r" spans columns 2 to 6, so each text field covers both
            // halves; artist (i=0) gets "2,0,6,0" and file name (i=5) gets "2,10,6,10".
            detailPanel.add(fields[i], "2," + (i * 2) + ",6," + (i * 2));
        }
        String[] rangeLabels = { "year", "bpm", "rating" };
        JTextField[][] ranges = { { yearFromField, yearToField }, { bpmFromField, bpmToField }, { ratingFromField, ratingToField } };
        for (int i = 0; i < ranges.length; i++) {
            // Range rows follow the six text rows: year at (6+0)*2 = 12, bpm at 14 and rating at
            // 16, which is the last row.
            int row = (fields.length + i) * 2;
            detailPanel.add(new JLabel(resources.getText(KEY + "jlabel[@id='" + rangeLabels[i] + "']")), "0," + row);
            detailPanel.add(ranges[i][0], "2," + row);
            detailPanel.add(new JLabel(resources.getText(KEY + "jlabel[@id='to']")), "4," + row);
            detailPanel.add(ranges[i][1], "6," + row);
        }

        // Tab order is significant: index 0 is the full text tab and index 1 the detail tab, which
        // isDetailSearch tests.
        tabs = new JTabbedPane();
        tabs.addTab(resources.getText(KEY + "tab[@id='fulltext']"), fullTextPanel);
        tabs.addTab(resources.getText(KEY + "tab[@id='detail']"), detailPanel);

        clearCheckBox = new JCheckBox(resources.getText(KEY + "jcheckbox[@id='clear']"));
        // saveSettings reads the preference again later, not the state of this box.
        clearCheckBox.setSelected(SystemPreferences.getInstance().isClearDetailSearchEnabled());
        clearCheckBox.addItemListener(new ClearDetailSearchListener(this));

        defaultButton = new JButton(resources.getText(KEY + "jbutton[@id='search']"));
        defaultButton.addActionListener(new SearchActionListener(this));
        JButton closeButton = new JButton(resources.getText(KEY + "jbutton[@id='close']"));
        closeButton.addActionListener(new CloseDialogListener(this));
        JPanel buttons = new JPanel();
        buttons.add(defaultButton);
        buttons.add(closeButton);

        // The tabs take all spare height; below them come the check box row and the button row,
        // each after a 5 px gap.
        JPanel content = new JPanel(new TableLayout(new double[][] { { TableLayout.FILL }, { TableLayout.FILL, 5, p, 5, p } }));
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        content.add(tabs, "0,0");
        content.add(clearCheckBox, "0,2");
        content.add(buttons, "0,4");
        setContentPane(content);

        // WHEN_IN_FOCUSED_WINDOW lets Enter reach the "search" binding from whichever field has
        // focus; DialogAction is bound under that same key.
        content.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "search");
        content.getActionMap().put("search", new DialogAction(this));

        initialFocus = fullTextField;
        addWindowListener(new FocusOnActivateListener(this));
        // pack runs before setLocationRelativeTo, so centring uses the final size.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * @return true if the detail search is shown (its criteria are combined with OR)
     */
    public final boolean isDetailSearch()
    {
        // Index 1 is the detail tab, the second one added in the constructor.
        return tabs.getSelectedIndex() == 1;
    }

    public final JButton getOkButton()
    {
        return defaultButton;
    }

    /**
     * The Enter key: runs the search.
     */
    public final void confirm()
    {
        // Does nothing else; Enter and the search button lead to the same search.
        search();
    }

    /**
     * Builds the query from the fields, closes the dialog and adds the result group to the archive.
     */
    public final void search()
    {
        // Only the fields of the shown tab are read; the rest of the query stays as a new
        // TagSnapshot leaves it.
        TagSnapshot query = new TagSnapshot();
        if (isDetailSearch()) {
            query.album = artistField.getText().trim();
            query.title = titleField.getText().trim();
            query.comment = albumField.getText().trim();
            query.publisher = genreField.getText().trim();
            query.composer = commentField.getText().trim();
            query.genre = fileNameField.getText().trim();
            // Blank or non-numeric bounds become null through parseInteger and parseDouble.
            query.trackNumber = parseInteger(yearFromField);
            query.year = parseInteger(yearToField);
            query.gain = parseDouble(bpmFromField);
            query.peak = parseDouble(bpmToField);
            query.rating = parseInteger(ratingFromField);
            query.playCount = parseInteger(ratingToField);
        } else {
            query.artist = fullTextField.getText().trim();
        }
        // Clearing happens before hiding, so the fields are already empty when the dialog opens
        // again; the query keeps the strings it has already read.
        saveSettings(this, query);
        window.setVisible(false);
        // invokeLater makes ApplyTask run after the current event has finished, when the dialog is
        // already hidden.
        SwingUtilities.invokeLater(new ApplyTask(this, query));
    }

    /**
     * Keeps or clears the detail fields as the preferences say, after a search or when the dialog is closed.
     */
    static void saveSettings(OptionsDialog dialog, TagSnapshot query)
    {
        // Clears only the twelve detail fields; the full text field always keeps its text. With
        // the preference off, every field keeps its text for the next opening.
        if (SystemPreferences.getInstance().isClearDetailSearchEnabled()) {
            JTextField[] fields = { dialog.artistField, dialog.titleField, dialog.albumField, dialog.genreField, dialog.commentField,
                dialog.fileNameField, dialog.yearFromField, dialog.yearToField, dialog.bpmFromField, dialog.bpmToField,
                dialog.ratingFromField, dialog.ratingToField };
            for (JTextField field : fields) {
                field.setText("");
            }
        }
    }

    private static Integer parseInteger(JTextField field)
    {
        try {
            // Trimmed first: " 1999 " gives 1999, while "" or "19.5" throws and gives null.
            return Integer.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDouble(JTextField field)
    {
        try {
            // A comma becomes a point, so "120,5" gives 120.5; empty or other text throws and
            // gives null.
            return Double.valueOf(field.getText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
