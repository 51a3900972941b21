/*
 * Shows a setup screen that asks for two runtime permissions, lists each one as a request button
 * or as a granted row, and only enables moving on once both are held. The main composable starts
 * the view model's data load and event-driven navigation, builds a scrolling header above a fixed
 * permission area, and owns two activity-result launchers. A denied request sets a saved flag that
 * shows a system-settings dialog until the settings activity returns. The permission composables
 * read Accompanist permission states keyed to the same view-model strings that the launchers
 * request, so each button and its granted row refer to one permission.
 */
package com.quavivan.galnofen.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.galnofen.viewmodel.GalnoFenSetupViewModel
import com.quavivan.vypops.permission.ui.view.PermissionGrantedView
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin
import app.galnofen.composables.NextButton
import com.quavivan.galnofen.view.composables.GalnoFenDisabledView as NextLabel
import app.galnofen.composables.ShowSystemSettingsAccessDialog
import app.galnofen.composables.GalnoFenTopView
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GalnoFenPermissionsScreen(
    viewModel: GalnoFenSetupViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Handed down to Permissions.
    val activity = activity()

    // Keyed on Unit, so this runs once each time the screen enters composition and is cancelled
    // when it leaves. Collection starts only after loadData returns, and collectLatest then
    // suspends here for the screen's lifetime, passing each emitted destination to the navigator.
    LaunchedEffect(Unit) {
        viewModel.loadData()
        viewModel.eventsFlow.collectLatest { navigator.navigate(it) }
    }
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda below; it becomes the content description of the whole screen.
    val screenAccessibilityId = stringResource(R.string.video_steer_permissions_page_accessibility_id)

    val scrollState = rememberScrollState()

    // Set when a permission request is denied, to offer the system settings instead
    var requestStorage by rememberSaveable { mutableStateOf(false) }

    // Any denial, including one the system returns without showing a prompt, raises
    // requestStorage. A grant leaves the flag as it is.
    val permissionsRequester = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { permissionGranted ->
            if (!permissionGranted) {
                requestStorage = true
            }
        }
    )

    // Clears the flag on any result, whatever the result code, so the dialog closes once the
    // launched activity returns.
    val systemPermissionsRequester = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { requestStorage = false }
    )

    // Modifiers apply in order: the top padding and system-bar insets come first, so the
    // background colour covers only the area inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(R.dimen.video_steer_box_top_padding))
            .safeDrawingPadding()
            .background(color = colorResource(R.color.predict_background))
            .semantics { contentDescription = screenAccessibilityId },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this scrolling header whatever height the unweighted permission area
        // below leaves over. The permission area stays pinned at the bottom, and only the header
        // scrolls on small screens.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(margin(Size.Large)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Back navigation is routed through the view model, which receives the navigator.
            TopSection(viewModel = viewModel, navigator = navigator)
        }

        // The first callback requests viewModel.permissionTitle and the second
        // viewModel.permissionMessage. These must match the strings the permission states in
        // Permissions are keyed on, or a button would request a different permission from the one
        // its row checks.
        Permissions(
            viewModel,
            onGrantAccessClick = {
                permissionsRequester.launch(viewModel.permissionTitle)
            },
            onGrantAccessClick2 = {
                permissionsRequester.launch(viewModel.permissionMessage)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    end = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    top = 0.dp,
                    bottom = dimensionResource(R.dimen.video_steer_box_bottom_padding)
                ),
            activity = activity
        )
    }

    // The dialog receives systemPermissionsRequester. Because that launcher's result resets
    // requestStorage, the dialog leaves the composition as soon as its activity returns.
    // rememberSaveable keeps the flag through configuration changes.
    if (requestStorage) {
        ShowSystemSettingsAccessDialog(
            viewModel = viewModel,
            activityResultLauncher = systemPermissionsRequester
        )
    }
}

/**
 * Header with a back control, a title and a subtitle, each given its own horizontal padding.
 */
@Composable
private fun TopSection(viewModel: GalnoFenSetupViewModel, navigator: DestinationsNavigator) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(margin(Size.Large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GalnoFenTopView(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.video_steer_back_button_padding),
                    end = dimensionResource(R.dimen.video_steer_back_button_padding),
                    top = 0.dp,
                    bottom = 0.dp
                ),
            onBack = {
                viewModel.navigateBack(navigator)
            }
        )
        Text(
            text = stringResource(R.string.permissions_page_title),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    end = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    top = 0.dp,
                    bottom = 0.dp
                ),
            color = colorResource(R.color.predict_text),
            style = AppTypography.title,
            textAlign = TextAlign.Start
        )
        Text(
            text = stringResource(R.string.permissions_page_sub_title),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    end = dimensionResource(R.dimen.video_steer_box_horizontal_padding),
                    top = 0.dp,
                    bottom = 0.dp
                ),
            color = colorResource(R.color.predict_text),
            style = AppTypography.subtitle,
            textAlign = TextAlign.Start
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun Permissions(
    viewModel: GalnoFenSetupViewModel,
    onGrantAccessClick: () -> Unit,
    onGrantAccessClick2: () -> Unit,
    modifier: Modifier = Modifier,
    activity: GalnoFenActivity
) {
    // Keyed on the same string that onGrantAccessClick launches, so the microphone row reflects
    // the outcome of its own button.
    val microphonePermissionState = rememberPermissionState(viewModel.permissionTitle)

    // Paired with onGrantAccessClick2 in the same way, through viewModel.permissionMessage.
    val cameraPermissionState = rememberPermissionState(viewModel.permissionMessage)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PermissionView(
            textRes = R.string.permissions_page_microphone_allowed,
            textAccessibilityId = stringResource(R.string.accessibility_microphone_tick),
            buttonTextRes = R.string.permissions_page_allow_microphone_button,
            permissionState = microphonePermissionState,
            onGrantAccessClick
        )

        PermissionView(
            textRes = R.string.permissions_page_camera_allowed,
            textAccessibilityId = stringResource(R.string.accessibility_camera_tick),
            buttonTextRes = R.string.permissions_page_allow_camera_button,
            permissionState = cameraPermissionState,
            onGrantAccessClick2
        )

        // Passed both states so that the next step depends on both permissions together. The next
        // action calls navigateToWebview directly rather than going through the navigator.
        DisabledView(
            microphonePermissionState = microphonePermissionState,
            cameraPermissionState = cameraPermissionState,
            onNextClick = {
                viewModel.navigateToWebview()
            }
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun DisabledView(
    microphonePermissionState: PermissionState,
    cameraPermissionState: PermissionState,
    onNextClick: () -> Unit
) {
    // Both states must report the permission held. With one or none granted, the inactive label is
    // shown instead.
    if (microphonePermissionState.hasPermission && cameraPermissionState.hasPermission) {
        NextButton(label = R.string.next_button, onClick = onNextClick)
    }
    else {
        // A Spacer with only padding measures as 10dp, 5dp on each side, which separates the
        // inactive label from the rows above.
        Spacer(Modifier.padding(5.dp))
        // NextLabel is an import alias of GalnoFenDisabledView.
        NextLabel(R.string.next)
    }
}

/**
 * One row per permission: a confirmation once the state reports the permission held, otherwise a
 * button that runs the request callback.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun PermissionView(
    @StringRes textRes: Int,
    textAccessibilityId: String,
    @StringRes buttonTextRes: Int,
    permissionState: PermissionState,
    onGrantAccessClick: () -> Unit
) {
    // Read on each recomposition, so the row changes from the button to the granted text whenever
    // the state's hasPermission changes.
    if (permissionState.hasPermission) {
        PermissionGrantedView(
            textRes,
            textAccessibilityId,
            R.color.predict_text,
            AppTypography.body
        )
    } else {
        // The button's label comes from buttonTextRes, and the click only forwards to the caller's
        // callback, which holds the launcher.
        NextButton(label = buttonTextRes) {
            onGrantAccessClick()
        }
    }
}
