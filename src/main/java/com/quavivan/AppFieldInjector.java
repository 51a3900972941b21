/*
 * Assigns each Hilt-provided dependency to its matching field on App, with one static method per
 * field. The methods write App's fields directly, so those fields must be at least package-visible
 * for this class to compile. The class is abstract and has no instance members, so it only holds
 * these setters.
 */
package com.quavivan;

import app.analytics.AnalyticsTracker;

import androidx.hilt.work.HiltWorkerFactory;

import com.quavivan.featureflag.service.LaunchDarklyService;
import com.quavivan.featureflag.service.RemoteConfigFetcher;
import com.quavivan.startup.service.StartupAnalyticsService;
import com.quavivan.startup.service.VyprLifecycleObserver;
import com.quavivan.steer.network.SteerSyncScheduler;

import core.ApplicationScope;

/**
 * Static setters, one per injected App field. Each writes its argument straight into the field,
 * with no null check and no required order between them.
 */
public abstract class AppFieldInjector {
   /**
    * Calling a setter again replaces the earlier value, and nothing here stops a reassignment
    * after startup.
    */
   public static void injectApplicationScope(App instance, ApplicationScope applicationScope) {
      instance.applicationScope = applicationScope;
   }

   /**
    * The field's declared type is the general AnalyticsTracker, so any implementation of that type
    * can be stored here.
    */
   public static void injectAppsflyerService(App instance, AnalyticsTracker appsflyerService) {
      instance.appsflyerService = appsflyerService;
   }

   /**
    * The field named featureFlagService receives a RemoteConfigFetcher, not a LaunchDarklyService,
    * which has its own setter below.
    */
   public static void injectFeatureFlagService(App instance, RemoteConfigFetcher featureFlagService) {
      instance.featureFlagService = featureFlagService;
   }

   public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
      instance.workerFactory = workerFactory;
   }

   public static void injectLaunchDarklyService(App instance, LaunchDarklyService launchDarklyService) {
      instance.launchDarklyService = launchDarklyService;
   }

   public static void injectStartupAnalyticsService(App instance, StartupAnalyticsService startupAnalyticsService) {
      instance.startupAnalyticsService = startupAnalyticsService;
   }

   /**
    * The field called networkClient holds a SteerSyncScheduler, so go by the type rather than the
    * name.
    */
   public static void injectNetworkClient(App instance, SteerSyncScheduler networkClient) {
      instance.networkClient = networkClient;
   }

   public static void injectVyprLifecycleObserver(App instance, VyprLifecycleObserver vyprLifecycleObserver) {
      instance.vyprLifecycleObserver = vyprLifecycleObserver;
   }
}
