package com.quavivan.ui.verify

import com.quavivan.data.DataManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for WaitFragment screen.
 */
@HiltViewModel
class WaitViewModel @Inject constructor(
    dataManager: DataManager
): VerificationViewModel(dataManager)
