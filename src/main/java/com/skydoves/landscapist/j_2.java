/*
 * Singleton with a private constructor. Each call to a() builds a new l_2 from two y1_2 companion
 * values, three float zeros, 0 and 60.
 */
package com.skydoves.landscapist;

import androidx.compose.ui.graphics.y1_2;

public final class j_2 {
   public static final j_2 a = new j_2();

   private j_2() {
   }

   public final l_2 a() {
      y1_2.a_2 companion = y1_2.b;
      return new l_2(companion.c(), companion.d(), 0.0F, 0.0F, 0.0F, 0, 60, null);
   }
}
