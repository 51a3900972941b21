/*
 * Builds the landing screen shown before GalnoFen mode and connects it to a PermissionsViewModel.
 * Body stacks the back view, a scrollable block of instructions and the Next button. The public
 * destination composable starts the view model's work: it calls loadData on every composition and
 * hands the activity intent to handleIntent once per view model. It then turns items from
 * eventsFlow into navigator calls and sends both button clicks to the view model. Body and its
 * helpers only take callbacks and hold no state except the scroll position.
 */
package com.quavivan.galnofen.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.galnofen.viewmodel.PermissionsViewModel
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin
import app.galnofen.composables.NextButton
import com.quavivan.galnofen.view.composables.GalnoFenInfoView
import app.galnofen.composables.GalnoFenTopView
import kotlinx.coroutines.flow.collectLatest

/**
 * Landing page shown before entering GalnoFen mode: back button, scrollable instructions
 * and a "Next" button.
 */
@Composable
private fun Body(
    onBackClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
) {
    // The description is read from resources and set on the outer Column, so accessibility
    // services and UI tests can find the whole screen by one label.
    val accessibilityId = stringResource(id = R.string.video_steer_landing_page_accessibility_id)

    // The scroll state is remembered across recompositions, so the instructions keep their scroll
    // position when the screen redraws.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.predict_background))
            .padding(top = dimensionResource(R.dimen.video_steer_box_top_padding))
            .semantics { contentDescription = accessibilityId },
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(margin(size = Size.Medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GalnoFenTopView(
                Modifier.padding(horizontal = dimensionResource(R.dimen.video_steer_back_button_padding)),
                onBack = onBackClick,
            )
        }

        // weight(1f, true) gives the instructions all the height left over by the top view and the
        // button. Because verticalScroll comes after weight, it scrolls inside that bounded
        // height. As a result only the text scrolls, while the back view and Next button stay
        // pinned.
        InformationView(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.video_steer_box_horizontal_padding))
                .fillMaxWidth()
                .weight(1f, true)
                .verticalScroll(scrollState),
        )

        // wrapContentSize keeps the button at its own measured size instead of stretching it. The
        // horizontal and bottom padding around it match the instructions' side margins and keep it
        // off the screen edge.
        NextButtonView(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.video_steer_box_horizontal_padding))
                .wrapContentSize()
                .padding(bottom = dimensionResource(R.dimen.video_steer_box_bottom_padding)),
            onNextClick = onNextClick,
        )
    }
}

@Composable
private fun InformationView(modifier: Modifier = Modifier) {
    // Items are laid out top to bottom in a fixed order: title, two instructions, tip, info view,
    // footer. Each gap is 18dp.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
            Text(
                text = stringResource(id = R.string.landing_page_extended_title),
                color = colorResource(id = R.color.predict_text),
                textAlign = TextAlign.Center,
                style = AppTypography.title,
            )

            Text(
                text = stringResource(id = R.string.landing_page_extended_first_instruction),
                color = colorResource(id = R.color.predict_text),
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )

            Text(
                text = stringResource(id = R.string.landing_page_extended_second_instruction),
                color = colorResource(id = R.color.predict_text),
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )

            Text(
                text = stringResource(id = R.string.landing_page_extended_tip_info),
                color = colorResource(id = R.color.predict_text),
                textAlign = TextAlign.Center,
                style = AppTypography.caption,
            )

            // GalnoFenInfoView takes no arguments, so whatever it shows comes from inside that
            // composable.
            GalnoFenInfoView()

            Text(
                text = stringResource(id = R.string.landing_page_extended_footer),
                color = colorResource(id = R.color.predict_text),
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )
        }
}

@Composable
private fun NextButtonView(
    modifier: Modifier = Modifier,
    onNextClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is passed as a string resource id, not as resolved text.
        NextButton(
            label = R.string.next_button,
            onClick = onNextClick
        )
    }
}

@Destination
@Composable
fun GalnoFenExtendedLandingScreen(
    viewModel: PermissionsViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
) {
    // This screen must be hosted in GalnoFenActivity, because its launch intent is read below.
    val activity: GalnoFenActivity = activity()
    // This call sits directly in the composable body, so it runs on every recomposition, not only
    // once. Anything loadData does must therefore cope with being called many times.
    viewModel.loadData()

    // Keyed on the view model, this effect runs handleIntent once per view model instance and does
    // not run it again on recomposition.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(activity.intent)
    }

    // Forwards navigation events emitted by the view model to the navigator.
    LaunchedEffect(Unit) {
        // The Unit key starts collection once for as long as the screen is composed. collectLatest
        // cancels a navigate call that has not finished if a newer event arrives.
        viewModel.eventsFlow.collectLatest {
            navigator.navigate(it)
        }
    }

    // Back hands the navigator to the view model directly. Next is passed as a method reference
    // and gets no navigator here.
    Body(
        onBackClick = {
            viewModel.navigateBack(navigator)
        },
        onNextClick = viewModel::navigateAfterPermissionCheck
    )
}
