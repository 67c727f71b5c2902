/*
 * Time signatures a track can carry, each displayed through toString as its fraction label, such
 * as "3/4".
 */
package solvato;

public enum Meter
{
  /**
   * Blank choice: its empty label shows as nothing wherever the meter is printed.
   */
  METER_DEFAULT(0, 0, "", " ", -1),
  METER_ODD_4_4(1, 0, "4/4", "4/4", 4),
  METER_EVEN_3_4(2, 0, "3/4", "3/4", 3),
  METER_ODD_6_8(3, 0, "6/8", "6/8", 6),
  METER_ODD_2_4(4, 0, "2/4", "2/4", 2),
  METER_ODD_6_4(5, 0, "6/4", "6/4", 6),
  METER_EVEN_3_8(6, 1, "3/8", "3/8", 3),
  METER_EVEN_5_4(7, 1, "5/4", "5/4", 5),
  METER_EVEN_5_8(8, 1, "5/8", "5/8", 5),
  METER_EVEN_7_8(9, 1, "7/8", "7/8", 7);

  private String label;
  
  private Meter(int mode, int genre, String label, String nice, int beats)
  {
    this.label = label;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public final String toString()
  {
    return label;
  }
}
