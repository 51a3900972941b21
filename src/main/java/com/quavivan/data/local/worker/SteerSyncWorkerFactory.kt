package com.quavivan.data.local.worker

import com.quavivan.steer.network.SteerSyncWorker

/** Builds the worker that does a steer sync for its WorkManager wrapper (Dagger assisted factory). */
interface SteerSyncWorkerFactory {
    fun create(steerSyncWorkerWrapper: SteerSyncWorkerWrapper): SteerSyncWorker
}
