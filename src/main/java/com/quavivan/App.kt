package com.quavivan

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import app.logging.CrashlyticsTree
import com.quavivan.featureflag.service.LaunchDarklyService
import com.quavivan.featureflag.service.RemoteConfigFetcher
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.startup.service.VyprLifecycleObserver
import com.quavivan.steer.network.SteerSyncScheduler
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import core.ApplicationScope

/**
 * The application: BaseApplication injects the fields below before onCreate runs; WorkManager makes
 * its workers through the injected Hilt factory.
 */
@HiltAndroidApp
class App : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var applicationScope: ApplicationScope

    @Inject
    lateinit var appsflyerService: AnalyticsTracker

    @Inject
    lateinit var featureFlagService: RemoteConfigFetcher

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var launchDarklyService: LaunchDarklyService

    @Inject
    lateinit var startupAnalyticsService: StartupAnalyticsService

    @Inject
    lateinit var networkClient: SteerSyncScheduler

    @Inject
    lateinit var vyprLifecycleObserver: VyprLifecycleObserver

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        AppLog.plant(CrashlyticsTree(Log.INFO))
        ProcessLifecycleOwner.get().lifecycle.addObserver(vyprLifecycleObserver)
        appsflyerService.startTracking()
        featureFlagService.fetchAndActivate()
        launchDarklyService.initialiseLdClient()
        launchDarklyService.registerDomainFlagListener()
    }
}
