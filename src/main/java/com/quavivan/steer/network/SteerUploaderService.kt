package com.quavivan.steer.network

import com.quavivan.data.DataManager
import com.quavivan.exception.AuthFailedException
import com.quavivan.exception.ConnectionFailure
import app.logging.AppLog

public class SteerUploaderService(private val dataManager: DataManager) {
    @Throws(AuthFailedException::class, ConnectionFailure::class)
    private suspend fun uploadSteers() {
        uploadCachedResponses()
        // Reached only when every cached response uploaded without throwing.
        dataManager.updateConsumerPoints()
    }

    @Throws(AuthFailedException::class, ConnectionFailure::class)
    private suspend fun uploadCachedResponses() {
        // Each response is uploaded and deleted in turn. If one throws, the earlier ones are
        // already removed and the rest stay cached for the next run.
        dataManager.getUnsentResponses().forEach { steerResponse ->
            dataManager.uploadAndDeleteSteerResponse(steerResponse)
        }
    }

    /**
     * Determines if all unsent [SteerResponse]s are uploaded by querying the cache for [SteerResponse]s
     * that have not been posted (uploaded) to the server.
     *
     * If the query returns an empty list, it means all [SteerResponse]s have been uploaded.
     *
     * @return True if the unsent [SteerResponse] cache query returns an empty list, False if otherwise.
     */
    public suspend fun hasAllSteersUploaded(): Boolean {
        // Re-queries the cache, so responses cached after the upload also count as unsent.
        val cached = dataManager.getUnsentResponses()
        AppLog.logWarn("Found ${cached.size} unsent responses remaining")
        return cached.isEmpty()
    }

    /**
     * Uploads all cached unsent [SteerResponse]s and then updates the consumer points.
     */
    @Throws(AuthFailedException::class, ConnectionFailure::class)
    public suspend fun upload() {
        AppLog.logWarn("Steer upload started")
        uploadSteers()
        AppLog.logWarn("Steer upload completed")
    }
}
