/*
 * Static forwarder to ImageWithSource__ImageBySourceKt.a that passes its ten arguments on in the
 * same order.
 */
package com.skydoves.landscapist;

import androidx.compose.ui.graphics.z1_2;

public abstract class i_2 {
   /**
    * Here colorFilter comes before alpha, the reverse of c_2.a.
    */
   public static final void a(Object source, androidx.compose.ui.d_2 modifier, androidx.compose.ui.a_2 alignment, androidx.compose.ui.layout.c_2 contentScale, String contentDescription, z1_2 colorFilter, float alpha, androidx.compose.runtime.f_2 composer, int changed, int defaults) {
      ImageWithSource__ImageBySourceKt.a(source, modifier, alignment, contentScale, contentDescription, colorFilter, alpha, composer, changed, defaults);
   }
}
