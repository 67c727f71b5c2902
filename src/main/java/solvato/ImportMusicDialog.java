/*
 * Shows a dialog that offers to import a music folder, prefilled with the user's default music
 * directory. The constructor lays out the components and makes the dialog visible, so creating it
 * is enough to show it. Its three listeners call back into it: browsing writes folderField and
 * subfolders directly, import and cancel both run saveAndClose, and import then scans the chosen
 * folder.
 */
package solvato;

import com.jidesoft.swing.AutoResizingTextArea;
import com.solvato.preferences.SystemPreferences;

import java.io.File;

import net.miginfocom.swing.MigLayout;

public final class ImportMusicDialog extends BaseDialog {
  TextField folderField;
  /**
   * Stays true unless a browse picks a folder, after which it mirrors the chooser's
   * include-subdirectories setting.
   */
  boolean subfolders = true;
  private BaseCheckBox dontShowAgain;
  
  public void saveAndClose() {
    // The checkbox is inverted: ticked means the dialog should not be shown again.
    SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(!dontShowAgain.isSelected());
    dispose();
  }
  
  public void importFolder() {
    saveAndClose();
    // The field is read after dispose, so it holds whatever text the user typed or browse filled
    // in.
    File folder = new File(folderField.getText());
    AppFrames.getInstance().scanFile(folder, subfolders);    
  }

  public ImportMusicDialog() {
    super(MainFrame.getInstance());
    setTitle(ResourceStore.getInstance().getText("filearchive/dialogs/dialog[@id='import_music']/title"));

    TextLabel headline = new TextLabel();
    ResourceStore.getInstance().applyLabelText(headline, "filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='headline']");
    headline.setFont(headline.getFont().deriveFont(headline.getFont().getSize() + 5f));

    AutoResizingTextArea description = new AutoResizingTextArea();
    description.setOpaque(false);
    description.setWrapStyleWord(true);
    description.setEditable(false);
    description.setText(ResourceStore.getInstance().getText("filearchive/dialogs/dialog[@id='import_music']/jlabel[@id='description']/text"));
    description.setLineWrap(true);

    folderField = new TextField();
    folderField.setText(SystemPreferences.getInstance().getDefaultUserMusicDir().getAbsolutePath());

    RepeatButton browse = new RepeatButton("Browse...");
    ResourceStore.getInstance().applyButtonText(browse, "general/jbutton[@id='browse']");
    browse.addActionListener(new BrowseActionListener(this));

    RepeatButton importButton = new RepeatButton();
    ResourceStore.getInstance().applyButtonText(importButton, "filearchive/dialogs/dialog[@id='import_music']/jbutton[@id='import_music']");
    importButton.addActionListener(new ImportActionListener(this));

    RepeatButton cancel = new RepeatButton("Cancel");
    ResourceStore.getInstance().applyButtonText(cancel, "general/jbutton[@id='cancel']");
    cancel.addActionListener(new CancelActionListener(this));

    dontShowAgain = new BaseCheckBox("don't show next time");

    setLayout(new MigLayout("fill", "[grow][]", "[]20::[]20::[]20::[][][50!]push"));
    add(headline, "cell 0 0, grow,span 2 0");
    add(description, "cell 0 1, grow,span 2 0,width 10:350:");    
    add(folderField, "cell 0 2,grow");
    add(browse, "cell 1 2");
    // Both buttons share row 3; the ok and cancel tags let MigLayout order them by platform button
    // convention.
    add(importButton, "cell 0 3, span 2 0, tag ok");
    add(cancel, "cell 0 3, span 2 0,tag cancel");
    add(dontShowAgain,  "cell 0 4,span 2 0");
    setSize(600, 400);
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }
  
}
