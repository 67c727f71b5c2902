/*
 * Static helpers for Swing tables: one sets column widths, and two save a table's selected view
 * rows as a comma-separated string and add those rows back later.
 */
package solvato;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class TableSelectionUtils {
    private static Logger logger = Logger.getLogger(TableSelectionUtils.class.getName());

    /**
     * A width of -1 leaves that property as it is: (col, 20, -1, 80) sets the minimum to 20 and
     * the preferred width to 80 and keeps the maximum.
     */
    public static void setColumnWidths(TableColumn tableColumn, int minWidth, int maxWidth, int preferredWidth) {
        if (minWidth != -1) {
            tableColumn.setMinWidth(minWidth);
        }
        if (maxWidth != -1) {
            tableColumn.setMaxWidth(maxWidth);
        }
        if (preferredWidth != -1) {
            tableColumn.setPreferredWidth(preferredWidth);
        }
    }

    /**
     * Returns null for a null table and an empty string when nothing is selected; selected rows 2,
     * 5 and 7 give "2,5,7".
     */
    public static String selectedRowsToString(JTable table) {
        if (table == null) {
            return null;
        }
        String result = "";
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows == null) {
            return result;
        }
        int[] rows = selectedRows;
        int count = selectedRows.length;
        for (int i = 0; i < count; ++i) {
            int row = rows[i];
            result = String.valueOf(result) + row + ",";
        }
        // Drops the trailing comma left by the loop; an empty result has no comma and stays empty.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Adds each listed row to the table's existing selection without clearing it first, so callers
     * wanting only the saved rows must clear the selection beforehand. A null table or string does
     * nothing.
     */
    public static void restoreRowSelection(JTable table, String selection) {
        if (table == null || selection == null) {
            return;
        }
        StringTokenizer tokenizer = new StringTokenizer(selection, ",");
        if (tokenizer.countTokens() > 0) {
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                int row = 0;
                try {
                    Integer parsed = Integer.valueOf(token);
                    row = parsed;
                    table.getSelectionModel().addSelectionInterval(row, row);
                }
                catch (NumberFormatException numberFormatException) {
                    logger.log(Level.WARNING, "", numberFormatException);
                }
            }
        }
    }
}
