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
 * with no null check and no required order between them. Method and parameter names do not always
 * match the field written, so go by the assignment.
 */
public abstract class AppFieldInjector {
   public static void injectRemoteConfig(App instance, ApplicationScope remoteConfig) {
      instance.applicationScope = remoteConfig;
   }

   public static void injectAuthStore(App instance, AnalyticsTracker authStore) {
      instance.appsflyerService = authStore;
   }

   public static void injectFeatureFlagStore(App instance, RemoteConfigFetcher featureFlagStore) {
      instance.featureFlagService = featureFlagStore;
   }

   public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
      instance.workerFactory = workerFactory;
   }

   public static void injectLaunchDarkly(App instance, LaunchDarklyService launchDarkly) {
      instance.launchDarklyService = launchDarkly;
   }

   public static void injectStartupAnalytics(App instance, StartupAnalyticsService startupAnalytics) {
      instance.startupAnalyticsService = startupAnalytics;
   }

   public static void injectNetworkClient(App instance, SteerSyncScheduler networkClient) {
      instance.networkClient = networkClient;
   }

   public static void injectLifecycleObserver(App instance, VyprLifecycleObserver lifecycleObserver) {
      instance.vyprLifecycleObserver = lifecycleObserver;
   }
}
