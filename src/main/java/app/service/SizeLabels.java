package app.service;

public final class SizeLabels {
   // Name of a style value, as printed by toString.
   public static String label(int style) {
      if(style == 1) {
         return "MEDIUM";
      }
      if(style == 2) {
         return "SMALL";
      }
      return "null";
   }
}
