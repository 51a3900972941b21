/*
 * Static setters that put an injected PrefsHelper and EventBusHelper into RegNameFragment's
 * fields; injectAppUtils fills its eventBus field.
 */
package com.quavivan.ui.registration;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.util.EventBusHelper;

public abstract class RegNameFragment_MembersInjector {
  public static void injectPrefsHelper(RegNameFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectAppUtils(RegNameFragment instance, EventBusHelper appUtils) {
    instance.eventBus = appUtils;
  }
}
