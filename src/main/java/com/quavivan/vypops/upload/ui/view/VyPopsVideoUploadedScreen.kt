/*
 * Shows the success screen after a video upload: the points earned, a logo over an animated
 * background and a continue button. videoUploadedScreen collects the view model's navigation
 * events and hands each to the navigator, then draws videoUploadBody. The body's continue button
 * calls model.close with the navigation destination taken at composition time. Back presses are
 * swallowed, so the button is the way off this screen.
 */
package com.quavivan.vypops.upload.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.ui.theme.Size
import com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel
import com.quavivan.vypops.view.currentActivity as currentNavigationDestination
import com.quavivan.common.view.control.PillButton as AppButton
import effects.AnimatedBackground
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin as dimensionOf

/**
 * Stacks a white heading over a pill-shaped label. The label's string resource gets the points
 * value as its format argument.
 */
@Composable
private fun centerText(
    points: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.vypops_upload_you_just_earned),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.heading
        )
        Spacer(modifier = Modifier.height(dimensionOf(Size.Large)))
        Text(
            text = stringResource(R.string.vypops_upload_points_earned, points),
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.transparent_black),
                    shape = CircleShape
                )
                .padding(
                    horizontal = dimensionOf(Size.ExtraLarge),
                    vertical = dimensionOf()
                ),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.label
        )
    }
}

/**
 * The destination default is read from currentNavigationDestination() each time this composes
 * without an explicit value. The screen entry point relies on that default.
 */
@Composable
private fun videoUploadBody(
    model: VyPopsVideoUploadViewModel,
    destination: NavigationDestination = currentNavigationDestination()
) {
    // Children of the Box are drawn in order, so AnimatedBackground sits behind the three columns.
    // The columns are aligned to the centre, top and bottom of the Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.primary_dark))
            .padding(horizontal = dimensionResource(id = R.dimen.vypop_box_horizontal_padding))
    ) {
        AnimatedBackground()

        // spacedBy adds a Large gap between every child. The three spacers therefore push the logo
        // down by their own sizes plus three of those gaps.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(dimensionOf(Size.Large)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(dimensionOf()))

            Spacer(modifier = Modifier.padding(vertical = dimensionOf()))


            Spacer(modifier = Modifier.height(dimensionOf()))

            Image(
                painter = painterResource(id = R.drawable.vypr_logo_beta),
                contentDescription = stringResource(id = R.string.accessibility_vypr_logo)
            )
        }

        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top
        ) {
            // The points are read from the model on each composition of this body.
            centerText(points = model.points)
        }

        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            // The click only calls close; this file moves the navigator solely through eventsFlow
            // in videoUploadedScreen.
            AppButton(
                R.string.vypops_upload_continue,
                onClick = { model.close(destination) }
            )
            Spacer(modifier = Modifier.height(dimensionOf(Size.Large)))
        }

        // Back presses are consumed and ignored on this screen
        BackHandler { }
    }
}
@Composable
fun videoUploadedScreen(
    model: VyPopsVideoUploadViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // A Unit key starts the collector once when the screen enters composition and does not restart
    // it on recomposition. Leaving composition cancels the collection, so events sent after that
    // are not navigated.
    LaunchedEffect(Unit) {
        model.eventsFlow.collect { event ->
            navigator.navigate(event)
        }
    }

    // No destination is passed, so the body's currentNavigationDestination() default is what close
    // receives.
    videoUploadBody(model)
}
