/*
 * Creates VideoUploadWorker objects by joining two values known only at call time, the input Data
 * and a VideoUploadWorkerWrapper, with four dependencies drawn from providers held since create.
 * get pulls each provider once per call, in a fixed order, and hands everything to newInstance,
 * which calls the constructor directly.
 */
package com.quavivan.vypops.upload.worker;

import androidx.work.Data;

import com.quavivan.data.DataManager;
import com.quavivan.util.EventBusHelper;
import com.quavivan.vypops.upload.service.AnswerJsonBuilder;
import com.quavivan.vypops.upload.service.VyPopsVideoUploadService;

import dagger.internal.Provider;

public final class VideoUploadWorker_Factory {

    /**
     * The four providers are raw types, so nothing checks what they return until get casts each
     * result.
     */
    private final Provider eventBusHelperProvider;
    private final Provider dataManagerProvider;
    private final Provider vyPopsVideoUploadServiceProvider;
    private final Provider answerBuilderProvider;

    private VideoUploadWorker_Factory(Provider eventBusHelperProvider, Provider dataManagerProvider, Provider vyPopsVideoUploadServiceProvider, Provider answerBuilderProvider) {
        this.eventBusHelperProvider = eventBusHelperProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.vyPopsVideoUploadServiceProvider = vyPopsVideoUploadServiceProvider;
        this.answerBuilderProvider = answerBuilderProvider;
    }

    public static VideoUploadWorker_Factory create(Provider eventBusHelperProvider, Provider dataManagerProvider, Provider vyPopsVideoUploadServiceProvider, Provider answerBuilderProvider) {
        return new VideoUploadWorker_Factory(eventBusHelperProvider, dataManagerProvider, vyPopsVideoUploadServiceProvider, answerBuilderProvider);
    }

    public static VideoUploadWorker newInstance(Data workerInputData, VideoUploadWorkerWrapper videoUploadWorkerWrapper, EventBusHelper eventBusHelper, DataManager dataManager, VyPopsVideoUploadService vyPopsVideoUploadService, AnswerJsonBuilder answerBuilder) {
        return new VideoUploadWorker(workerInputData, videoUploadWorkerWrapper, eventBusHelper, dataManager, vyPopsVideoUploadService, answerBuilder);
    }

    public VideoUploadWorker get(Data workerInputData, VideoUploadWorkerWrapper videoUploadWorkerWrapper) {
        // Each call asks every provider again, so whether workers share a dependency instance
        // depends on how that provider is bound, not on this class; a wrong type from any provider
        // throws ClassCastException.
        return newInstance(workerInputData, videoUploadWorkerWrapper, (EventBusHelper) eventBusHelperProvider.get(), (DataManager) dataManagerProvider.get(), (VyPopsVideoUploadService) vyPopsVideoUploadServiceProvider.get(), (AnswerJsonBuilder) answerBuilderProvider.get());
    }
}
