/*
 * Backs the update screen's actions with the hosting AppUpdateActivity passed into each call. It
 * reads the mandatory flag and store URL from that activity's launch intent, using the keys
 * createIntent writes. It can also close the activity or hand the URL to
 * PlayStoreNavigationService.
 */
package com.quavivan.appupdate.viewmodel

import com.quavivan.appupdate.service.PlayStoreNavigationService
import com.quavivan.appupdate.view.APP_UPDATE_TYPE_KEY
import com.quavivan.appupdate.view.AppUpdateActivity
import com.quavivan.appupdate.view.STORE_URL_KEY
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val playStoreNavigationService: PlayStoreNavigationService
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * This defaults to false, so an intent without the extra counts as an optional update.
     */
    fun checkIfUpdateMandatory(view: AppUpdateActivity) =
        view.intent.getBooleanExtra(APP_UPDATE_TYPE_KEY, false)

    fun dismiss(view: AppUpdateActivity) = view.closeActivity()

    fun openPlayStore(view: AppUpdateActivity) {
        // This is null when the intent carries no store URL extra, and it is passed through as is.
        val storeUrl = view.intent.getStringExtra(STORE_URL_KEY)
        playStoreNavigationService.openPlayStore(storeUrl)
    }
}
