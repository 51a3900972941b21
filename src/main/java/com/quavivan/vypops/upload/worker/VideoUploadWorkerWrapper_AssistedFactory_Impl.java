/*
 * Adapts a VideoUploadWorkerWrapper_Factory to the assisted factory interface: create forwards the
 * context and worker parameters to the delegate's get, which supplies the remaining dependency
 * itself.
 */
package com.quavivan.vypops.upload.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Implements the assisted factory by delegating to VideoUploadWorkerWrapper_Factory.
 */
public final class VideoUploadWorkerWrapper_AssistedFactory_Impl implements VideoUploadWorkerWrapper_AssistedFactory {
  private final VideoUploadWorkerWrapper_Factory delegateFactory;

  VideoUploadWorkerWrapper_AssistedFactory_Impl(VideoUploadWorkerWrapper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideoUploadWorkerWrapper create(Context context, WorkerParameters params) {
    // No state is kept here; each create call yields a new wrapper, because the delegate's get
    // always calls the constructor.
    return delegateFactory.get(context, params);
  }

  public static Provider<VideoUploadWorkerWrapper_AssistedFactory> createFactoryProvider(
      VideoUploadWorkerWrapper_Factory delegateFactory) {
    // Each call wraps a new Impl in InstanceFactory, whose get then returns that one Impl every
    // time.
    return InstanceFactory.create(new VideoUploadWorkerWrapper_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same kind of instance as createFactoryProvider, typed as javax.inject.Provider.
   */
  public static javax.inject.Provider<VideoUploadWorkerWrapper_AssistedFactory> create(VideoUploadWorkerWrapper_Factory delegateFactory) {
    return InstanceFactory.create(new VideoUploadWorkerWrapper_AssistedFactory_Impl(delegateFactory));
  }
}
