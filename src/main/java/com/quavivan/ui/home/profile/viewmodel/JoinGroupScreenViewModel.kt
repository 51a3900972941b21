/*
 * Runs a screen where the user types a five-character group code and submits it. Keystrokes pass
 * through onCodeChanged, which filters and uppercases them and decides whether submitting is
 * allowed. submitGroupCode saves the code, shows Loading and calls the service from an io
 * coroutine. The service's callbacks switch back to main to set the result state and log
 * analytics.
 */
package com.quavivan.ui.home.profile.viewmodel

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.home.bespokeaudiences.analytics.BespokeAudienceAnalyticsService
import com.quavivan.ui.home.bespokeaudiences.service.BespokeAudienceService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import core.AppDispatchers
import joingroup.ScreenState
import kotlin.text.Regex

@HiltViewModel
class JoinGroupScreenViewModel @Inject constructor(
    dataManager: DataManager,
    private val bespokeAudienceService: BespokeAudienceService,
    private val coroutineDispatchers: AppDispatchers,
    private val analyticsService: BespokeAudienceAnalyticsService
) : BaseViewModel(dataManager) {

    val groupCode = mutableStateOf("")
    val canSubmit = mutableStateOf(false)
    val uiState = mutableStateOf<ScreenState>(ScreenState.Idle)

    /**
     * Written only by submitGroupCode, before the service call, and read by both result callbacks.
     */
    private var submittedCode = ""

    private fun returnToHome(context: Context) {
        val homeActivity = getHomeActivity(context)
        homeActivity.finish()
        homeActivity.startActivity(HomeActivity.createIntent(context))
    }

    private fun onSubmitFailed(throwable: Throwable) {
        // Moves to the main dispatcher before changing Compose state, because the submit was
        // started from an io coroutine.
        viewModelScope.launch(coroutineDispatchers.main) {
            // Reports the code that was sent, even if the field was edited while loading.
            analyticsService.trackGroupCodeSubmit(submittedCode, false)
            when (throwable) {
                is UnknownHostException -> setUiState(ScreenState.NetworkErrorState)
                else -> setUiState(ScreenState.GenericError)
            }
        }
    }

    private fun onSubmitSuccess() {
        viewModelScope.launch(coroutineDispatchers.main) {
            setUiState(ScreenState.SuccessState)
            analyticsService.onGroupCodeSubmittedSuccess(submittedCode)
        }
    }

    private fun setUiState(newState: ScreenState) {
        uiState.value = newState
    }

    // Up to five letters or digits
    private val codePattern = Regex("^[a-zA-Z0-9]{0,5}\$")

    private fun getHomeActivity(context: Context): HomeActivity {
        // Expects a ContextWrapper whose base context is HomeActivity; any other context makes a
        // cast throw ClassCastException.
        return (context as ContextWrapper).baseContext as HomeActivity
    }

    private fun isCodeComplete() = groupCode.value.length == 5

    private fun isValidInput(newText: String) = codePattern.matches(newText)

    fun navigateToGroups(context: Context) {
        getHomeActivity(context).showProfile()
    }

    fun resetUiState() {
        setUiState(ScreenState.Idle)
    }

    fun onCodeChanged(newText: String) {
        // Typing clears only GenericError; NetworkErrorState stays until resetUiState is called.
        if (uiState.value == ScreenState.GenericError) {
            setUiState(ScreenState.Idle)
        }
        // Rejected text leaves the field as it was: "AB12!" or a six-character string changes
        // nothing, while an empty string matches the pattern and clears the field.
        if (isValidInput(newText)) {
            // Input "ab1x9" is stored as "AB1X9".
            groupCode.value = newText.uppercase(Locale.ROOT)
        }
        // Recomputed even when the input is rejected, so it always matches the stored value.
        canSubmit.value = isCodeComplete()
    }

    fun onExit(context: Context) {
        returnToHome(context)
    }

    fun onViewShown() {
        analyticsService.trackGroupCodeView()
    }

    fun submitGroupCode() {
        // Does nothing until the stored code has exactly five characters.
        if (!canSubmit.value) return
        setUiState(ScreenState.Loading)
        submittedCode = groupCode.value
        viewModelScope.launch(coroutineDispatchers.io) {
            bespokeAudienceService
                .submit(
                    code = submittedCode,
                    onSuccess = ::onSubmitSuccess,
                    onError = ::onSubmitFailed
                )
        }
    }
}
