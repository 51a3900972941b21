// CAMERA STAND-IN (see androidx/camera/core/CameraX.kt): a recording writes a short placeholder
// file instead of the camera's and microphone's video, and reports Start and Finalize as CameraX
// does.
package androidx.camera.video

import android.content.Context
import android.net.Uri
import androidx.camera.core.UseCase
import androidx.core.util.Consumer
import java.io.File
import java.util.concurrent.Executor

class FileOutputOptions private constructor(val file: File) {
    class Builder(private val file: File) {
        fun build() = FileOutputOptions(file)
    }
}

class Recorder private constructor(val aspectRatio: Int) {
    class Builder {
        private var aspectRatio = 0
        fun setAspectRatio(aspectRatio: Int) = apply { this.aspectRatio = aspectRatio }
        /**
         * The executor is ignored here, unlike CameraX, where it runs the recorder's internal
         * work.
         */
        fun setExecutor(executor: Executor) = this
        fun build() = Recorder(aspectRatio)
    }

    fun prepareRecording(context: Context, options: FileOutputOptions) = PendingRecording(options.file)
}

class PendingRecording internal constructor(private val file: File) {
    fun withAudioEnabled() = this

    fun start(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        // The file gets fixed bytes as soon as recording starts, unlike CameraX, which fills it
        // with the recording until stop.
        file.writeBytes(PLACEHOLDER_VIDEO)
        executor.execute { listener.accept(VideoRecordEvent.Start()) }
        return Recording(file, executor, listener)
    }
}

class Recording internal constructor(
    private val file: File,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>,
) {
    fun stop() {
        executor.execute { listener.accept(VideoRecordEvent.Finalize(OutputResults(Uri.fromFile(file)))) }
    }
}

class OutputResults(val outputUri: Uri)

sealed class VideoRecordEvent {
    class Start : VideoRecordEvent()

    class Finalize(val outputResults: OutputResults) : VideoRecordEvent() {
        val error = 0
        fun hasError() = error != 0
    }
}

class VideoCapture<T> private constructor(val output: T) : UseCase() {
    companion object {
        @JvmStatic
        fun <T> withOutput(output: T) = VideoCapture(output)
    }
}

private val PLACEHOLDER_VIDEO = "stand-in recording".toByteArray()
