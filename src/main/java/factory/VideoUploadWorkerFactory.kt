package factory

import androidx.work.Data
import com.quavivan.vypops.upload.worker.VideoUploadWorker
import com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper

/** Builds the worker that does a video upload for its WorkManager wrapper (Dagger assisted factory). */
interface VideoUploadWorkerFactory {
    fun create(inputData: Data, videoUploadWorkerWrapper: VideoUploadWorkerWrapper): VideoUploadWorker
}
