package com.quavivan.vypops.upload.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installed in the singleton component, so the binding lasts as long as the application.
 */
@OriginatingElement(
        topLevelClass = VideoUploadWorkerWrapper.class
)
@InstallIn(SingletonComponent.class)
public interface VideoUploadWorkerWrapper_HiltModule {

    /**
     * Exposes the assisted factory under the generic worker-factory type.
     */
    WorkerAssistedFactory<? extends ListenableWorker> bind(VideoUploadWorkerWrapper_AssistedFactory factory);
}
