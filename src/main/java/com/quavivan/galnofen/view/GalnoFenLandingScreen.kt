/*
 * Builds the Compose landing screen: a back control on top, a scrollable title and subtitle with a
 * tappable link in the middle, and a next button at the bottom. GalnoFenLandingScreen is the
 * navigation destination and connects the screen to GalnoFenHostViewModel. It asks the view model
 * to load data, hands it the activity's intent, and turns every destination emitted on eventsFlow
 * into a navigator call. Body only lays out the three areas and passes the back and next callbacks
 * down. The system back gesture finishes the activity directly, while the on-screen back goes
 * through the view model.
 */
package com.quavivan.galnofen.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.galnofen.viewmodel.GalnoFenHostViewModel
import com.quavivan.ui.theme.AppTypography as bodyTextStyles
import com.quavivan.ui.theme.AppTypography as headingTextStyles
import com.quavivan.ui.theme.margin as marginFor
import app.galnofen.composables.NextButton
import app.galnofen.composables.GalnoFenTopView
import kotlinx.coroutines.flow.collectLatest

// Whole landing page: the back button on top, the scrollable information and the next button at the bottom
@Composable
private fun Body(
    onBackClick: () -> Unit = { },
    onNextClick: () -> Unit = { },
) {
    // paddingTop is used twice: as the padding above the top view and as the gap between the three
    // stacked children.
    val backgroundColor = colorResource(R.color.predict_background)
    val paddingTop = dimensionResource(R.dimen.video_steer_box_top_padding)
    val paddingBottom = dimensionResource(R.dimen.video_steer_box_bottom_padding)
    val paddingHorizontal = dimensionResource(R.dimen.video_steer_box_horizontal_padding)
    // Remembered so the scroll position of the information area survives recomposition.
    val scrollState = rememberScrollState()
    // The root column carries this string as its test tag, so UI tests can find the screen by it.
    val accessibilityId = stringResource(R.string.video_steer_landing_page_accessibility_id)
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = backgroundColor)
                .padding(top = paddingTop)
                .semantics(properties = { testTag = accessibilityId }),
        verticalArrangement = Arrangement.spacedBy(paddingTop),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(marginFor(Size.Medium)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GalnoFenTopView(
                modifier =
                    Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.video_steer_back_button_padding),
                        ),
                onBack = onBackClick,
            )
        }

        // weight(1f, fill = true) gives this area all the height left after the top view and the
        // button, which keeps the button pinned to the bottom. Because verticalScroll comes after
        // the weight, long text scrolls inside that height instead of pushing the button off
        // screen.
        InformationView(
            modifier =
                Modifier
                    .padding(horizontal = paddingHorizontal)
                    .fillMaxWidth()
                    .weight(1f, fill = true)
                    .verticalScroll(scrollState),
        )

        // The bottom padding is applied after wrapContentHeight, so it adds space below the button
        // rather than stretching the button.
        NextButtonView(
            modifier =
                Modifier
                    .padding(horizontal = paddingHorizontal)
                    .wrapContentHeight()
                    .padding(bottom = paddingBottom),
            onClick = onNextClick,
        )
    }
}

@Composable
private fun InformationView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(marginFor()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.landing_page_title),
            color = colorResource(R.color.predict_text),
            textAlign = TextAlign.Center,
            style = headingTextStyles.title,
        )

        SubtitleWithLink()
    }
}

@Composable
private fun NextButtonView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NextButton(
            R.string.next_button,
            onClick = onClick,
        )
    }
}

@Composable
fun SubtitleWithLink() {
    val subtitle = stringResource(R.string.landing_page_subtitle)
    val hyperlinkText = stringResource(R.string.vypops_hyperlink_text)
    val hyperlinkUrl = stringResource(R.string.vypops_hyperlink_url)
    val textColor = colorResource(R.color.predict_text)
    val hyperlinkTextColor = colorResource(R.color.predict_hyperlink)
    // The link is appended after the subtitle and a space, and its range is read from the
    // builder's length before and after. For example, a 9-character subtitle plus the space gives
    // linkStart 10. A 4-character link text then gives linkEnd 14, so offsets 10 to 13 carry both
    // the annotation and the style.
    val annotatedString =
        buildAnnotatedString {
            append(subtitle)
            append(" ")
            val linkStart = this.length
            append(hyperlinkText)
            val linkEnd = this.length
            // The "url" tag has to match the tag queried in onClick. Otherwise taps on the link
            // would find no annotation.
            addStringAnnotation(
                tag = "url",
                annotation = hyperlinkUrl,
                start = linkStart,
                end = linkEnd,
            )
            addStyle(
                style =
                    androidx.compose.ui.text.SpanStyle(
                        color = hyperlinkTextColor,
                        textDecoration = TextDecoration.Underline,
                    ),
                start = linkStart,
                end = linkEnd,
            )
        }
    val uriHandler = LocalUriHandler.current
    // ClickableText passes the tapped character offset. Querying with start and end both equal to
    // that offset returns only annotations covering it, so a tap on the subtitle finds none and
    // does nothing.
    ClickableText(
        text = annotatedString,
        style = bodyTextStyles.body.copy(color = textColor),
        onClick = { offset ->
            // Check if the tap was on the hyperlink text
            annotatedString
                .getStringAnnotations(
                    tag = "url",
                    start = offset,
                    end = offset,
                )
                .firstOrNull()
                ?.let {
                    // If tapped, open the URL
                    uriHandler.openUri(it.item)
                }
        },
    )
}

@Destination
@Composable
internal fun GalnoFenLandingScreen(
    viewModel: GalnoFenHostViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
) {
    val activity = activity()
    viewModel.loadData()
    // Keyed on the view model, so the intent is handled when the screen enters composition and
    // again only if a different view model instance is passed in.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(activity.intent)
    }
    // Keyed on Unit, so one collector starts with the screen and is cancelled when it leaves
    // composition. Each emitted value is passed to the navigator as the next destination.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest {
            navigator.navigate(it)
        }
    }
    // Intercepts the system back gesture and closes the whole activity instead of popping the
    // navigation stack.
    BackHandler(
        onBack = {
            activity.finish()
        },
    )
    // The on-screen back button goes through closeActivity on the view model, unlike system back,
    // which calls finish itself.
    Body(
        onBackClick = { viewModel.closeActivity(activity) },
        onNextClick = viewModel::navigateNext,
    )
}
