/*
 * Dagger factory that builds an AppUpdateService from four providers: a remote config wrapper,
 * Crashlytics, the update navigation service and a Context. create only stores the providers. Each
 * get call asks every provider for a value and passes the four values to newInstance in
 * constructor order. Whether those values are shared between services therefore depends on the
 * providers passed to create.
 */
package com.quavivan.appupdate.service;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import remoteconfig.FirebaseRemoteConfigWrapper;

public final class AppUpdateService_Factory implements Factory<AppUpdateService> {
  private final Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<AppUpdateNavigationService> appUpdateNavigationServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that instances come only from create.
   */
  private AppUpdateService_Factory(
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<AppUpdateNavigationService> appUpdateNavigationServiceProvider,
      Provider<Context> contextProvider) {
    this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.appUpdateNavigationServiceProvider = appUpdateNavigationServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateService get() {
    // All four providers are resolved again on every call, so two get calls build two separate
    // services.
    return newInstance(firebaseRemoteConfigWrapperProvider.get(), firebaseCrashlyticsProvider.get(), appUpdateNavigationServiceProvider.get(), contextProvider.get());
  }

  public static AppUpdateService_Factory create(
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<AppUpdateNavigationService> appUpdateNavigationServiceProvider,
      Provider<Context> contextProvider) {
    return new AppUpdateService_Factory(firebaseRemoteConfigWrapperProvider, firebaseCrashlyticsProvider, appUpdateNavigationServiceProvider, contextProvider);
  }

  /**
   * Builds the service directly from values that are already resolved, without going through
   * providers.
   */
  public static AppUpdateService newInstance(FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper,
      FirebaseCrashlytics firebaseCrashlytics, AppUpdateNavigationService appUpdateNavigationService,
      Context context) {
    return new AppUpdateService(firebaseRemoteConfigWrapper, firebaseCrashlytics, appUpdateNavigationService, context);
  }
}
