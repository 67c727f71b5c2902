/*
 * Builds a popup with a load submenu and a save submenu, each holding six numbered loop slots.
 * Showing the popup first relabels every slot with the current track's stored start and end times,
 * and it stays hidden when no track is loaded. Choosing a save slot stores the deck's current loop
 * start and end under that slot and then relabels. Choosing a load slot applies the stored range
 * to the player if one exists.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Popup menu to load or save the loop ranges of the current track.
 */
public final class LoopRangeMenu extends BaseMenu implements
        ActionListener {

    private SoundPlayer player;
    private Logger logger = Logger.getLogger(getClass().getName());
    private JMenu loadMenu;
    private JMenu saveMenu;
    private ComponentFactory translator = ComponentFactory.getInstance();

    /**
     * Creates the menu for the given player.
     */
    public LoopRangeMenu(SoundPlayer player) {
        this.player = player;
        loadMenu = new JMenu(translator.getString("soundplayer/b_loop/popupmenu/jmenuitem[@id='load_loop_range']/label"));
        loadMenu.addActionListener(this);
        add(loadMenu);
        saveMenu = new JMenu(translator.getString("soundplayer/b_loop/popupmenu/jmenuitem[@id='save_loop_range']/label"));
        saveMenu.addActionListener(this);
        add(saveMenu);
        // Each slot's action command ends with its one-based number, which the handler reads back
        // as a single final character.
        for (int i = 0; i < 6; i++) {
            JMenuItem item = new JMenuItem("LOOP " + (i + 1) + ": ");
            item.setActionCommand("load_loop_range" + (i + 1));
            item.addActionListener(this);
            loadMenu.add(item);

            item = new JMenuItem("LOOP " + (i + 1) + ": ");
            item.setActionCommand("save_loop_range" + (i + 1));
            item.addActionListener(this);
            saveMenu.add(item);
        }
    }

    /**
     * Updates the menu item labels with the loop ranges stored for the current track.
     * @return true if the labels were updated, false if no track is loaded.
     */
    private boolean refreshMenuLabels() {
        Track track = player.getCurrentTrack();
        if (track == null) {
            return false;
        }
        // The same index addresses both submenus, which are filled in step, and the zero-based
        // index is the key that saving uses.
        for (int i = 0; i < loadMenu.getItemCount(); i++) {
            String label = "LOOP " + (i + 1) + ": ";
            // add loop range times if they exist:
            if (track.getLoopPoints() != null && track.getLoopPoints().containsKey(i)) {
                long[] looprange = (long[]) track.getLoopPoints().
                        get(i);
                // Milliseconds become minutes, seconds and hundredths; for example, 83450 gives
                // 83450/1000/60 = 1, 83450/1000%60 = 23 and 83450/10%100 = 45, so the label shows
                // "01:23:45".
                label += String.format("%02d:%02d:%02d",
                        looprange[0] / 1000 / 60, looprange[0] / 1000 % 60,
                        looprange[0] / 10 % 100)
                        + " - " + String.format("%02d:%02d:%02d",
                        looprange[1] / 1000 / 60, looprange[1] / 1000 % 60,
                        looprange[1] / 10 % 100);
            }
            loadMenu.getItem(i).setText(label);
            saveMenu.getItem(i).setText(label);
        }
        return true;
    }

    public final void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // Only the save branch uses the deck's current loop bounds.
        long loopStart = player.getDeck().getLoopStart();
        long loopEnd = player.getDeck().getLoopEnd();
        // Any command without the save prefix falls through to the load branch.
        if (command.indexOf("save_loop_range") != -1) {
            // The last digit minus one gives the zero-based bank, so "save_loop_range3" maps to
            // bank 2.
            int bank = Integer.parseInt(
                    command.substring(command.length() - 1)) - 1;
            logger.info("save loop range to bank " + bank);
            TrackEntry track = player.getCurrentTrack();
            boolean saved = ArchiveManager.getInstance().saveLoopRange(track, bank, loopStart, loopEnd);
            // A failed save is only logged, and the labels are refreshed either way.
            if (!saved) {
                logger.warning("Couldn't save loop range " + loopStart + " for file " + track);
            }
            refreshMenuLabels();
        } else {
            int bank = Integer.parseInt(
                    command.substring(command.length() - 1)) - 1;
            // apply the stored loop range:
            if (player.getCurrentTrack().getLoopPoints() != null && player.getCurrentTrack().getLoopPoints().containsKey(bank)) {
                long[] looprange = player.getCurrentTrack().getLoopPoint(bank);
                player.setLoopRange(looprange);
            }
        }
        // The popup closes after either action.
        setVisible(false);
    }

    @Override
    public final void show(Component invoker, int x, int y) {
        // Without a current track, the popup is not shown.
        if (refreshMenuLabels()) {
            super.show(invoker, x, y);
        }
    }
}
