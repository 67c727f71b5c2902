package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Popup menu of the cue button to load or save the cue points 1-6 of the current track.
 * There is one menu per player; its labels show the stored cue points.
 */
public final class CueMenu extends BaseMenu implements ActionListener {

    private static Map menus = new HashMap();

    private SoundPlayer player;
    private JMenu loadMenu;
    private JMenu saveMenu;
    private ComponentFactory translator = ComponentFactory.getInstance();

    /**
     * Returns the cue point menu of the given player.
     */
    public static synchronized CueMenu forPlayer(SoundPlayer player) {
        CueMenu menu = (CueMenu) menus.get(player);
        if (menu == null) {
            menu = new CueMenu(player);
            menus.put(player, menu);
        }
        return menu;
    }

    private CueMenu(SoundPlayer player) {
        this.player = player;
        loadMenu = new JMenu(translator.getString("soundplayer/b_cue/popupmenu/jmenuitem[@id='load_cue_point']/label"));
        add(loadMenu);
        saveMenu = new JMenu(translator.getString("soundplayer/b_cue/popupmenu/jmenuitem[@id='save_cue_point']/label"));
        add(saveMenu);
        for (int i = 0; i < 6; i++) {
            JMenuItem item = new JMenuItem("CUE " + (i + 1) + ": ");
            item.setActionCommand("load_cue_point" + (i + 1));
            item.addActionListener(this);
            loadMenu.add(item);

            item = new JMenuItem("CUE " + (i + 1) + ": ");
            item.setActionCommand("save_cue_point" + (i + 1));
            item.addActionListener(this);
            saveMenu.add(item);
        }
    }

    /**
     * Formats a time for the cue point labels.
     * @param millis the time in ms
     * @return mm:ss:hh
     */
    public static String formatTime(long millis) {
        return String.format("%02d:%02d:%02d", millis / 1000 / 60, millis / 1000 % 60, millis / 10 % 100);
    }

    /**
     * Updates the labels with the cue points stored for the current track.
     */
    public final void refresh() {
        TrackEntry track = player.getCurrentTrack();
        for (int i = 0; i < loadMenu.getItemCount(); i++) {
            String label = "CUE " + (i + 1) + ": ";
            if (track != null && track.getCuePoint(i) != -1) {
                label += formatTime(track.getCuePoint(i));
            }
            loadMenu.getItem(i).setText(label);
            saveMenu.getItem(i).setText(label);
        }
    }

    @Override
    public final void show(java.awt.Component invoker, int x, int y) {
        refresh();
        super.show(invoker, x, y);
    }

    public final void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        int bank = Integer.parseInt(command.substring(command.length() - 1)) - 1;
        if (command.startsWith("save_cue_point")) {
            player.saveCuePoint(bank);
        } else {
            player.loadCuePoint(bank);
        }
    }
}
