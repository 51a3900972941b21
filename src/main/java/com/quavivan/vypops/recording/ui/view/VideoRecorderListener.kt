/*
 * Adapts the recorder's callback interface to three plain lambdas: each callback writes a debug
 * log line only when debug logging is enabled, then passes its argument unchanged to the matching
 * lambda.
 */
package com.quavivan.vypops.recording.ui.view

import android.util.Log
import android.net.Uri
import app.logging.AppLog

class VideoRecorderListener(
    private val onStopFileCreated: (Uri) -> Unit,
    private val onProgressElapsedSeconds: (Int) -> Unit,
    private val onErrorOccurred: (Exception) -> Unit
) : VideoRecordingCallback {

    override fun onRecordingError(e: Exception) {
        // The isLoggable check means the message string is built only when debug output is on.
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "onError(e:$e)")
        }
        onErrorOccurred(e)
    }

    override fun onRecordingSaved(fileUri: Uri) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "onStop(videoFile:$fileUri)")
        }
        onStopFileCreated(fileUri)
    }

    override fun onRecordingProgress(elapsedSeconds: Int) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "onProgress(elapsedSeconds:$elapsedSeconds)")
        }
        onProgressElapsedSeconds(elapsedSeconds)
    }
}
