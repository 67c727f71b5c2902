package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Extends AbstractAction with a label and an index.
 */
public class IndexedAction extends AbstractAction {
    
    private Logger logger = Logger.getLogger(this.getClass().getName());
    
    
    public String label;
    
    /**
     * Stores the index of the action, -1 if none.
     */
    public int index = -1;

    public IndexedAction() {

    }

    public IndexedAction(String label, int index) {
        super(label);
        this.index = index;
        this.label = label;
        
    }
    
    
    public void actionPerformed(ActionEvent e) {
        logger.info(e.toString());
    }
}
