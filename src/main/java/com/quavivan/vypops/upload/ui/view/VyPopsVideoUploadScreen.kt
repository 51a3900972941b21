/*
 * Shows a video upload screen: a dark full-width panel with a progress pill, a logo, a scrollable
 * title and blurb, and a continue button. All of its state comes from a Hilt-provided
 * VyPopsVideoUploadViewModel. The entry composable collects the view model's eventsFlow and passes
 * each event to the navigator. The body observes uploadProgress to drive the bar and its label.
 * The continue button hands the current activity's destination to model.close, and back presses
 * are swallowed.
 */
package com.quavivan.vypops.upload.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.ui.theme.Size
import com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel
import com.quavivan.vypops.view.currentActivity
import com.quavivan.common.view.control.PillButton as ActionButton
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin
import kotlinx.coroutines.flow.collectLatest

/**
 * Stacks the title and blurb, centered, with a Large margin between them; the caller's modifier
 * decides sizing and scrolling.
 */
@Composable
private fun CenterText(modifier: Modifier = Modifier){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        content = {
            Text(
                text = stringResource(R.string.vypops_upload_title),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.title
            )

            Spacer(Modifier.height(margin(Size.Large)))

            Text(
                text = stringResource(R.string.vypops_upload_blurb),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
        }
    )
}

@Composable
private fun ProgressBar(model: VyPopsVideoUploadViewModel){
    // With no initial value, this is null until the LiveData emits, so the fallbacks below apply
    // on first composition.
    val progressData by model.uploadProgress.observeAsState()

    // Without progress data the fraction is negative, which shows an indeterminate bar
    val progress = animateFloatAsState(
        targetValue = progressData?.progressFraction ?: -1f,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )

    // Fifty percent corners give fully rounded ends; the same shape clips the row and whichever
    // indicator is shown.
    val progressShape = RoundedCornerShape(50)
    // Zero stands for no label resource and is swapped for vypops_upload_pending in the Text
    // below, e.g. null progress data gives 0 and shows the pending text.
    val progressTextResId = progressData?.progressTextStringRes ?: 0

    // IntrinsicSize.Max sizes the row to its tallest child. The negative-value branch also catches
    // animation frames: moving from -1 toward, say, 0.4 shows the indeterminate bar until the
    // animated value passes zero.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .clip(progressShape)
            .background(Color.White)
            .padding(
                vertical = margin(),
                horizontal = margin()
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        content = {
            Text(
                text = stringResource(if (progressTextResId == 0) R.string.vypops_upload_pending else progressTextResId),
                color = colorResource(R.color.primary_dark),
                style = AppTypography.label
            )

            Spacer(Modifier.width(margin(Size.Small)))

            if(progress.value < 0) LinearProgressIndicator(
                modifier = Modifier.clip(progressShape),
                color = colorResource(R.color.primary_dark)
            )
            else LinearProgressIndicator(
                progress = progress.value,
                modifier = Modifier.clip(progressShape),
                color = colorResource(R.color.primary_dark)
            )
        }
    )
}

/**
 * The destination defaults to the current activity and is used only when the continue button asks
 * the view model to close.
 */
@Composable
private fun VyPopsVideoUploadBody(
    model: VyPopsVideoUploadViewModel,
    destination: NavigationDestination = currentActivity()
){
    // CenterText's weight(1f, false) lets the text shrink and scroll when height is short, so the
    // button stays on screen, while fill=false keeps it from taking spare space beyond its
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.primary_dark))
            .padding(
                horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding)
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Spacer(Modifier.height(margin(Size.Large)))
                    ProgressBar(model)

                    Image(
                        painter = painterResource(R.drawable.vypr_logo_beta),
                        contentDescription = stringResource(R.string.accessibility_vypr_logo)
                    )

                    CenterText(
                        Modifier
                            .wrapContentHeight()
                            .verticalScroll(rememberScrollState())
                            .weight(1f, false)
                    )

                    Spacer(Modifier.height(margin()))

                    ActionButton(
                        R.string.vypops_upload_continue,
                        onClick = { model.close(destination) }
                    )

                    Spacer(Modifier.height(margin()))
                }
            )
        }
    )

    // Back presses are consumed and ignored on this screen
    BackHandler(onBack = {})
}

/**
 * Navigation entry point registered through the compose-destinations Destination annotation; the
 * view model is scoped by Hilt unless one is passed in.
 */
@Composable
@Destination
fun VyPopsVideoUploadScreen(
    viewModel: VyPopsVideoUploadViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
){
    // Keyed on Unit, this starts once when the screen enters composition, is not restarted on
    // recomposition, and is cancelled when the screen leaves, which ends the collection.
    LaunchedEffect(Unit) {
        // Each emitted event is used directly as the navigation target, so the view model decides
        // where the screen goes next.
        viewModel.eventsFlow.collectLatest { event ->
            navigator.navigate(event)
        }
    }

    // The body is called without a destination, so it falls back to currentActivity().
    VyPopsVideoUploadBody(viewModel)
}
