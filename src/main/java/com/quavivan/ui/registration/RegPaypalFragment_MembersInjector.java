/*
 * Static setters that put an injected PrefsHelper and EventBusHelper into RegPaypalFragment's
 * fields; injectAppUtils fills its eventBus field.
 */
package com.quavivan.ui.registration;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.util.EventBusHelper;

public abstract class RegPaypalFragment_MembersInjector {
  public static void injectPrefsHelper(RegPaypalFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectAppUtils(RegPaypalFragment instance, EventBusHelper appUtils) {
    instance.eventBus = appUtils;
  }
}
