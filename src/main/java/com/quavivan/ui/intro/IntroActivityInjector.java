/*
 * Static setters that assign an IntroActivity's two injected fields directly, one per field,
 * without going through the Hilt component.
 */
package com.quavivan.ui.intro;

import com.quavivan.data.local.PrefsHelper;

import login.facebook.FacebookLoginPresenter;

public abstract class IntroActivityInjector {
  public static void setPresenter(IntroActivity target,
      FacebookLoginPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setPrefsHelper(IntroActivity target, PrefsHelper prefsHelper) {
    target.prefsHelper = prefsHelper;
  }
}
