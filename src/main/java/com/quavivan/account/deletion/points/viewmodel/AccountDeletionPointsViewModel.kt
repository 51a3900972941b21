package com.quavivan.account.deletion.points.viewmodel

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import com.quavivan.R
import com.quavivan.account.deletion.view.AccountDeletionActivity
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.exception.ErrorUtils
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import core.AppDispatchers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel responsible for the points redemption step of the account deletion flow.
 *
 * This ViewModel handles loading points data, redeeming points,
 * updating consumer details when needed, and managing related UI state.
 *
 * @property prefsHelper Provides access to locally stored preferences.
 * @property appDispatchers Dispatcher provider for coroutine execution.
 * @property redemptionService Handles points redemption logic.
 * @property accountAnalyticsService Handles analytics for account actions.
 */
@HiltViewModel
class AccountDeletionPointsViewModel @Inject constructor(
    private val prefsHelper: PrefsHelper,
    private val appDispatchers: AppDispatchers,
    private val redemptionService: RedemptionService,
    private val accountAnalyticsService: AccountAnalyticsService,
    dataManager: DataManager
) : BaseViewModel(dataManager) {

    /**
     * This is only assigned in getPoints. Until that load finishes, points stays 0, so the
     * enough-points branch that reads this field cannot be reached.
     */
    private lateinit var consumer: Consumer

    /**
     * Exposes the current error object, if any.
     */
    var error: Any? = null
        private set

    /**
     * Live data representing the consumer's current points balance.
     */
    val points: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Indicates whether points redemption is currently in progress.
     */
    private var redeeming by mutableStateOf(false)

    /**
     * These act as one-shot events, and the UI clears them through the reset methods after
     * handling them.
     */
    private var redeemed by mutableStateOf(false)
    private var errorShown by mutableStateOf(false)

    init {
        // Load user points when the ViewModel is initialized.
        viewModelScope.launch {
            try {
                getPoints()
            } catch (throwable: Throwable) {
                AppLog.warn(throwable, "Error getting consumer: " + throwable.message)
                showErrorDialog(throwable)
            }
        }
    }

    /**
     * Loads the consumer's current points and initializes related analytics.
     */
    private suspend fun getPoints() {
        consumer = dataManager.getConsumer()
        redemptionService.fetchRedemptions()
        accountAnalyticsService.setConsumerProperties()

        // getPoints is also called from the IO dispatcher, so the LiveData value is set on the
        // main thread.
        withContext(Dispatchers.Main) {
            points.value = consumer.points
        }
    }

    /**
     * Indicates whether the points have been redeemed.
     */
    val isRedeemed: Boolean
        get() = redeemed

    /**
     * Indicates whether an error dialog has been shown.
     */
    val isErrorShown: Boolean
        get() = errorShown

    /**
     * Indicates whether points redemption is in progress.
     */
    val isRedeeming: Boolean
        get() = redeeming

    /**
     * Returns the action button text resource based on the user's points.
     */
    fun getButtonTextRes(): Int = selectByPoints(
        enoughPoints = R.string.delete_account_points_claim_button,
        nearlyEnoughPoints = R.string.delete_account_points_more_steers_button,
        notEnoughPoints = R.string.delete_account_points_more_steers_button
    )

    /**
     * Returns the sub text resource based on the user's points.
     */
    fun getSubTextRes(): Int = selectByPoints(
        enoughPoints = R.string.delete_account_points_claim_sub_text,
        nearlyEnoughPoints = R.string.delete_account_points_more_steers_sub_text,
        notEnoughPoints = R.string.delete_account_points_not_enough_sub_text
    )

    /**
     * Handles the main action button click.
     */
    fun onActionButtonClicked(
        updateDetailsLauncher: ManagedActivityResultLauncher<Boolean, *>,
        activity: AccountDeletionActivity
    ) {
        // Only the enough-points branch redeems. Both lower branches send the user home.
        val action = selectByPoints<(AccountDeletionActivity) -> Unit>(
            enoughPoints = { handleUpdateDetails(updateDetailsLauncher) },
            nearlyEnoughPoints = { onAnswerMoreSteersClicked(activity) },
            notEnoughPoints = ::onAnswerMoreSteersClicked
        )

        action(activity)
    }

    /**
     * Resets the redeemed state.
     */
    fun resetRedeemed() {
        redeemed = false
    }

    /**
     * Resets the error shown state.
     */
    fun resetErrorShown() {
        errorShown = false
    }

    /**
     * Only RESULT_OK continues to redemption. Any other code is logged and nothing is redeemed.
     */
    fun onUpdateResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            redeem()
        } else {
            AppLog.warn("Result $resultCode is not ok!")
        }
    }

    /**
     * Overrides the base error dialog handler to store the error and show error UI.
     */
    override fun showErrorDialog(throwable: Throwable) {
        super.showErrorDialog(throwable)
        // The error is stored before the flag is raised, so anything reacting to the flag finds it
        // set.
        error = ErrorUtils.errorMessageFor(throwable)
        errorShown = true
    }

    /**
     * Evaluates whether the user has at least nearly enough points.
     */
    fun hasEnoughPoints(): Boolean = selectByPoints(
        enoughPoints = true,
        nearlyEnoughPoints = true,
        notEnoughPoints = false
    )

    /**
     * Handles consumer details update logic before redemption.
     */
    private fun handleUpdateDetails(updateDetailsLauncher: ManagedActivityResultLauncher<Boolean, *>) {
        // A valid profile redeems at once. Otherwise redemption waits for onUpdateResult.
        if (consumer.isProfileValid()) {
            redeem()
            return
        }

        launchUpdateDetailsFlow(updateDetailsLauncher)
    }

    /**
     * Launches the update details flow via [updateDetailsLauncher].
     */
    private fun launchUpdateDetailsFlow(updateDetailsLauncher: ManagedActivityResultLauncher<Boolean, *>) {
        viewModelScope.launch {
            // The freshly loaded consumer is stored before the details screen is launched.
            prefsHelper.consumer = dataManager.getConsumer()
            updateDetailsLauncher.launch(true)
        }
    }

    /**
     * Handles the "More Steers" action.
     */
    private fun onAnswerMoreSteersClicked(activity: AccountDeletionActivity) {
        activity.goToHome()
    }

    /**
     * Executes points redemption logic and updates related state accordingly.
     */
    private fun redeem() {
        redeeming = true

        viewModelScope.launch(appDispatchers.io) {
            try {
                // blockingFirst holds this IO thread until the first emission and throws if the
                // stream errors, which routes the failure to the catch below.
                dataManager.redeemPoints(consumer).blockingFirst()
                // The balance is reloaded after redeeming so that the button and sub text are
                // picked from the new value.
                getPoints()
                // This is set only after both the redemption and the reload succeed.
                redeemed = true
            } catch (throwable: Throwable) {
                AppLog.warn(throwable, "Error getting consumer: " + throwable.message)
                showErrorDialog(throwable)
            } finally {
                // This runs on success and on failure, so the progress state never stays set.
                redeeming = false
            }
        }
    }

    /**
     * Utility function for selecting a value based on points thresholds.
     */
    private fun <T> selectByPoints(
        enoughPoints: T,
        nearlyEnoughPoints: T,
        notEnoughPoints: T,
    ): T {
        val currentPoints = points.value ?: 0
        return when {
            // Thresholds are inclusive. For example, 10,000 points or more counts as enough, 9,500
            // to 9,999 as nearly enough, and anything lower, including a null balance read as 0,
            // as not enough.
            currentPoints >= 10_000 -> enoughPoints
            currentPoints >= 9_500 -> nearlyEnoughPoints
            else -> notEnoughPoints
        }
    }
}
