/*
 * Puts a label and a search field at the right of a one-row bar and refilters the owner's track
 * table on every edit of that field. Each document change calls applySearch. applySearch either
 * drops the quick search or installs a fresh QuickSearchFilter built from the trimmed text. The
 * filter keeps a row when any of three fixed columns contains the text.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * The status bar below the file archive table with the quick search field: typing filters the
 * shown tracks by artist, title and file name.
 */
public final class StatusPanel extends JPanel
{
    /**
     * Column indices checked by QuickSearchFilter.test; only the first is passed to the
     * PatternFilter constructor.
     */
    private static final int[] SEARCH_COLUMNS = { 3, 4, 5 };
    private AppFrames owner;
    private JTextField searchField;

    public StatusPanel(final AppFrames owner)
    {
        this.owner = owner;
        // Column 0 takes all spare width and column 1 fits the label. Column 2 is a 5-pixel gap
        // and column 3 gives the field a fixed 160 pixels. There is one row, filling the height.
        double[][] size = { { TableLayout.FILL, TableLayout.PREFERRED, 5, 160 }, { TableLayout.FILL } };
        setLayout(new TableLayout(size));
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

        add(new JLabel(Translations.getInstance().getText("filearchive/search/label")), "1,0");
        searchField = new JTextField();
        searchField.getDocument().addDocumentListener(new QuickSearchDocumentListener());
        searchField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e)
            {
                // Emptying the text is a document removal, so the listener reruns applySearch and
                // the filter is dropped.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    searchField.setText("");
                }
            }
        });
        add(searchField, "3,0");
    }

    /**
     * Moves the focus to the quick search field.
     */
    public final void activate()
    {
        searchField.requestFocusInWindow();
        searchField.selectAll();
    }

    private void applySearch()
    {
        String text = searchField.getText().trim();
        // Whitespace-only text counts as empty. For example, "  " calls applyFilters with no
        // filter instead of searching for spaces.
        if (text.length() == 0) {
            owner.getTrackTable().applyFilters();
        } else {
            owner.getTrackTable().applyFilters(new QuickSearchFilter(text));
        }
    }

    private final class QuickSearchDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            applySearch();
        }

        public void removeUpdate(DocumentEvent e)
        {
            applySearch();
        }

        public void changedUpdate(DocumentEvent e)
        {
            applySearch();
        }
    }

    /**
     * Keeps the rows where one of the searched columns contains the text.
     */
    static final class QuickSearchFilter extends PatternFilter
    {
        QuickSearchFilter(String text)
        {
            // Pattern.quote makes the text literal, so "a.b" matches "a.b" but not "axb". Because
            // test uses find, the text may sit anywhere in the cell.
            super(Pattern.quote(text), Pattern.CASE_INSENSITIVE, SEARCH_COLUMNS[0]);
        }

        @Override
        public boolean test(int row)
        {
            for (int column : SEARCH_COLUMNS) {
                // Columns the adapter reports as not testable are skipped, and null cell values
                // never match.
                if (adapter.isTestable(column)) {
                    Object value = getInputValue(row, column);
                    if (value != null && pattern.matcher(value.toString()).find()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
