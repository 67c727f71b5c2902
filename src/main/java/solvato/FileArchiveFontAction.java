/*
 * Opens a font chooser whose title comes from the panel's resources and whose starting font is the
 * stored file-archive font. A chosen font is saved in SystemPreferences and described in the given
 * label.
 */
package solvato;

import com.l2fprod.common.swing.JFontChooser;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FileArchiveFontAction implements ActionListener
{
  private TextLabel label;
  private PreferencesPanel setupPanel;

  FileArchiveFontAction(PreferencesPanel setupPanel, TextLabel textLabel)
  {
    this.setupPanel = setupPanel;
    label = textLabel;
  }

  public final void actionPerformed(ActionEvent event)
  {
    Frame parentFrame = null;
    // The resource key is the jlabel path with "/text" appended, so the title is that label's text
    // entry.
    String title = setupPanel.resources.getString(new StringBuffer().append("setup/gui/section[@id='filearchive']/jlabel[@id='fontchooser_title']").append("/text").toString());

    Font localFont = JFontChooser.showDialog(parentFrame, title, SystemPreferences.getInstance().getFileArchiveFont());
    // A null result keeps both the stored font and the label unchanged.
    if (localFont != null)
    {
      // The preference is saved before the label is updated, so the label always describes the
      // font now stored.
      SystemPreferences.getInstance().setFileArchiveFont(localFont);
      label.setText(setupPanel.describeFont(localFont));
    }
  }
}
