/*
 * Holds the view model class name used as the map key for BindsModule's binding.
 */
package com.quavivan.appupdate.viewmodel;

public final class AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavivan.appupdate.viewmodel.AppUpdateViewModel";
}
