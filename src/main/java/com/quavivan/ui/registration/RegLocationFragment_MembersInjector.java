/*
 * Static setters that write dependencies straight into RegLocationFragment's fields; the
 * EventBusHelper passed as appUtils is stored in eventBus.
 */
package com.quavivan.ui.registration;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.util.EventBusHelper;

public abstract class RegLocationFragment_MembersInjector {
  public static void injectPrefsHelper(RegLocationFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectAppUtils(RegLocationFragment instance, EventBusHelper appUtils) {
    instance.eventBus = appUtils;
  }
}
