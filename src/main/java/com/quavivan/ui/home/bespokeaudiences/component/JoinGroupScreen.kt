/*
 * Renders the join-group screen: a centred header, a code field and optional error text, with a
 * submit button pinned to the bottom above the keyboard. JoinGroupScreen reads the code, the
 * submit flag and the screen state from the view model as Compose State values. It unwraps them
 * and passes plain values and view-model callbacks down to BespokeAudiencesScreenContent, which
 * holds no state of its own. Edits go back through onCodeChanged, and the Enter key, the field and
 * the button all lead to submitGroupCode. Dialogs driven by the same ScreenState can reset that
 * state or exit.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavivan.R
import com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel
import com.quavivan.ui.theme.Size

import joingroup.ScreenState

import com.quavivan.ui.theme.margin as spacing

import app.ui.lifecycle.SetDisposableLifeCycleEffect as LifecycleObserverEffect

/**
 * The view model defaults to hiltViewModel(), so callers normally pass nothing, but another
 * instance can be supplied.
 */
@Composable
fun JoinGroupScreen(
    model: JoinGroupScreenViewModel = hiltViewModel(),
) {
    val groupCode = model.groupCode
    val isSuccess = model.canSubmit
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val connectivityState = model.uiState
    val context = LocalContext.current
    // Keyed on Unit, the effect runs once when the screen enters composition, not on each
    // recomposition, so focus is requested only on first display.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The current lifecycle owner and onViewShown go to the effect, which decides when the
    // callback fires.
    LifecycleObserverEffect(lifecycleOwner, model::onViewShown)
    // Reading the value here subscribes this composable, so a state change recomposes both
    // the dialogs and the content.
    val networkState = readConnectivityState(connectivityState)
    // Dialogs receive the same ScreenState as the content. resetUiState lets them clear it, and
    // the exit lambda passes the composition's Context to onExit.
    SetDialogs(
        networkState,
        model::resetUiState,
        { model.onExit(context) }
    )
    BespokeAudiencesScreenContent(
        groupCode = readGroupCode(groupCode),
        focusRequester = focusRequester,
        keyboardController = keyboardController,
        onChangeText = model::onCodeChanged,
        onSubmit = model::submitGroupCode,
        onSubmitWithContext = model::submitGroupCode,
        showSuccess = readBooleanState(isSuccess),
        connectionState = networkState,
        focusManager = focusManager,
    )
}

/**
 * These helpers only return State.value. They run during composition of JoinGroupScreen, so the
 * reads are still tracked, and a change to groupCode, canSubmit or uiState recomposes the screen.
 */
private fun readGroupCode(groupCode: State<String>): String {
    return groupCode.value
}

private fun readBooleanState(state: State<Boolean>): Boolean {
    return state.value
}

private fun readConnectivityState(state: State<ScreenState>): ScreenState {
    return state.value
}

@Composable
private fun BespokeAudiencesScreenContent(
    groupCode: String,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onChangeText: (String) -> Unit,
    onSubmit: () -> Unit,
    onSubmitWithContext: () -> Unit,
    showSuccess: Boolean,
    connectionState: ScreenState,
    focusManager: FocusManager,
) {
    // Horizontal padding is a fixed 16dp, while top and bottom padding both use the toolbar_height
    // dimension, keeping the content clear of bars above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = dimensionResource(id = R.dimen.toolbar_height),
                end = 16.dp,
                bottom = dimensionResource(id = R.dimen.toolbar_height),
            )
            // Enter key-down triggers the submit action; other key events are passed on.
            .onKeyEvent { event ->
                if (event.key == Key.Enter && event.type == KeyEventType.KeyDown) {
                    // Returning true consumes the Enter key-down so ancestors never see it. The
                    // matching key-up falls through to false and keeps propagating.
                    onSubmitWithContext()
                    true
                } else {
                    false
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HeaderText()

            Spacer(modifier = Modifier.height(spacing()))

            // Text changes are forwarded unchanged through a wrapping lambda. The field gets the
            // same focus, keyboard and submit hooks as the button so either can dismiss the
            // keyboard or submit.
            GroupTextField(
                groupCode,
                focusRequester,
                keyboardController,
                { code ->
                    onChangeText(code)
                },
                onSubmit,
                connectionState,
                focusManager,
            )

            // The error text shows only for a rejected code (GenericError). Any other state hides it.
            if (connectionState is ScreenState.GenericError) ShowErrorText()
        }

        // The button column fills the Box and stacks at the bottom. The offset shifts it down by
        // spacing(Size.Large) into the bottom padding, and the IME inset padding lifts it by the
        // keyboard height while the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
                .offset(y = spacing(Size.Large))
                .windowInsetsPadding(WindowInsets.ime),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // showSuccess carries the view model's canSubmit flag.
            SubmitButton(
                keyboardController,
                onSubmit,
                showSuccess,
                connectionState,
                focusManager,
            )
        }
    }
}
