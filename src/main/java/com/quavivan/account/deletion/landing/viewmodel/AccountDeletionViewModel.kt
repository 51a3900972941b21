/*
 * Drives the account deletion screen. When created, it loads the consumer's points into LiveData.
 * A delete click runs the deletion service on the IO dispatcher with two callbacks: success
 * navigates to the account-deleted destination, and failure logs the error and raises the deleting
 * flag. The UI reads that flag through getDeleting and lowers it with clearDeletingState.
 */
package com.quavivan.account.deletion.landing.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.quavivan.account.deletion.service.AccountDeletionService
import com.quavivan.account.deletion.view.AccountDeletionActivity
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLog
import com.quavivan.destinations.AccountDeletedScreenDestination as AccountDeletedDestination

@HiltViewModel
public final class AccountDeletionViewModel @Inject constructor(
    private val accountDeletionService: AccountDeletionService,
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator
) : BaseViewModel(dataManager, navigationEventPublisher) {
    /**
     * Seeded with 0 so observers get a value before getPoints completes.
     */
    private var pointsState: MutableLiveData<Int> = MutableLiveData<Int>().apply { setValue(0) }

    // True after a failed deletion attempt; reset by clearDeletingState().
    private val deleting = mutableStateOf(false)

    init {
        // Runs once per instance, so the points load starts as soon as the ViewModel is built.
        getPoints()
    }

    private fun onDeleteError(error: Throwable) {
        AppLog.error(error)
        // Raising the flag is the only way a failure reaches getDeleting.
        setDeleting(true)
    }

    private fun onDeleteSuccess(): Job {
        // The navigation event is sent on Main whichever thread the service invokes this callback
        // from.
        return viewModelScope.launch(Dispatchers.Main) {
            sendNavigationEvent(AccountDeletedDestination)
        }
    }

    private fun setDeleting(value: Boolean) {
        deleting.value = value
    }

    private fun deleteAccount(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            accountDeletionService.deleteAccount(::onDeleteSuccess) { e -> onDeleteError(e) }
        }
    }

    // Loads the consumer's points and publishes them on the main thread.
    private fun getPoints() {
        // viewModelScope defaults to the main dispatcher, so getConsumer runs there unless it
        // switches threads itself.
        viewModelScope.launch {
            val consumerPoints = dataManager.getConsumer().points
            withContext(Dispatchers.Main) {
                pointsState.setValue(consumerPoints)
            }
        }
    }

    fun getPointsState(): MutableLiveData<Int> {
        return this.pointsState
    }

    public fun getDeleting(): Boolean {
        return deleting.value
    }

    /**
     * Returns a new empty lambda on each call, for UI parameters that require a callback.
     */
    fun getNoOpAction(): () -> Unit {
        return {}
    }

    public fun finishActivity(activity: AccountDeletionActivity) {
        activity.finish()
    }

    public fun clearDeletingState() {
        setDeleting(false)
    }

    /**
     * The returned Job is discarded, so each click launches its own deletion coroutine.
     */
    public fun onDeleteAccountClick() {
        deleteAccount()
    }
}
