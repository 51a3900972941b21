/*
 * Draws a screen that shows an image stimulus with a description, a fixed heading and a continue
 * button. VyPopsImageStimulusScreen reads the image URL and description from its view model and
 * passes them down, together with the view model's callbacks, into private composables that hold
 * no state. Taps on the continue or back buttons call the view model. The view model then emits
 * events, and the screen turns these into navigation calls. The view model decides where to go,
 * and the screen only carries out each event.
 */
package com.quavivan.vypops.stimulus.ui.view

import com.quavivan.common.view.control.ResourceButtonColors as ButtonColors
import com.quavivan.common.view.control.PillButton as ActionButton
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.skydoves.landscapist.glide.GlideImage
import com.quavivan.R
import com.quavivan.ui.theme.Size
import destinations.BackNavigation
import viewmodel.VyPopsImageStimulusViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}

@Composable
private fun ContinueButton(onClick: () -> Unit) {
    ActionButton(
        text = R.string.vypops_image_stimulus_button_text,
        modifier = Modifier.padding(horizontal = 24.dp),
        onClick = onClick,
        pillButtonColors = ButtonColors(backgroundColor = R.color.primary_dark, contentColor = R.color.white)
    )
}

@Composable
private fun ColumnScope.ImageStimulus(imageUrl: String) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        GlideImage(
            imageModel = imageUrl,
            modifier = Modifier.fillMaxSize().shadow(16.dp, RoundedCornerShape(10)).border(12.dp, Color.Black, RoundedCornerShape(10))
        )
    }
}

@Composable
private fun ImageStimulusBody(
    description: String?,
    imageUrl: String,
    onContinueClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description sits above the image, and the heading and button sit below it. Only the
        // image is weighted, so the other rows keep their natural heights and the image shrinks to
        // fit.
        ImageStimulusDescriptionText(description)
        ImageStimulus(imageUrl)
        Subheading()
        ContinueButton(onContinueClick)
    }
}

@Composable
private fun ImageStimulusDescriptionText(text: String?) {
    Text(
        text = text.orEmpty(),
        modifier = Modifier.padding(horizontal = margin(Size.Small)),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = AppTypography.body
    )
}

@Composable
private fun Subheading() {
    Text(
        text = stringResource(id = R.string.vypops_image_stimulus_subheading),
        modifier = Modifier
            .padding(horizontal = margin(Size.Small))
            .padding(bottom = margin(Size.Small)),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = AppTypography.heading
    )
}

@Composable
private fun VyPopsImageStimulusBody(
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
    imageUrl: String,
    description: String?
) {
    // The system back gesture goes to the same callback as the toolbar button, so both ways back
    // reach the view model's goBack.
    BackHandler(onBack = onBackClick)
    Box(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.page_bg))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = margin())
                .padding(bottom = margin(Size.Large))
        ) {
            BackButton(onBackClick)
            ImageStimulusBody(description, imageUrl, onContinueClick)
        }
    }
}

@Destination
@Composable
fun VyPopsImageStimulusScreen(
    viewModel: VyPopsImageStimulusViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
) {
    // Navigate to every direction the view model emits
    LaunchedEffect (Unit) {
        // The BackNavigation event pops the back stack. Any other event is passed straight to
        // navigate as a destination.
        viewModel.eventsFlow.collectLatest { event ->
            when (event) { BackNavigation -> navigator.navigateUp() else -> navigator.navigate(event) }
        }
    }
    // Passing method references keeps the body free of view model types, so it only sees plain
    // values and lambdas.
    VyPopsImageStimulusBody(
        onContinueClick = viewModel::navigateToNextScreen,
        onBackClick = viewModel::goBack,
        imageUrl = viewModel.imageUrl,
        description = viewModel.description
    )
}
