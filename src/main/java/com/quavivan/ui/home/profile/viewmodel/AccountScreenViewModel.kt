/*
 * Account screen view model that keeps the current Consumer in a StateFlow, a screen-level
 * UpdateState in a second flow, and a text field's value and validity as Compose state. On
 * creation it reloads the consumer and fetches redemptions on the io dispatcher. Edits to
 * birthday, gender or the PayPal field change the current Consumer object's fields directly, then
 * push it through an Rx chain. Success and failure both end in refreshConsumer, which reloads the
 * consumer and resets the text field from it. The remaining public methods switch UpdateState
 * between dialog states, or hand off to mail, browser, event bus, deletion or analytics services.
 */
package com.quavivan.ui.home.profile.viewmodel

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.util.PatternsCompat
import androidx.lifecycle.viewModelScope

import app.account.deletion.AccountDeletionLauncher
import app.date.CalendarDate
import app.logging.AppLog

import auth.SchedulerProvider
import core.AppDispatchers

import com.quavivan.R
import com.quavivan.account.deletion.service.MailNavigationService
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.event.BirthdateUpdateManager
import com.quavivan.event.GenderUpdateManager
import com.quavivan.exception.isPaypalAddressTaken
import com.quavivan.extension.toServerGender
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import com.quavivan.util.BrowserUtils
import com.quavivan.util.EventBusHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import accountstate.InputState
import accountstate.OpenGenderPicker
import accountstate.UpdateState
import events.LogOutClickedEvent

@HiltViewModel
class AccountScreenViewModel @Inject constructor(
    private val accountDeletionNavigationService: AccountDeletionLauncher,
    private val context: Context,
    dataManager: DataManager,
    private val browserHelper: BrowserUtils,
    private val accountAnalyticsService: AccountAnalyticsService,
    private val mailNavigationService: MailNavigationService,
    private val prefsHelper: PrefsHelper,
    private val schedulerProvider: SchedulerProvider,
    private val genderUpdateManager: GenderUpdateManager,
    private val birthdateUpdateManager: BirthdateUpdateManager,
    private val redemptionService: RedemptionService,
    private val appDispatchers: AppDispatchers,
    private val eventBusHelper: EventBusHelper,
) : BaseViewModel(dataManager) {

    /**
     * Edits change fields of this object without assigning a new one, so collectors get no new
     * value until refreshConsumer assigns the reloaded consumer.
     */
    private val consumerState = MutableStateFlow(Consumer())
    private val updateState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    /**
     * refreshConsumer overwrites this with demographics.paypal, or with an empty string when that
     * is null.
     */
    var inputText by mutableStateOf("")
    var inputState by mutableStateOf<InputState>(InputState.Empty)

    /**
     * Null when the consumer has no birthday; otherwise the stored string is parsed with the
     * "yyyy-MM-dd" pattern, e.g. "1990-04-12".
     */
    val birthDate: CalendarDate?
        get() {
            val birthday = consumerState.value.birthday
            return if (birthday != null) CalendarDate.parseDate(birthday, "yyyy-MM-dd") else null
        }

    init {
        refreshConsumer()
        fetchRedemptions()
    }

    fun getUpdateStateFlow() = updateState
    fun getConsumerStateFlow() = consumerState

    /**
     * Success handler for pushUpdatedConsumer: it marks the gender and birthdate updates complete,
     * returns the screen to Idle and reloads the consumer.
     */
    private fun logout() {
        genderUpdateManager.onGenderUpdateComplete()
        birthdateUpdateManager.onBirthdateUpdateComplete("profile")
        setUpdateState(UpdateState.Idle)
        refreshConsumer()
    }

    /**
     * A taken PayPal address gets its own state so the screen can tell it apart from other errors,
     * which become Failed; the reload then replaces the edited object with what the data manager
     * returns.
     */
    private fun onUpdateConsumerError(throwable: Throwable) {
        AppLog.error("Failed to edit consumer with $consumerState. Error: ${throwable.message}")
        if (throwable.isPaypalAddressTaken()) {
            setUpdateState(UpdateState.PaypalAddressTaken)
        } else {
            setUpdateState(UpdateState.Failed)
        }
        refreshConsumer()
    }

    private fun updateInputState() {
        inputState = if (inputText.isEmpty()) {
            InputState.Empty
        } else if (isBirthDateInputValid()) {
            InputState.Valid
        } else {
            InputState.Invalid
        }
    }

    private fun isSameBirthDate(newBirthDate: String): Boolean {
        return consumerState.value.birthday == newBirthDate
    }

    /**
     * The screen enters Saving and the birthday is written onto the current consumer, which the
     * caller then pushes.
     */
    private fun saveBirthDate(newBirthDate: String) {
        birthdateUpdateManager.setBirthdateChanged()
        setUpdateState(UpdateState.Saving)
        consumerState.value.birthday = newBirthDate
    }

    private fun isSameGender(selectedGenderServerGender: String): Boolean {
        return consumerState.value.demographics.gender == selectedGenderServerGender
    }

    /**
     * Subscribed on the io scheduler and observed on the ui scheduler, so both handlers run where
     * they can change UI state.
     */
    private fun pushUpdatedConsumer(updatedConsumer: Consumer) {
        dataManager.setConsumerAndPush(updatedConsumer)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ logout() }) { throwable -> onUpdateConsumerError(throwable) }
    }

    /**
     * Loading runs on io, but the results are written on main because inputText and inputState are
     * Compose state read by the UI.
     */
    private fun refreshConsumer() = viewModelScope.launch(appDispatchers.io) {
        val consumer = dataManager.getConsumer(true)
        withContext(appDispatchers.main) {
            consumerState.value = consumer
            inputText = consumerState.value.demographics.paypal ?: ""
            updateInputState()
        }
    }

    private fun saveGender(selectedGenderServerGender: String) {
        // The old gender is read here before it is overwritten below, so the manager receives both
        // the previous and the new value.
        genderUpdateManager.setPendingGender(
            oldGender = consumerState.value.demographics.gender,
            newPending = selectedGenderServerGender
        )
        setUpdateState(UpdateState.Saving)
        consumerState.value.demographics.gender = selectedGenderServerGender
    }

    private fun fetchRedemptions() = viewModelScope.launch(appDispatchers.io) {
        redemptionService.fetchRedemptions()
    }

    private fun setUpdateState(newState: UpdateState) {
        updateState.value = newState
    }

    fun resetUpdateState() {
        setUpdateState(UpdateState.Idle)
    }

    /**
     * Matches inputText against the email address pattern; updateInputState and onInputTextChanged
     * rely on it.
     */
    fun isBirthDateInputValid() = PatternsCompat.EMAIL_ADDRESS.matcher(inputText).matches()

    fun navigateToAccountDeletion() {
        accountDeletionNavigationService.launchDeletion()
    }

    /**
     * An unchanged date just returns to Idle with no push; otherwise the date is stored on the
     * consumer and in prefs before the push.
     */
    fun updateBirthDate(newBirthDate: String) {
        if (isSameBirthDate(newBirthDate)) {
            setUpdateState(UpdateState.Idle)
        } else {
            saveBirthDate(newBirthDate)
            prefsHelper.setBirthday(newBirthDate)
            pushUpdatedConsumer(consumerState.value)
        }
    }

    fun showLoading() {
        setUpdateState(UpdateState.Loading)
    }

    /**
     * After the mail app is opened, the screen goes back to Idle.
     */
    fun contactSupport() {
        mailNavigationService.openEmail(context.getString(R.string.email_us_email_address))
        resetUpdateState()
    }

    fun showDeleteAccountPrompt() {
        setUpdateState(UpdateState.DeleteAccountPrompt)
    }

    fun onEmailRowClicked() = setUpdateState(UpdateState.EmailEditDialog)

    fun onGenderRowClicked() = setUpdateState(UpdateState.GenderSelection)

    fun onLogoutClicked() = eventBusHelper.post(LogOutClickedEvent())

    fun openFaq() {
        BrowserUtils.openUrl(context, context.getString(R.string.faq_url))
    }

    fun showEditBirthDate() {
        setUpdateState(UpdateState.EditBirthDate)
    }

    /**
     * The picker's Int is converted to the server string first, so the comparison is made in the
     * form the consumer stores.
     */
    fun updateGender(selectedGender: Int) {
        val genderServerValue = selectedGender.toServerGender()
        if (isSameGender(genderServerValue)) {
            setUpdateState(UpdateState.Idle)
        } else {
            saveGender(genderServerValue)
            pushUpdatedConsumer(consumerState.value)
        }
    }

    fun postNavigationEvent() {
        eventBusHelper.post(OpenGenderPicker())
    }

    /**
     * This method only changes an Invalid state: typing a matching address moves it to Done. Empty
     * and Valid stay unchanged until updateInputState runs again.
     */
    fun onInputTextChanged(newText: String) {
        inputText = newText
        if (inputState == InputState.Invalid && isBirthDateInputValid()) {
            inputState = InputState.Done
        }
    }

    fun setInputStateDone() {
        inputState = InputState.Done
    }

    /**
     * The text is revalidated first; only Valid text is written to the consumer cached in prefs
     * and to the current consumer, then pushed. Empty or Invalid text only leaves its state set
     * for the UI.
     */
    fun saveBirthDateInput() {
        updateInputState()
        if (inputState == InputState.Valid) {
            prefsHelper.consumer = prefsHelper.consumer.apply { demographics.paypal = inputText }
            consumerState.value.demographics.paypal = inputText
            pushUpdatedConsumer(consumerState.value)
        }
    }

    fun openPrivacyPolicy() {
        BrowserUtils.openUrl(context, context.getString(R.string.privacy_policy_url))
    }

    fun trackScreenView() {
        accountAnalyticsService.recordAccountTabViewed()
    }

    /**
     * Clears the text and returns both the update state and the input state to their starting
     * values.
     */
    fun resetInput() {
        resetUpdateState()
        inputText = ""
        inputState = InputState.Empty
    }
}
