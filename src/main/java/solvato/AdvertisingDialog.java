/*
 * Frame that shows an info panel inside a scroll pane, centres itself whenever it is shown, and
 * loads its content through a background ImageLoadTask.
 */
package solvato;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Color;

import org.jdesktop.swingworker.SwingWorker;

public final class AdvertisingDialog extends IconFrame
{
    InfoPanelSwingXWSNew infoPanel;

    public AdvertisingDialog()
    {
        super();
        setSize(600, 600);
        infoPanel = new InfoPanelSwingXWSNew(null,550,550);
        infoPanel.setOpaque(true);
        infoPanel.setBackground(new Color(50,50,50));
        add(new ListScrollPane(infoPanel));
        pack();
    }

    @Override
    public final void setVisible(boolean b)
    {
        setLocationRelativeTo(null);
        super.setVisible(b);
    }

    public final void setPanelSize(int w, int h)
    {
        infoPanel.setWholePanelSize(w + 10, h + 10);
        pack();
        // Caps tall frames: if pack gives a height of 900, then 900 - 50 = 850 > 790, so the
        // height is set to 740.
        if ((getHeight() - 50) > 790) setSize(getWidth(), 740);
    }

    public final SwingWorker loadInBackground(String url)
    {
        ImageLoadTask task = new ImageLoadTask(this, url);
        task.execute();
        // The task is returned so the caller can wait on it or cancel the load.
        return task;
    }
}
