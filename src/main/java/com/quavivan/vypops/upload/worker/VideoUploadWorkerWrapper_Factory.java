/*
 * Builds VideoUploadWorkerWrapper instances by combining the context and worker parameters given
 * at call time with a VideoUploadWorkerFactory taken from a provider.
 */
package com.quavivan.vypops.upload.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import factory.VideoUploadWorkerFactory;

public final class VideoUploadWorkerWrapper_Factory {

    private final Provider videoUploadWorkerFactoryProvider;

    /**
     * Private, so instances come only from create.
     */
    private VideoUploadWorkerWrapper_Factory(Provider videoUploadWorkerFactoryProvider) {
        this.videoUploadWorkerFactoryProvider = videoUploadWorkerFactoryProvider;
    }

    public static VideoUploadWorkerWrapper_Factory create(Provider workerFactoryProvider) {
        return new VideoUploadWorkerWrapper_Factory(workerFactoryProvider);
    }

    public static VideoUploadWorkerWrapper newInstance(Context appContext, WorkerParameters workerParams, VideoUploadWorkerFactory workerFactory) {
        return new VideoUploadWorkerWrapper(appContext, workerParams, workerFactory);
    }

    public VideoUploadWorkerWrapper get(Context appContext, WorkerParameters workerParams) {
        // Asks the provider on every call and casts its raw result; a provider yielding another
        // type throws ClassCastException here.
        return newInstance(appContext, workerParams, (VideoUploadWorkerFactory) videoUploadWorkerFactoryProvider.get());
    }
}
