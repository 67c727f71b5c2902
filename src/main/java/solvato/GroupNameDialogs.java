package solvato;

import javax.swing.JOptionPane;

/**
 * This class provides helper methods to open and handle the dialogs for
 * entering or changing group names.
 * 
 */
public final class GroupNameDialogs extends JOptionPane {
  /**
   * Opens rename group dialog for FileArchive.
   * 
   */
  public static void renameGroup(TreeNode2 node) {
    String title = Translations.getInstance().getString("filearchive,dialogs,fa_rename_group,title");
    String message = Translations.getInstance().getString("filearchive,dialogs,fa_rename_group,message");

    String name = (String) WindowUtils.showInputDialog(MainFrame.getInstance(), message, title, JOptionPane.PLAIN_MESSAGE, null, null, node.getName2());
    if(name != null) node.setName(name);
  }

  /**
   * Opens a new group dialog for FileArchive.
   * 
   * @return The created group
   */
  public static Folder newGroup() {
    Folder name = null;
    String title = Translations.getInstance().getString("filearchive,dialogs,fa_new_group,title");
    String message = Translations.getInstance().getString("filearchive,dialogs,fa_new_group,message");
    String newName = (String) 
    WindowUtils.showInputDialog(MainFrame.getInstance(), message, title, JOptionPane.PLAIN_MESSAGE, null, null, "");    
    if(newName != null) name = new Folder(newName);
    return name;
  }

} // end of class
