package com.quavivan.ui.terms

import android.content.Context
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BasePresenter
import com.quavivan.util.EventBusHelper
import kotlinx.coroutines.launch

/*
 * Presenter for the terms and conditions screen:
 *
 *  - Acceptance of agreements
 *  - Linking to Terms & Conditions
 */

class TermsPresenter internal constructor(
    dataManager: DataManager,
    private val context: Context,
    private val eventBus: EventBusHelper
) : BasePresenter<TermsView>(dataManager, context) {

    /* User has agreed to the terms and conditions */
    fun agree() {
        launch {
            try {
                dataManager.agreeTerms()
            } catch (e: Exception) {
                handleError(e)
                // Returning here means openHomeAfterTerms only runs after agreeTerms succeeded; a
                // failed agreement never reaches it.
                return@launch
            }

            // A failure in the view call also goes to handleError, but by then the terms are
            // already agreed.
            try {
                view?.openHomeAfterTerms()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun disagree() {
        view?.showBackConfirmation()
    }

    /* Logs the user out */
    fun release() {
        logUserOut()
    }

    /* Hands the terms and conditions URL to the view to open */
    fun readTerms() {
        launch {
            val url = context.getString(R.string.terms_conditions_url)
            view?.browseTo(url)
        }
    }


}
