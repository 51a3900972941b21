/*
 * Static forwarder to Shimmer__ShimmerKt.a.
 */
package com.skydoves.landscapist;

public abstract class k_2 {
   /**
    * The receiver, colors, dropOff, intensity, tilt and duration are passed on in the same order,
    * and nothing is checked here.
    */
   public static final void a(androidx.compose.ui.d_2 $receiver, long baseColor, long highlightColor, float dropOff, float intensity, float tilt, int duration, androidx.compose.runtime.f_2 composer, int changed, int defaults) {
      Shimmer__ShimmerKt.a($receiver, baseColor, highlightColor, dropOff, intensity, tilt, duration, composer, changed, defaults);
   }
}
