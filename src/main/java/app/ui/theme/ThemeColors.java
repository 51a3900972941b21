/*
 * Holds a fixed set of theme color values as long constants computed once when the class is
 * initialized, and exposes some of them through static getters. Each getter returns its stored
 * long, so nothing is recomputed per call and every caller sees the same value.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.a2_2;

public abstract class ThemeColors {
   /**
    * Each value is the result of passing its long literal to a2_2.c; only Overlay uses a different
    * method.
    */
   private static final long Primary = a2_2.c(4280239103L);
   private static final long Secondary = a2_2.c(4281228156L);
   private static final long Tertiary = a2_2.c(4294953986L);
   private static final long Surface = a2_2.c(4292653578L);
   private static final long Error = a2_2.c(4294901843L);
   private static final long Success = a2_2.c(4294198070L);
   /**
    * White and Light are built from the same literal, so getWhite and getLight return equal
    * values.
    */
   private static final long White = a2_2.c(4294967295L);
   private static final long Black = a2_2.c(4278190080L);
   private static final long Warning = a2_2.c(4294309365L);
   private static final long Scrim = a2_2.c(2164260863L);
   /**
    * Overlay alone goes through a2_2.b and takes an int argument rather than a long.
    */
   private static final long Overlay = a2_2.b(872415231);
   private static final long Dark = a2_2.c(4279052864L);
   private static final long Accent = a2_2.c(4285840631L);
   private static final long Muted = a2_2.c(4289967027L);
   private static final long Info = a2_2.c(4281742902L);
   private static final long Light = a2_2.c(4294967295L);
   private static final long Highlight = a2_2.c(4283093152L);
   private static final long Border = a2_2.c(4293191400L);
   private static final long Shadow = a2_2.c(4283054847L);
   private static final long Divider = a2_2.c(4294506744L);
   private static final long Transparent = a2_2.c(0L);

   public static final long getBlack() {
      return Black;
   }

   public static final long getSecondary() {
      return Secondary;
   }

   public static final long getInfo() {
      return Info;
   }

   public static final long getPrimary() {
      return Primary;
   }

   public static final long getWarning() {
      return Warning;
   }

   public static final long getError() {
      return Error;
   }

   public static final long getLight() {
      return Light;
   }

   public static final long getHighlight() {
      return Highlight;
   }

   public static final long getDivider() {
      return Divider;
   }

   public static final long getTransparent() {
      return Transparent;
   }

   public static final long getSuccess() {
      return Success;
   }

   public static final long getWhite() {
      return White;
   }
}
