/*
 * Shows a review screen for a recorded video, with a player, a heading and subheading, and buttons
 * to accept or try again. The top-level composable gets its view model through Hilt and passes the
 * view model's file and actions to a stateless body. It also forwards every destination from the
 * view model's event flow to the navigator. The body chooses between the player and an error box
 * depending on whether the file is null, and enables confirming only when a file exists. Tapping
 * the player sets a Compose state flag, which the wrapped Android view's update block uses to
 * restart playback once.
 */
package com.quavivan.vypops.review.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel
import com.quavivan.common.view.control.PillButton as ConfirmButton
import kotlinx.coroutines.flow.collectLatest
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography as typography
import java.io.File

@Composable
fun VideoReviewScreen(
    viewModel: VyPopsVideoReviewViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Keyed on Unit, so the collection starts once when the screen enters composition and is not
    // restarted on recomposition; it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest { destination ->
            navigator.navigate(destination)
        }
    }

    // The body sees only plain values and lambdas, never the view model. Accept is passed as a
    // method reference, and deleting the video is wrapped in a lambda.
    VideoReviewBody(
        videoFile = viewModel.videoFile,
        onAcceptClicked = viewModel::accept,
        onTryAgainClicked = { viewModel.deleteVideo() }
    )
}

@Composable
fun VideoReviewBody(
    videoFile: File?,
    onAcceptClicked: () -> Unit,
    onTryAgainClicked: () -> Unit
) {
    // SpaceBetween combined with the weighted middle column below keeps the heading at the top and
    // the buttons at the bottom, with the video filling the height between them.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.primary_dark))
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding)
            ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Heading()
        }

        // weight(1f) makes this column take all height left after the heading and button columns
        // are measured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Video returns Unit, which is non-null, so the elvis branch runs only when videoFile
            // is null. Then the error box is shown instead of the player.
            videoFile
                ?.let { Video(it) }
                ?: NoVideoFound()

            SubHeading()
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Try again is always clickable, but confirm is enabled only while a file is present.
            Buttons(
                onTryAgainClicked = onTryAgainClicked,
                onAcceptClicked = onAcceptClicked,
                canConfirm = videoFile != null
            )

            Spacer(Modifier.height(marginFor(Size.Large)))
        }
    }
}

@Composable
private fun Video(file: File) {
    // Tap flag read inside the AndroidView update block. Setting it to true makes Compose run
    // update again, which restarts the video.
    var rewindVideoKey by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(40.dp)

    // Modifier order matters here. The background is drawn first, then the 55% height is applied,
    // then the padding inside it, so a rim of translucent black shows around the clipped video.
    // wrapContentWidth lets the box shrink to the video's width.
    Box(
        modifier = Modifier
            .background(
                color = colorResource(R.color.transparent_black),
                shape = shape
            )
            .fillMaxHeight(0.55f)
            .padding(marginFor(Size.Small))
            .wrapContentWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once when the view is created, so the file is handed to the view only
        // then; update never loads a file.
        AndroidView(
            factory = { context ->
                ReviewVideoView(context)
                    .also { view -> view.playVideo(file) }
            },
            modifier = Modifier
                .clip(shape)
                .clickable { rewindVideoKey = true },
            update = { view ->
                // Restarts playback once after the video was tapped
                if (rewindVideoKey) {
                    view.restart()
                    // Resetting the flag triggers one more update pass. That pass finds false and
                    // does nothing, so later recompositions do not restart the video again.
                    rewindVideoKey = false
                }
            }
        )
    }
}

/** 
 * If the file was not found - show a box saying why, don't crash.
 */
@Composable
private fun NoVideoFound() {
    // Clip and border use the same medium shape so the error outline follows the rounded corners.
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.error,
                shape = MaterialTheme.shapes.medium
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.vypops_review_video_not_found),
            modifier = Modifier.padding(marginFor(Size.Small)),
            color = MaterialTheme.colors.error,
            style = typography.title,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Heading() {
    Text(
        text = stringResource(R.string.vypops_review_title),
        modifier = Modifier.padding(marginFor()),
        style = typography.title,
        color = Color.White,
        textAlign = TextAlign.Center
    )
}

@Composable
fun SubHeading() {
    // Padding is applied outside the scroll modifier, so long subheading text scrolls inside the
    // padded area. The text can then scroll within the space the weighted column leaves instead of
    // being cut off.
    Text(
        text = stringResource(R.string.vypops_review_subheading),
        modifier = Modifier
            .padding(
                vertical = marginFor(),
                horizontal = marginFor(Size.Large)
            )
            .verticalScroll(rememberScrollState()),
        style = typography.body,
        color = Color.White,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun Buttons(
    onTryAgainClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
    canConfirm: Boolean
) {
    // Both buttons get weight(1f), so the row is split evenly between them whatever their labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TryAgainButton(
            onTryAgainClicked = onTryAgainClicked,
            modifier = Modifier.weight(1f)
        )

        // The button takes a string resource id rather than text. Its horizontal padding sits
        // inside its weighted half, so it stays off the try-again area and the screen edge.
        ConfirmButton(
            text = R.string.vypops_review_confirm,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = marginFor(Size.Small)),
            enabled = canConfirm,
            style = typography.button,
            onClick = onAcceptClicked
        )
    }
}

@Composable
private fun TryAgainButton(
    onTryAgainClicked: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier, which carries the weight, comes first. clickable is applied before
    // the padding, so the whole padded row, icon included, responds to taps.
    Row(
        modifier = modifier
            .clickable(onClick = onTryAgainClicked)
            .fillMaxWidth()
            .padding(vertical = marginFor()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same string as the visible label, so screen readers announce the icon with that
        // label.
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = stringResource(R.string.vypops_review_reject),
            tint = Color.White
        )

        Spacer(Modifier.width(marginFor(Size.Small)))

        Text(
            text = stringResource(R.string.vypops_review_reject),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = typography.button
        )
    }
}
