/*
 * Drives the points screen by subscribing to redemption updates to keep consumerState current, and
 * by turning fetch and redemption outcomes into PointsUiState values. A redeem click either
 * submits the current consumer at once or, if its profile is invalid, stores it in prefsHelper and
 * launches a details-update activity whose result code then decides whether redemption goes ahead.
 * Rx subscriptions share one CompositeDisposable that is disposed in onCleared. Follow-up work
 * after a successful redemption runs on the application scope, and a separate review request fills
 * updateInfo until clearUpdateInfo resets it.
 */
package com.quavivan.ui.home.points.viewmodel

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.exception.ErrorUtils
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.android.play.core.review.ReviewInfo
import cache.CacheStore
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.logging.AppLog
import core.ApplicationScope
import core.AppDispatchers
import points.PointsAnalyticsService
import state.PointsUiState

@HiltViewModel
class PointsScreenViewModel @Inject constructor(
    private val redemptionService: RedemptionService,
    private val prefsHelper: PrefsHelper,
    private val pointsAnalyticsService: PointsAnalyticsService,
    private val accountAnalyticsService: AccountAnalyticsService,
    private val applicationScope: ApplicationScope,
    private val appDispatchers: AppDispatchers,
    private val dataManager: DataManager,
    private val reviewManager: CacheStore
) : ViewModel() {

    val consumerState = MutableStateFlow(Consumer())
    val uiState = MutableStateFlow<PointsUiState>(PointsUiState.Idle)
    val updateInfo = MutableStateFlow<ReviewInfo?>(null)
    private val disposables = CompositeDisposable()

    init {
        // The points refresh runs on applicationScope rather than a ViewModel-bound scope, so
        // clearing this ViewModel does not cancel it.
        applicationScope.launch {
            dataManager.updateConsumerPoints()
        }
        // Subscribing in init means consumer updates start arriving as soon as the ViewModel is
        // created.
        getConsumer()
    }

    private fun getConsumer() {
        val consumerSubscription = redemptionService.observeRedemptionUpdates().subscribe(
            ::onConsumerFetched,
            ::onErrorFetchingConsumer
        )
        // Registering the subscription here ties its lifetime to onCleared, which disposes every
        // subscription in the set.
        disposables.add(consumerSubscription)
    }

    private fun onConsumerFetched(consumer: Consumer) {
        AppLog.d { "Got consumer object: ${consumer.points}" }
        consumerState.value = consumer
        // At 10000 points or more the screen switches to Loading; below that, uiState is
        // left as it was.
        if (consumer.points >= 10000) {
            uiState.value = PointsUiState.Loading
        }
    }

    private fun onErrorFetchingConsumer(throwable: Throwable) {
        AppLog.e(throwable) { "Error getting consumer: ${throwable.message}" }
        // Under Rx rules an error ends the update stream, so after Failed this ViewModel gets no
        // further consumer updates.
        uiState.value = PointsUiState.Failed
    }

    private fun onRedeemError(throwable: Throwable) {
        AppLog.e(throwable) { "Failed to redeem: ${throwable.message}" }
        val state = mapRedeemError(throwable)
        uiState.value = state
    }

    private fun onRedemptionSuccess(updatedConsumer: Consumer) {
        AppLog.d("Successfully redeemed on consumer ${updatedConsumer.id} ")
        uiState.value = PointsUiState.RedeemSuccess
        consumerState.value = updatedConsumer
        // Runs after uiState is already RedeemSuccess and consumerState is updated, so the screen
        // does not wait for the redemptions refresh or the analytics properties; on the io
        // dispatcher of applicationScope it also outlives the screen.
        applicationScope.launch(appDispatchers.io) {
            redemptionService.fetchRedemptions()
            accountAnalyticsService.setConsumerProperties()
        }
    }

    fun onRedeemClicked(updateDetailsLauncher: ManagedActivityResultLauncher<Boolean, Int>) {
        if (consumerState.value.isProfileValid()) {
            redeemPoints()
        } else {
            prefsHelper.consumer = consumerState.value
            updateDetailsLauncher.launch(true)
        }
    }

    fun clearUpdateInfo() {
        this.updateInfo.value = null
    }

    fun onProfileUpdateResult(resultCode: Int){
        // Only RESULT_OK continues to redemption; any other code, such as RESULT_CANCELED (0), is
        // logged and leaves uiState unchanged.
        if(resultCode == Activity.RESULT_OK){
            redeemPoints()
        }else{
            AppLog.e("Update profile for redemption failed, resultCode: $resultCode")
        }
    }

    fun trackPointsView() {
        pointsAnalyticsService.trackPointsViewed(consumerState.value.points)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun redeemPoints() {
        // InProgress is set before subscribing, so the UI shows progress until the success or
        // error callback replaces it.
        uiState.value = PointsUiState.InProgress
        // The request carries the consumer held at call time; later emissions into consumerState
        // do not change this submission.
        disposables.add(redemptionService.submitRedemption(consumerState.value)
            .subscribe(
                { onRedemptionSuccess(it) },
                { onRedeemError(it) }
            ))
    }

    fun getReviewManager() = reviewManager

    fun requestInAppReview() {
        reviewManager.requestReviewFlow()
            .addOnSuccessListener {
                updateInfo.value = it
            }
            .addOnFailureListener {
                // A failed request clears any earlier value, so a stale ReviewInfo is never shown.
                updateInfo.value = null
            }
    }
}

/**
 * Connectivity failures become ConnectionError, and every other failure sends the screen back to
 * Idle, so those errors show no separate state.
 */
private fun mapRedeemError(throwable: Throwable): PointsUiState {
    return if (ErrorUtils.isConnectivityError(throwable)) {
        PointsUiState.ConnectionError
    } else {
        PointsUiState.Idle
    }
}
