/*
 * Static setters that write each dependency straight into a RegistrationGenderFragment field, one
 * setter per field.
 */
package com.quavivan.ui.registration;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.event.BirthdateUpdateManager;
import com.quavivan.event.GenderUpdateManager;
import com.quavivan.util.EventBusHelper;

public abstract class RegistrationGenderFragment_MembersInjector {
  public static void injectPrefsHelper(RegistrationGenderFragment instance,
      PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  /**
   * The EventBusHelper arrives under the name appUtils and is stored in eventBusHelper.
   */
  public static void injectAppUtils(RegistrationGenderFragment instance, EventBusHelper appUtils) {
    instance.eventBusHelper = appUtils;
  }

  public static void injectGenderUpdateManager(RegistrationGenderFragment instance,
      GenderUpdateManager genderUpdateManager) {
    instance.genderUpdateManager = genderUpdateManager;
  }

  /**
   * The parameter named eventBus is a BirthdateUpdateManager and lands in birthdateUpdateManager,
   * not in the event bus field.
   */
  public static void injectEventBus(RegistrationGenderFragment instance,
      BirthdateUpdateManager eventBus) {
    instance.birthdateUpdateManager = eventBus;
  }
}
