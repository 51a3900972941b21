/*
 * Builds the start screen of the root navigation graph: an exit control, a logo, a title, a
 * subtitle ending in a tappable link, and a proceed button. The entry composable connects the
 * screen to its view model. It requests data, passes the activity's launch intent to the view
 * model, and forwards each destination the view model emits to the navigator. Body only lays out
 * the content, and its close and proceed callbacks call back into the view model.
 */
package com.quavivan.vypops.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.vypops.permission.ui.view.VyPopsExitView
import com.quavivan.common.view.control.PillButton as AppButton
import com.quavivan.ui.theme.AppTypography as appTypography
import com.quavivan.ui.theme.margin as marginFor
import viewmodel.LandingViewModel2
import kotlinx.coroutines.flow.collectLatest

/**
 * Vypops landing page.
 */
@Destination
@RootNavGraph(start = true)
@Composable
internal fun VyPopsLandingScreen(
	viewModel: LandingViewModel2 = hiltViewModel(),
	navigator: DestinationsNavigator
) {
	val activity = currentActivity()
	// This call sits directly in the composable body rather than in an effect, so it runs again on
	// every recomposition of this screen.
	viewModel.loadData()
	// Keyed on the view model, so the intent is handled once per view model instance rather than
	// on each recomposition.
	LaunchedEffect(viewModel) {
		viewModel.handleIntent(activity.intent)
	}

	// Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
	// when it leaves; each destination emitted meanwhile is handed to the navigator.
	LaunchedEffect(Unit) {
		viewModel.eventsFlow.collectLatest {
			navigator.navigate(it)
		}
	}

	Body(
		onClose = { viewModel.onClose(activity) },
		onProceed = viewModel::navigateToNextScreen
	)
}

@Composable
private fun Body(
	onClose: () -> Unit = {},
	onProceed: () -> Unit = {},
) {
	val accessibilityId = stringResource(R.string.vypops_landing_page_accessibility_id)
	Column(
		Modifier
			.fillMaxWidth()
			.background(colorResource(R.color.primary_dark))
			.padding(horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding))
			.semantics(mergeDescendants = false) {
				// mergeDescendants is false, so the column gets this description while its
				// children keep their own semantics and stay separately reachable by accessibility
				// services.
				this.contentDescription = accessibilityId
			},
		Arrangement.Top,
		Alignment.CenterHorizontally
	) {
		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.spacedBy(marginFor(Size.Large)),
			horizontalAlignment = Alignment.Start
		) {
			VyPopsExitView(onClose)

			Image(
				painterResource(R.drawable.vypr_logo),
				stringResource(R.string.accessibility_vypr_logo)
			)
		}

		// A weight with fill set to false lets this section shrink to the height left over,
		// without being stretched to fill it. The scroll modifier then lets long text scroll, so
		// the proceed button below stays on screen.
		WhatHappensNext(
			Modifier
				.wrapContentHeight()
				.verticalScroll(rememberScrollState())
				.weight(1f, fill = false)
		)

		GetStarted(
			Modifier.wrapContentHeight(),
			onProceed = onProceed
		)
	}
}

@Composable
private fun GetStarted(
	modifier: Modifier = Modifier,
	onProceed: () -> Unit = {},
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Spacer(modifier = Modifier.height(marginFor(Size.Medium)))

		AppButton(
			R.string.vypops_landing_page_proceed,
			onClick = onProceed,
		)

		Spacer(modifier = Modifier.height(marginFor(Size.Large)))
	}
}

@Composable
private fun WhatHappensNext(
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(marginFor()),
		horizontalAlignment = Alignment.Start
	) {
		Text(
			text = stringResource(R.string.vypops_landing_page_title),
			color = colorResource(R.color.white),
			textAlign = TextAlign.Start,
			style = appTypography.title,
		)

		VypopsHyperlink()
	}
}

@Composable
private fun VypopsHyperlink(modifier: Modifier = Modifier) {
	val annotatedString = buildAnnotatedString {
		append(stringResource(R.string.vypops_landing_page_subtitle))

		// Append the hyperlink
		pushStringAnnotation(
			tag = "url",
			annotation = stringResource(R.string.vypops_hyperlink_url)
		)
		pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
		append(stringResource(R.string.vypops_hyperlink_text))
		// The first pop closes the underline style and the second closes the url annotation, so
		// both cover only the link text and the subtitle before it stays plain.
		pop()
		pop()
	}

	val uriHandler = LocalUriHandler.current
	// A tap gives a character offset, and the lookup returns url annotations covering that single
	// character. A tap on the subtitle finds none and does nothing; a tap on the link opens its
	// stored URL through the platform URI handler.
	ClickableText(
		text = annotatedString,
		style = appTypography.body.copy(color = colorResource(R.color.white)),
		onClick = { offset ->
			annotatedString.getStringAnnotations("url", offset, offset)
				.firstOrNull()?.let { annotation ->
					uriHandler.openUri(annotation.item)
				}
		}
	)
}
