/*
 * Options page with one expanded section titled "SUPPORT" that holds a SupportPanel2 filling the
 * section's width. The constructor starts the base class worker and attaches TaskDoneListener8 to
 * it. The refresh, apply, discardChanges and actionPerformed methods have empty bodies, so this
 * page stores no settings.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

public final class SupportPanel extends OptionsPanelBase implements ActionListener {
   @Override
   public final void refresh() {
   }

   public SupportPanel() {
      super();
      ComponentFactory.getInstance();
      SystemPreferences.getInstance();
      SwingWorker worker = this.startWorker();
      worker.addPropertyChangeListener(new TaskDoneListener8(this));
   }

   @Override
   protected final void buildContent() {
      this.setLayout(new BorderLayout());
      SectionContainer sections = new SectionContainer();
      ThemedPanel supportSection;
      (supportSection = new ThemedPanel(sections)).setTitle("SUPPORT");
      ThemedPanel section = supportSection;
      // Zero insets with a single "fill,grow" column let the content stretch to the full section
      // width with no margin.
      supportSection.setLayout(new MigLayout("insets 0 0 0 0, fill", "fill,grow", ""));
      SupportPanel2 supportContent;
      (supportContent = new SupportPanel2()).setOpaque(false);
      section.add(supportContent);
      supportSection.setCollapsed(false);
      sections.add(supportSection);
      this.add(sections, "Center");
   }

   public final void actionPerformed(ActionEvent event) {
   }

   @Override
   public final void discardChanges() {
   }

   @Override
   public final void apply() {
   }
}
