/*
 * Saves the verification time through DataManager and then closes the host activity; it reports
 * NavLocation.EMAIL_THANKS as its location.
 */
package com.quavivan.ui.verify

import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for EmailVerifiedFragment screen.
 */
@HiltViewModel
class EmailVerifiedViewModel @Inject constructor(
    dataManager: DataManager
): BaseViewModel(dataManager) {
    override val location: NavLocation
       get() = NavLocation.EMAIL_THANKS

    fun completeVerification(verifiedAt: String) {
        // Saved before closeActivity so the value is recorded before the screen finishes.
        dataManager.setVerifiedAt(verifiedAt)
        closeActivity()
    }
}
