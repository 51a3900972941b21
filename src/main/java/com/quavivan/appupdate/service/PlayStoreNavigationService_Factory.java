/*
 * Dagger factory that creates a PlayStoreNavigationService from a Context supplied by a provider,
 * building a new service on each get call.
 */
package com.quavivan.appupdate.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayStoreNavigationService_Factory implements Factory<PlayStoreNavigationService> {
  private final Provider<Context> contextProvider;

  private PlayStoreNavigationService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayStoreNavigationService get() {
    // The Context is fetched on every call, so each service receives whatever the provider returns
    // at that moment.
    return newInstance(contextProvider.get());
  }

  public static PlayStoreNavigationService_Factory create(Provider<Context> contextProvider) {
    return new PlayStoreNavigationService_Factory(contextProvider);
  }

  public static PlayStoreNavigationService newInstance(Context context) {
    return new PlayStoreNavigationService(context);
  }
}
