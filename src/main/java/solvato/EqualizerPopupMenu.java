/*
 * Popup menu for an EqualizerPanel, created once and shared, that turns clicks on its items into
 * preset load, preset save or reset calls on that panel. The constructor registers it with the
 * component factory under a fixed key. actionPerformed picks the panel call by the clicked
 * component's name and then hides the menu.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EqualizerPopupMenu extends BaseMenu implements ActionListener{
    private static EqualizerPopupMenu instance;

    /**
     * Only the first call builds the menu. The equalizer passed on any later call is ignored and
     * the first panel stays in use.
     */
    public static EqualizerPopupMenu getInstance(EqualizerPanel equalizer){
        if(instance == null){
            instance = new EqualizerPopupMenu(equalizer);
        }
        return instance;
    }

    private EqualizerPanel equalizer;

    private EqualizerPopupMenu(EqualizerPanel eq) {
        this.equalizer = eq;
        ComponentFactory.getInstance().register("master/equalizer/popupmenu", this, this);
    }


    public final void actionPerformed(ActionEvent e){
        Component c = (Component)e.getSource();
        String name = c.getName();

        // A name that matches none of the three items calls nothing, but the menu is still hidden.
        if(name.equals("load_preset")){
            equalizer.loadPreset();
        }else if(name.equals("save_preset")){
            equalizer.savePreset();
        }else if(name.equals("reset_equalizer")){
            equalizer.resetAll();
        }
        setVisible(false);
    }

    @Override
    protected final void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    @Override
    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }
}
