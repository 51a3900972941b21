/*
 * Shows a front-camera preview and records video with audio to a timestamped MP4 file, reporting
 * progress, results and failures through listener. startPreview must run first: it fetches the
 * camera provider and, on the main executor, binds the preview and a VideoCapture to the hosting
 * lifecycle. Only after that can startRecording create a recording. The Start event launches a
 * one-second timer that posts elapsed seconds to the UI thread. The Finalize event, or
 * stopRecording, tears that timer down, and the saved URI or the error is delivered on Finalize.
 */
package com.quavivan.vypops.recording.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.quavivan.R
import app.logging.AppLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

@SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
class VideoRecorderView(
    context: Context,
) : FrameLayout(context) {

    var previewingRecordedVideo = false

    /**
     * This main-thread executor runs the provider listener, the recorder and the recording events,
     * so every callback that touches listener or the view runs on the UI thread.
     */
    private val executor: Executor by lazy { createMainExecutor(context) }
    private val preview: Preview by lazy { createPreview() }
    private val outputDirectory: File by lazy { createOutputDirectory(context) }

    /**
     * Assigned only in startPreview, and bindWhenReady reads it, so the preview must be started
     * before any binding happens.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var videoCapture: VideoCapture<Recorder>? = null
    private var activeRecording: Recording? = null
    private var recordingTimer: ScheduledFuture<*>? = null
    private var timerPool: ScheduledExecutorService? = null
    private var recordingStartTime: Long? = null

    private val previewView: PreviewView

    /**
     * Set true in startRecording and cleared only when Finalize arrives or no recording could be
     * created, so it stays true in the gap after stopRecording.
     */
    var recording = false

    /**
     * Must be assigned before startPreview, because binding failures and recording events both
     * call it.
     */
    lateinit var listener: VideoRecordingCallback

    init {
        View.inflate(context, R.layout.video_recorder_view, this)
        previewView = findViewById(R.id.previewView)!!
    }

    private fun createOutputFile(baseFolder: File) = File(
        baseFolder,
        SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.UK)
            .format(System.currentTimeMillis()) + ".mp4",
    )

    private fun createMainExecutor(context: Context) = ContextCompat.getMainExecutor(context)

    // Falls back to the app's files directory when the dedicated folder can't be created.
    private fun createOutputDirectory(context: Context) =
        File(context.applicationInfo.dataDir, "VyPops")
            .apply { mkdirs() }
            .takeIf { it.exists() }
            ?: context.filesDir

    private fun createPreview() = Preview.Builder().build()

    /**
     * Runs from the future's listener, so get() returns the already-completed provider without
     * blocking.
     */
    private fun bindWhenReady() = bindPreview(cameraProviderFuture.get())

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "bindPreview(cameraProvider:$cameraProvider)")
        }

        try {
            // Clearing earlier bindings means repeated calls to startPreview replace the bound use
            // cases rather than add to them.
            cameraProvider.unbindAll()

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build()

            preview.setSurfaceProvider(previewView.surfaceProvider)

            val aspectRatio = selectAspectRatio(previewView.width, previewView.height)

            val recorder = Recorder.Builder()
                .setAspectRatio(aspectRatio)
                .setExecutor(executor)
                .build()

            videoCapture = VideoCapture.withOutput(recorder)

            // The context must be a LifecycleOwner; otherwise the cast throws and the catch below
            // reports the failure to listener.
            val camera = cameraProvider.bindToLifecycle(
                context as LifecycleOwner,
                cameraSelector,
                preview,
                videoCapture,
            )

            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "got camera:$camera with videoCapture:$videoCapture")
            }
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, e, "Failed to bind preview")
            }
            listener.onRecordingError(e)
        }
    }

    // Picks whichever of 4:3 or 16:9 is closest to the preview's shape.
    private fun selectAspectRatio(width: Int, height: Int): Int {
        // Taking max over min makes the ratio independent of orientation. A 1080x1920 preview
        // gives 1.78 and picks 16:9, while 1080x1440 gives 1.33 and picks 4:3. A tie goes to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)

        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun handleRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Start -> startElapsedTimer()

            is VideoRecordEvent.Finalize -> {
                recording = false
                // The timer is stopped here as well because Finalize can follow an error, not only
                // stopRecording.
                recordingTimer?.cancel(true)
                timerPool?.shutdownNow()

                if (event.hasError()) {
                    if (AppLog.isLoggable(Log.ERROR, null)) {
                        AppLog.log(Log.ERROR, null, null, "Recording error: ${event.error}")
                    }
                    listener.onRecordingError(Exception("Recording failed: ${event.error}"))
                } else {
                    if (AppLog.isLoggable(Log.INFO, null)) {
                        AppLog.log(Log.INFO, null, null, "Recording saved: ${event.outputResults.outputUri}")
                    }
                    listener.onRecordingSaved(event.outputResults.outputUri)
                }
            }
        }
    }

    private fun startElapsedTimer() {
        recordingStartTime = System.currentTimeMillis()
        // Each Start creates a fresh single-thread pool, kept in timerPool so it can be shut down
        // later. The first tick fires immediately and then once every second.
        recordingTimer = Executors.newScheduledThreadPool(1).also { timerPool = it }.scheduleAtFixedRate(
            {
                // The tick runs on the pool thread, so post moves the listener call onto the UI
                // thread.
                post { dispatchElapsedTime() }
            },
            0L,
            1L,
            TimeUnit.SECONDS,
        )
    }

    private fun dispatchElapsedTime() {
        recordingStartTime?.let { startTime ->
            val currentTime = System.currentTimeMillis()
            // Rounded to the nearest second: 2600 ms elapsed reports 3, and 2400 ms reports 2.
            val elapsedSeconds = round((currentTime - startTime) / 1000.0).toInt()

            listener.onRecordingProgress(elapsedSeconds)
        }
    }

    fun startPreview() {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "starting preview")
        }

        previewingRecordedVideo = true
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            ::bindWhenReady,
            executor,
        )
    }

    fun startRecording() {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "startRecording()")
        }

        if (recording) return
        recording = true

        val file = createOutputFile(outputDirectory)
        val fileOutputOptions = FileOutputOptions.Builder(file).build()

        activeRecording = videoCapture
            ?.output
            ?.prepareRecording(context, fileOutputOptions)
            ?.withAudioEnabled()
            ?.start(executor) { handleRecordEvent(it) }
        // If bindPreview has not set videoCapture yet, the chain yields null and the flag is reset
        // so a later call can try again.
        if (activeRecording == null) recording = false
    }

    fun stopRecording() {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "stopRecording()")
        }
        recordingTimer?.cancel(true)
        timerPool?.shutdownNow()
        // stop() finalizes asynchronously, and the saved URI or error arrives later through the
        // Finalize event.
        activeRecording?.stop()
        activeRecording = null
    }
}
