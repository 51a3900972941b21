/*
 * Assisted factory type that the Hilt module binds for VideoUploadWorkerWrapper.
 */
package com.quavivan.vypops.upload.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface VideoUploadWorkerWrapper_AssistedFactory extends WorkerAssistedFactory<VideoUploadWorkerWrapper> {
}
