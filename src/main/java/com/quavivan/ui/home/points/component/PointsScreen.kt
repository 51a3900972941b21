/*
 * Builds the points screen by connecting `PointsScreenViewModel` flows to composables. A redeem
 * click starts the registration contract, and its result goes back to `onProfileUpdateResult`.
 * After a redeem success, the dialog callback requests an in-app review; the resulting
 * `updateInfo` triggers the review flow, which clears it when done. `PointsScreenContentView`
 * holds no state and draws only from the points count.
 */
package com.quavivan.ui.home.points.component

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavivan.R
import com.quavivan.extension.isRedeemable
import com.quavivan.ui.home.points.viewmodel.PointsScreenViewModel
import app.ui.lifecycle.SetDisposableLifeCycleEffect as DisposableLifeCycleEffect
import components.RedemptionSpacer
import app.registration.RegistrationIntentFactory
import state.PointsUiState

@Composable
fun PointsScreen(
    viewModel: PointsScreenViewModel = hiltViewModel(),
) {
    val consumer = viewModel.consumerState.collectAsState().value
    val pointsState = viewModel.uiState.collectAsState().value
    val points = consumer.points
    val reviewInfo by viewModel.updateInfo.collectAsState()
    val activity = getActivity()
    val updateDetailsLauncher = rememberLauncherForActivityResult(
        contract = RegistrationIntentFactory(),
        onResult = viewModel::onProfileUpdateResult)

    DisposableLifeCycleEffect(
        lifeCycleOwner = LocalLifecycleOwner.current,
        onResume = viewModel::trackPointsView
    )

    // Keyed remember keeps the lambda instance stable across recompositions, and the trailing
    // `Unit` makes its type `() -> Unit`.
    val onRedeemClicked = remember(viewModel, updateDetailsLauncher) {
        {
            viewModel.onRedeemClicked(updateDetailsLauncher)
            Unit
        }
    }
    val onRedeemSuccess = remember(viewModel) {
        {
            // Reads the flow's current value when called, not the `pointsState` captured at
            // composition.
            if (viewModel.uiState.value == PointsUiState.RedeemSuccess) {
                viewModel.requestInAppReview()
            }
            Unit
        }
    }

    // Re-runs whenever `reviewInfo` changes; clearing it to null on completion stops the flow from
    // launching again.
    LaunchedEffect(reviewInfo) {
        if (reviewInfo != null && activity != null) {
            // `!!` is needed because a delegated property cannot be smart-cast after the null
            // check.
            viewModel.getReviewManager().launchReviewFlow(activity, reviewInfo!!)
                .addOnCompleteListener { viewModel.clearUpdateInfo() }
        }
    }

    SetAlertDialogs(pointsState, onRedeemSuccess)

    PointsScreenContentView(
        points = points,
        onRedeemClicked = onRedeemClicked
    )
}

@Composable
fun PointsScreenContentView(
    points: Int,
    onRedeemClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.toolbar_height))) {
        Column(
            modifier = Modifier.wrapContentSize()
        ) {
            PointsRowView(currentPoints = points)
            PointsTickerView(points = points)
            // The raw points count is passed as the status parameter.
            PointsStatusText(statusStringId = points)
        }
        if (points.isRedeemable()) {
            RedemptionSpacer()
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 84.dp)
            ) {
                RedemptionButton(onRedeemClicked = onRedeemClicked)
            }
        }
    }
}

@Composable
fun getActivity(): Activity? = LocalContext.current.let {
    when {
        it is Activity -> it
        // Only one level of `ContextWrapper` is unwrapped; a deeper wrapper yields null, and the
        // review flow is then skipped.
        it is ContextWrapper && it.baseContext is Activity -> it.baseContext as Activity
        else -> null
    }
}
