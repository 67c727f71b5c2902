/*
 * Renders Double cells as signed decibel text rounded to two decimals, leaving the 999 sentinel
 * blank.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A cell renderer that prints decibel values for double numbers.
 * 
 */
public final class DecibelCellRenderer extends AntialiasedTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    // Null cells skip the font and text changes and keep whatever the base renderer set.
    if(value != null) setFont(table.getFont());
    else return this;

    setHorizontalAlignment(JLabel.LEFT);
    
    String text = "";
    // Non-null values must be Double; any other type fails this cast.
    double decibel = ((Double)value).doubleValue();
    // 999 marks a missing value
    if(decibel != 999) {
      text = String.valueOf(NumberRounder.round(((Double)value).doubleValue(), 2));
      // Only rounded values above zero get a plus; zero and negatives show as String.valueOf
      // prints them.
      if(NumberRounder.round(((Double)value).doubleValue(), 2) > 0d) text = "+" + text;
      text = text + " dB";
    }
    setText(text);

    return this;
  }

}
