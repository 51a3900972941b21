/*
 * Dagger factory for AppUpdateNavigationService, which takes no dependencies, so create always
 * returns one shared factory kept in a holder class.
 */
package com.quavivan.appupdate.service;

import dagger.internal.Factory;

public final class AppUpdateNavigationService_Factory implements Factory<AppUpdateNavigationService> {
  @Override
  public AppUpdateNavigationService get() {
    return newInstance();
  }

  public static AppUpdateNavigationService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateNavigationService newInstance() {
    return new AppUpdateNavigationService();
  }

  /**
   * Built when the holder class is first loaded, on the first create call, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final AppUpdateNavigationService_Factory INSTANCE = new AppUpdateNavigationService_Factory();
  }
}
