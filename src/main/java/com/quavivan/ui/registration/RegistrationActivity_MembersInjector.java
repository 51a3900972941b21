/*
 * Static setters that store dependencies into RegistrationActivity's fields: prefsHelper, the
 * EventBusHelper passed as appUtils into eventBusHelper, and the RegistrationPresenter into
 * presenter.
 */
package com.quavivan.ui.registration;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.util.EventBusHelper;

public abstract class RegistrationActivity_MembersInjector {
  public static void injectPrefsHelper(RegistrationActivity instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectAppUtils(RegistrationActivity instance, EventBusHelper appUtils) {
    instance.eventBusHelper = appUtils;
  }

  public static void injectPresenter(RegistrationActivity instance,
      RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
