/*
 * Dagger factory that builds AppUpdateViewModel from a DataManager, an AppNavigator and a
 * PlayStoreNavigationService. create keeps the three providers. Each get call resolves them again
 * and hands the values to newInstance, which calls the constructor in the same order.
 */
package com.quavivan.appupdate.viewmodel;

import com.quavivan.appupdate.service.PlayStoreNavigationService;
import com.quavivan.common.navigation.service.AppNavigator;
import com.quavivan.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Supplies the AppNavigator, which is passed as the second constructor argument despite the
   * field's name.
   */
  private final Provider<AppNavigator> navigationEventPublisherProvider;

  private final Provider<PlayStoreNavigationService> playStoreNavigationServiceProvider;

  private AppUpdateViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<AppNavigator> navigationEventPublisherProvider,
      Provider<PlayStoreNavigationService> playStoreNavigationServiceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.navigationEventPublisherProvider = navigationEventPublisherProvider;
    this.playStoreNavigationServiceProvider = playStoreNavigationServiceProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // A new view model is built on every call; any sharing comes only from the providers.
    return newInstance(dataManagerProvider.get(), navigationEventPublisherProvider.get(), playStoreNavigationServiceProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<AppNavigator> navigationEventPublisherProvider,
      Provider<PlayStoreNavigationService> playStoreNavigationServiceProvider) {
    return new AppUpdateViewModel_Factory(dataManagerProvider, navigationEventPublisherProvider, playStoreNavigationServiceProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers.
   */
  public static AppUpdateViewModel newInstance(DataManager dataManager,
      AppNavigator appNavigator, PlayStoreNavigationService playStoreNavigationService) {
    return new AppUpdateViewModel(dataManager, appNavigator, playStoreNavigationService);
  }
}
