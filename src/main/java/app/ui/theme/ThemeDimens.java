/*
 * Supplies theme margins: a constant default computed once at class initialization, and marginFor,
 * which maps a Size to a dimension resource read through o1.f_2.a inside a Composer call. Calls on
 * the Composer are kept in matched pairs, so every e has a following K.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.quavivan.R;
import com.quavivan.ui.theme.Size;

public abstract class ThemeDimens {
   private static final float DefaultMargin = v1.g_2.g(64);

   public static final float getDefaultMargin() {
      return DefaultMargin;
   }

   /**
    * Bit 0 of $default replaces size with Size.Medium; for example, marginFor(Size.Large, c, 0, 1)
    * still reads medium_margin. A null size throws NullPointerException at the switch.
    */
   public static final float marginFor(Size size, Composer $composer, int $changed, int $default) {
      $composer.e(1820457885);
      if (($default & 1) != 0) {
         size = Size.Medium;
      }

      // The ComposerKt.Z call here and the ComposerKt.Y call after the switch each run only when
      // ComposerKt.O() returns true.
      if (ComposerKt.O()) {
         ComposerKt.Z(1820457885, $changed, -1, "com.quavivan.ui.theme.margin (Size.kt:10)");
      }

      float margin;
      // Each branch wraps its lookup between its own e key and a K, so the calls stay balanced
      // whichever case runs.
      switch (size) {
         case ExtraLarge:
            $composer.e(1408340495);
            margin = o1.f_2.a(R.dimen.extra_large_margin, $composer, 6);
            $composer.K();
            break;
         case Large:
            $composer.e(1408342692);
            margin = o1.f_2.a(R.dimen.large_margin, $composer, 6);
            $composer.K();
            break;
         case Small:
            $composer.e(1408344548);
            margin = o1.f_2.a(R.dimen.small_margin, $composer, 6);
            $composer.K();
            break;
         case VerySmall:
            $composer.e(1408346537);
            margin = o1.f_2.a(R.dimen.very_small_margin, $composer, 6);
            $composer.K();
            break;
         // Medium, and any Size not named above, falls through to medium_margin.
         default:
            $composer.e(1408348357);
            margin = o1.f_2.a(R.dimen.medium_margin, $composer, 6);
            $composer.K();
            break;
      }

      if (ComposerKt.O()) {
         ComposerKt.Y();
      }

      // Closes the e(1820457885) opened on entry; it must run on every path before returning.
      $composer.K();
      return margin;
   }
}
