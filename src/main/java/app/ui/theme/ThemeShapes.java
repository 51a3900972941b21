/*
 * Holds one c1_2 built once from 8, 12 and 20; getShapes returns that same instance.
 */
package app.ui.theme;

import androidx.compose.material.c1_2;

public abstract class ThemeShapes {
   private static final c1_2 Shapes = new c1_2(v0.g_2.c(v1.g_2.g(8)), v0.g_2.c(v1.g_2.g(12)), v0.g_2.c(v1.g_2.g(20)));

   public static final c1_2 getShapes() {
      return Shapes;
   }
}
