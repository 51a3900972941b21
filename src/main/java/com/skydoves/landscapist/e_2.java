/*
 * Holds one g_2 built with argument 2 in the static initializer and returns that same object on
 * every call.
 */
package com.skydoves.landscapist;

public abstract class e_2 {
   private static final androidx.core.util.g_2 a;

   public static final androidx.core.util.g_2 a() {
      return a;
   }

   static {
      a = new androidx.core.util.g_2(2);
   }
}
