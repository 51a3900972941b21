/*
 * Declares the member-injection hook, installed in Hilt's FragmentComponent, that
 * EmailVerifiedFragmentBase casts its component to and calls once per instance.
 */
package com.quavivan.ui.verify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EmailVerifiedFragment.class
)
@GeneratedEntryPoint
public interface EmailVerifiedEntryPoint {
  void inject(EmailVerifiedFragment fragment);
}
