/*
 * Registers the wrapper's assisted factory in the singleton component's map of worker factories,
 * keyed by a class-name string.
 */
package com.quavivan.vypops.upload.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = VideoUploadWorkerWrapper.class
)
@Module
@InstallIn(SingletonComponent.class)
public interface VideoUploadWorkerWrapper_HiltModule {

    /**
     * The key must stay equal to the wrapper's fully qualified class name, which is what the map
     * lookup uses.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper")
    WorkerAssistedFactory<? extends ListenableWorker> bind(VideoUploadWorkerWrapper_AssistedFactory factory);
}
