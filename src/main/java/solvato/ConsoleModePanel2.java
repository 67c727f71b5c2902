/*
 * Shows the inherited console-mode buttons panel in one transparent table cell.
 */
package solvato;

import info.clearthought.layout.TableLayout;

public final class ConsoleModePanel2
    extends ConsoleModePanel
{
    public ConsoleModePanel2()
    {
        ResourceStore.getInstance();

        setOpaque(false);

        // In TableLayout, -1 is the fill size and -2 the preferred size, so the cell spans the
        // width at its preferred height.
        double[][] sizes = { { -1.00 }, { -2.00 } };

        TableLayout layout = new TableLayout(sizes);

        setLayout(layout);

        add(createConsoleModeButtonsPanel(), "0,0");
    }
}
