/*
 * Declares the member-injection hook, installed in Hilt's FragmentComponent, that
 * ConfirmEmailFragmentBase casts its component to and calls once per instance.
 */
package com.quavivan.ui.verify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConfirmEmailFragment.class
)
@GeneratedEntryPoint
public interface ConfirmEmailEntryPoint {
  void inject(ConfirmEmailFragment _fragment);
}
