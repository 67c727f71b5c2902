/*
 * Enum of three table actions, each pairing a numeric code with a description; toString returns
 * the description, so Swing lists and combo boxes show that text.
 */
package solvato;

public enum ActionType {
   ACTION_PREVIEWPLAYER(0, "Load Track into Preview Player"),
   ACTION_ID3_INLINE(1, "Edit ID3-Tag within Table"),
   ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog");

   public int code;
   public String description;

   public static ActionType[] getAll() {
      return (ActionType[])values().clone();
   }

   private ActionType(int code, String description) {
      this.code = code;
      this.description = description;
   }

   @Override
   public final String toString() {
      return this.description;
   }

}
