/*
 * Builds a full-screen landing page in Compose. The page has a dark column with a close control
 * and a logo at the top, a scrollable block of instructional text in the middle and a proceed
 * button at the bottom. VyPopsExtendedLandingScreen connects that layout to LandingViewModel. It
 * loads data, passes the launching activity's intent to the view model and forwards each
 * destination emitted on eventsFlow to the navigator. The private composables hold no state of
 * their own; user actions reach the view model only through the two lambdas passed into Body.
 */
package com.quavivan.vypops.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.vypops.permission.ui.view.VyPopsExitView
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography as typography
import com.quavivan.common.view.control.PillButton as ActionButton
import viewmodel.LandingViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun Body(
    onCloseClick: () -> Unit = {},
    onGetStartedClick: () -> Unit = {},
) {
    // The test tag comes from a string resource and is set through semantics so UI tests can
    // locate the screen's root column by that id.
    val headerAccessibilityId = stringResource(R.string.vypops_extended_landing_page_accessibility_id)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.primary_dark))
            .padding(horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding))
            .semantics { this.testTag = headerAccessibilityId },
        verticalArrangement = Arrangement.Top,
    ) {
        // This inner column stacks the exit control and the logo, centred horizontally and
        // separated by the large margin.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(marginFor(Size.Large)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VyPopsExitView(
                onClose = onCloseClick
            )
            Image(
                painter = painterResource(R.drawable.vypr_logo),
                contentDescription = stringResource(R.string.accessibility_vypr_logo)
            )
        }
        // weight(1f) gives this section whatever height is left after the header and the button,
        // which keeps GetStarted at the bottom. verticalScroll lets long text scroll inside that
        // space rather than pushing the button off screen. weight is usable here because the call
        // sits in the outer Column's scope.
        WhatHappensNext(
            modifier = Modifier
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .weight(1f)
        )
        GetStarted(
            modifier = Modifier.wrapContentHeight(),
            onClick = onGetStartedClick
        )
    }
}

/**
 * Wraps the proceed button in a column with a medium spacer above it and a large spacer below it,
 * so the button keeps its distance from the scrolling text and from the bottom edge.
 */
@Composable
private fun GetStarted(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(marginFor(Size.Medium)))

        ActionButton(
            R.string.vypops_extended_landing_page_proceed,
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(marginFor(Size.Large)))
    }
}

@Composable
private fun WhatHappensNext(modifier: Modifier = Modifier) {
    // marginFor() is called with no size argument, so the gap between the texts is the default
    // margin, not the large one used in the header.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(marginFor()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.vypops_extended_landing_page_title),
            color = colorResource(R.color.white),
            style = typography.heading,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.vypops_extended_landing_page_subtitle),
            color = colorResource(R.color.white),
            style = typography.body,
            textAlign = TextAlign.Center
        )

        // Bulleted instruction list; wrapped lines are indented past the bullet
        Text(
            text = buildAnnotatedString {
                // Each instruction is appended inside its own ParagraphStyle, so each one starts
                // on a new line without an explicit newline character. Each line reads as a
                // bullet, two tabs and then the instruction text.
                listOf(
                    stringResource(R.string.vypops_landing_page_instructions_one),
                    stringResource(R.string.vypops_landing_page_instructions_two),
                    stringResource(R.string.vypops_landing_page_instructions_three),
                ).forEach {
                    withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
                        append(("\u2022"))
                        append("\t\t")
                        append(it)
                    }
                }
            },
            color = colorResource(R.color.white),
            style = typography.body,
            textAlign = TextAlign.Center
        )

        // The footer is start-aligned, unlike the centred title, subtitle and list above it.
        Text(
            text = stringResource(R.string.vypops_extended_landing_page_footer),
            color = colorResource(R.color.white),
            style = typography.body,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Screen entry point, which receives its view model from Hilt unless a caller supplies one.
 */
@Composable
fun VyPopsExtendedLandingScreen(
    viewModel: LandingViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    val activity = currentActivity()

    // This call sits directly in the composable body rather than in an effect, so it runs on every
    // recomposition of this function.
    viewModel.loadData()

    // Keyed on viewModel, this effect runs once per view model instance and not again on later
    // recompositions.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(activity.intent)
    }

    // Keyed on Unit, this collector runs for as long as the screen stays in composition and passes
    // every emitted destination to the navigator.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest { navigator.navigate(it) }
    }

    // The close handler is given the current activity, while "get started" is passed as a function
    // reference that takes no arguments.
    Body(
        onCloseClick = {
            viewModel.close(activity)
        },
        onGetStartedClick = viewModel::navigateToNextScreen
    )
}
