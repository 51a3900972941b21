/*
 * Static forwarder that passes all twelve arguments unchanged to
 * CircularRevealImage__CircularRevealImageKt.a.
 */
package com.skydoves.landscapist;

import androidx.compose.ui.graphics.f2_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.z1_2;

public abstract class c_2 {
   /**
    * Here alpha comes before colorFilter, the reverse of i_2.a, so callers must follow this order.
    */
   public static final void a(f2_2 scope, androidx.compose.ui.d_2 modifier, Painter painter, androidx.compose.ui.a_2 alignment, androidx.compose.ui.layout.c_2 contentScale, String contentDescription, float alpha, z1_2 colorFilter, a_2 circularReveal, androidx.compose.runtime.f_2 composer, int changed, int defaults) {
      CircularRevealImage__CircularRevealImageKt.a(scope, modifier, painter, alignment, contentScale, contentDescription, alpha, colorFilter, circularReveal, composer, changed, defaults);
   }
}
