/*
 * Static forwarder to ImageLoad__ImageLoadKt.a that hands on onFailure and success exactly as
 * given.
 */
package com.skydoves.landscapist;

import kotlin.jvm.functions.Function1;

import app.functions.ArgFunction4;

public abstract class g_2 {
   public static final void a(Object source, Function1 onFailure, androidx.compose.ui.d_2 modifier, ArgFunction4 success, androidx.compose.runtime.f_2 composer, int changed, int defaults) {
      ImageLoad__ImageLoadKt.a(source, onFailure, modifier, success, composer, changed, defaults);
   }
}
