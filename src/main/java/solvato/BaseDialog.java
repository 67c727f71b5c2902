package solvato;

import javax.swing.JDialog;

public abstract class BaseDialog extends JDialog {

}
