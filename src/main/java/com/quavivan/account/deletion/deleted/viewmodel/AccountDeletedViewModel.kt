/*
 * Hilt-injected view model whose single own action hands a support address to
 * MailNavigationService, while the data manager and navigation publisher are used only to
 * construct BaseViewModel.
 */
package com.quavivan.account.deletion.deleted.viewmodel

import com.quavivan.account.deletion.service.MailNavigationService
import com.quavivan.common.navigation.service.AppNavigator as NavigationEventPublisher
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountDeletedViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: NavigationEventPublisher,
    private val mailNavigationService: MailNavigationService
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * The address is not checked here, so an empty or malformed value goes straight to openEmail.
     */
    fun sendSupportEmail(supportEmail: String) {
        mailNavigationService.openEmail(supportEmail)
    }
}
