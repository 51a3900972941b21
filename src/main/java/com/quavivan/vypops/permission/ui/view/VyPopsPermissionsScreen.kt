/*
 * Runs a Compose screen that asks for two runtime permissions, each named by a string from the
 * view model, and forwards the view model's navigation events to the navigator. Each permission
 * shows either a granted row or a request button. One showDialog flag is created at the top and
 * shared by both result launchers; either launcher can set it, which brings up the declined
 * dialog. The settings launcher goes to the settings-access dialog, which appears while
 * needsSettingsAccess() is true. The file-level opt-in covers the experimental Accompanist
 * permission calls.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.quavivan.vypops.permission.ui.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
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
import com.quavivan.vypops.view.VyPopsActivity
import com.quavivan.vypops.view.currentActivity
import kotlinx.coroutines.flow.collectLatest
import com.quavivan.vypops.permission.ui.viewmodel.VyPopsPermissionScreenViewModel as PermissionViewModel
import com.quavivan.common.view.control.PillButton as SnackbarButton
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography as typography
import ui.compose.scaled

@Composable
fun VyPopsPermissionsScreen(
    viewModel: PermissionViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted by recompositions; it stops when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest { destination -> navigator.navigate(destination) }
    }
    // remember keeps the flag across recompositions but not across a configuration change, since
    // it is not saveable state.
    val showDialog = remember { mutableStateOf(false) }
    val settingsLauncher = configureAppSettingsLauncher(viewModel, showDialog)

    // Read on every recomposition, so the dialog stays on screen for as long as the view model
    // reports true.
    if (viewModel.needsSettingsAccess()) {
        ShowPermissionsNeedSystemSettingsAccessDialog(
            viewModel,
            settingsLauncher
        )
    }
    if (showDialog.value) {
        ShowPermissionsDeclinedDialog(viewModel)
    }

    val accessibilityId = stringResource(R.string.vypops_permissions_page_accessibility_id)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.primary_dark))
            .padding(
                horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding),
                vertical = 0.dp
            )
            .semantics { contentDescription = accessibilityId }
    ) {
        // The BoxScope is passed down so each child can call align. The children go to top, center
        // and bottom, and they can overlap if the screen is short.
        TopSection(viewModel, this)
        Permissions(showDialog, viewModel, this)
        VyPopsTextBlurb(this)
    }
}

@Composable
private fun VyPopsTextBlurb(scope: BoxScope) {
    // Modifier.align exists only inside BoxScope, so the passed scope is entered before the column
    // is built.
    with(scope) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The width is the bare number of blurbWidth (300) run through scaled(), not the Dp
            // value itself.
            Text(
                text = stringResource(id = R.string.vypops_permissions_blurb),
                color = Color.White,
                style = typography.body,
                modifier = Modifier
                    .padding(marginFor(Size.Small))
                    .width(blurbWidth.value.scaled() ),
                textAlign = TextAlign.Center
            )
            // The spacer keeps the blurb above the bottom edge by the large margin.
            Spacer(modifier = Modifier.height(marginFor(Size.Large)))
        }
    }
}

@Composable
private fun TopSection(
    viewModel: PermissionViewModel,
    scope: BoxScope
) {
    // The activity is read during composition, so the close lambda captures it and hands it to
    // viewModel.close.
    val activity: VyPopsActivity = currentActivity()

    with(scope) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(marginFor(Size.Large)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VyPopsExitView(onClose = { viewModel.close(activity) })
            Image(
                painter = painterResource(R.drawable.vypr_logo_beta),
                contentDescription = stringResource(R.string.accessibility_vypr_logo)
            )
        }
    }
}

@Composable
private fun Permissions(
    showDialog: MutableState<Boolean>,
    viewModel: PermissionViewModel,
    boxScope: BoxScope
) {
    // The state is keyed on the returned string. When a request result arrives, hasPermission
    // updates and the screen recomposes, which switches the matching PermissionView.
    val audioPermissionState =
        rememberPermissionState(
            viewModel.getPermissionTitle(),
        )
    // One launcher serves both buttons, and each click passes the string for its own permission.
    val launcher =
        configurePermissionRequestLauncher(
            showDialog = showDialog,
            viewModel = viewModel
        )
    val cameraPermissionState =
        rememberPermissionState(
            viewModel.getPermissionMessage(),
        )

    // Both granted: the steer goes on (image stimulus or recorder).
    if (audioPermissionState.hasPermission && cameraPermissionState.hasPermission) {
        // The effect starts when both states turn granted and runs navigateNext once. It would run
        // again only if the branch leaves and re-enters composition.
        LaunchedEffect(Unit) { viewModel.navigateNext() }
    }

    with(boxScope) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each button first tells the view model a request is starting, then launches the
            // system prompt. The order matters because isPermanentlyDenied is read later in the
            // result callback.
            PermissionView(
                R.string.vypops_permissions_mic_granted, "Record Audio Tick",
                R.string.vypops_permissions_mic_requested,
                audioPermissionState,
                onClick = {
                    viewModel.requestPermission()
                    launcher.launch(viewModel.getPermissionTitle())
                })

            PermissionView(
                R.string.vypops_permissions_cam_granted, "Camera Tick",
                R.string.vypops_permissions_cam_requested,
                cameraPermissionState,
                onClick = {
                    viewModel.requestPermission()
                    launcher.launch(viewModel.getPermissionMessage())
                })
        }
    }

}

@Composable
private fun PermissionView(
    @StringRes permissionGrantedMessage: Int,
    accessibilityAnnouncement: String,
    @StringRes requestMessage: Int,
    permissionState: PermissionState,
    onClick: () -> Unit
) {
    // The row shows only the grant state; a denied permission keeps showing its request button.
    if (permissionState.hasPermission) {
        PermissionGrantedView(
            stringResource = permissionGrantedMessage,
            iconContentDescription = accessibilityAnnouncement
        )
    } else {
        // The button gets a new lambda that calls onClick, so its click always goes through the
        // caller's request steps.
        SnackbarButton(
            text = requestMessage,
            onClick = { onClick() }
        )
    }
}

@Composable
private fun configureAppSettingsLauncher(
    viewModel: PermissionViewModel,
    showDialog: MutableState<Boolean>
) = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
    // The returned result code is ignored. Returning from settings while the view model still
    // reports permanent denial calls onSettingsRequested; in every other case the declined dialog
    // is shown.
    if (viewModel.isPermanentlyDenied()) {
        viewModel.onSettingsRequested()
    } else {
        showDialog.value = true
    }
}

@Composable
private fun configurePermissionRequestLauncher(
    showDialog: MutableState<Boolean>,
    viewModel: PermissionViewModel
) = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { granted ->
    if (!granted) {
        // The two checks are independent. For example, granted=false with isPermanentlyDenied()
        // true both raises the dialog and calls onSettingsRequested, while granted=true with
        // permanent denial false does nothing.
        showDialog.value = true
    }
    if (viewModel.isPermanentlyDenied()) {
        viewModel.onSettingsRequested()
    }
}


/**
 * Read through .value as the plain number 300 in VyPopsTextBlurb.
 */
private val blurbWidth = 300.dp
