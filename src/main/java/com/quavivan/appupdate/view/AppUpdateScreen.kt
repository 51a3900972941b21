/*
 * Shows the app-update prompt in Jetpack Compose and wires it to AppUpdateViewModel.
 * AppUpdateScreen loads the model's data, forwards each navigation event the model emits to the
 * navigator, and hands Body two callbacks plus a mandatory flag. Body stacks an image, a
 * scrollable text block and the buttons. The flag picks the mandatory or optional strings and,
 * when true, hides the dismiss button so opening the store is the only action. Both callbacks call
 * back into the model, passing the activity value obtained at the top of the screen.
 */
package com.quavivan.appupdate.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.R
import com.quavivan.appupdate.viewmodel.AppUpdateViewModel
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.AppTypography as bodyTypography
import com.quavivan.ui.theme.AppTypography as headingTypography
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.common.view.control.ResourceButtonColors as AppButtonColors
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AppUpdateScreen(
    model: AppUpdateViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    val activity = activity()
    // This call sits directly in the composable body, so it runs on every recomposition of this
    // screen, not only the first time it is shown.
    model.loadData()
    // Navigates to every destination the view model emits.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collector once and cancels it when the screen leaves
        // composition. collectLatest cancels a navigate call that is still running if a newer
        // event arrives first.
        model.eventsFlow.collectLatest { event ->
            navigator.navigate(event)
        }
    }
    // isMandatory is recomputed through checkIfUpdateMandatory on every recomposition, so the text
    // and buttons follow whatever the model reports at that moment.
    Body(
        onDismiss = { model.dismiss(view = activity) },
        onOpenPlayStore = { model.openPlayStore(view = activity) },
        isMandatory = model.checkIfUpdateMandatory(view = activity)
    )
}

@Composable
private fun Body(
    onDismiss: () -> Unit = {}, onOpenPlayStore: () -> Unit = {}, isMandatory: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.vypop_box_horizontal_padding)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageView(Modifier)
        // weight(1f, fill = false) caps the text at the height the image and buttons leave free
        // without stretching short text. Long text scrolls inside that space, so the buttons stay
        // on screen.
        ContentTextView(
            Modifier
                .wrapContentWidth()
                .verticalScroll(rememberScrollState())
                .weight(weight = 1f, fill = false), isMandatory = isMandatory
        )
        ButtonView(
            Modifier.wrapContentWidth(),
            onDismiss = onDismiss,
            onOpenPlayStore = onOpenPlayStore,
            isMandatory = isMandatory
        )
    }
}

@Composable
fun AppUpdateScreenPreview() {
    // Uses the no-op default callbacks and shows the optional layout, which includes both buttons.
    Body(isMandatory = false)
}

@Composable
private fun ButtonView(
    modifier: Modifier,
    onDismiss: () -> Unit = {},
    onOpenPlayStore: () -> Unit = {},
    isMandatory: Boolean
) {
    // The modifier passed in is applied to this column and reused as the base of each button's
    // modifier, so anything added by the caller affects both.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(marginFor(Size.Medium)))
        // The store button is always present, whether or not the update is mandatory. Its label
        // comes from ComposableSingletonsAppUpdateScreen rather than being built inline.
        Button(
            onClick = {
                onOpenPlayStore()
            },
            modifier = modifier
                .padding(vertical = marginFor(Size.Small))
                .fillMaxWidth()
                .wrapContentWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = AppButtonColors(),
            content = ComposableSingletonsAppUpdateScreen.submitButtonContent
        )
        // For a mandatory update the dismiss button and its spacer are left out, so the column
        // holds only the store button between two medium spacers.
        if (!isMandatory) {
            Spacer(modifier = Modifier.height(marginFor(Size.Medium)))
            // Zero elevation in every state, a transparent background and a 1dp white border make
            // this an outlined button. Its 5dp corners match the store button.
            Button(
                onClick = {
                    onDismiss()
                },
                modifier = modifier
                    .padding(vertical = marginFor(Size.Small))
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .background(Color.Transparent, RoundedCornerShape(5.dp)),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = RoundedCornerShape(5.dp),
                border = BorderStroke(width = 1.dp, color = Color.White),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                ),
                content = ComposableSingletonsAppUpdateScreen.laterButtonContent
            )
        }
        Spacer(modifier = Modifier.height(marginFor(Size.Medium)))
    }
}

@Composable
private fun ContentTextView(modifier: Modifier, isMandatory: Boolean) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(
            marginFor()
        ), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Both branches use the same layout: a title in title style followed by a subtitle and a
        // description in body style, all white and centred. Only the string resources differ.
        if (isMandatory) {
            Text(
                text = stringResource(R.string.app_update_mandatory_title),
                color = colorResource(R.color.white),
                style = headingTypography.title,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.app_update_mandatory_subtitle),
                color = colorResource(R.color.white),
                style = bodyTypography.body,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.app_update_mandatory_description),
                color = colorResource(R.color.white),
                style = bodyTypography.body,
                textAlign = TextAlign.Center
            )
        } else {
            Text(
                text = stringResource(R.string.app_update_optional_title),
                color = colorResource(R.color.white),
                style = headingTypography.title,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.app_update_optional_subtitle),
                color = colorResource(R.color.white),
                style = bodyTypography.body,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.app_update_optional_description),
                color = colorResource(R.color.white),
                style = bodyTypography.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun ImageView(modifier: Modifier) {
    // The fixed 250dp width limits how large the image can be drawn, whatever the size of the
    // screen.
    Column(
        modifier = modifier.width(250.dp),
        verticalArrangement = Arrangement.spacedBy(
            marginFor(
                Size.ExtraLarge
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description comes from a string resource, so screen readers announce the
        // image in the user's locale.
        Image(
            painter = painterResource(R.drawable.app_update_image),
            contentDescription = stringResource(R.string.accessibility_app_update_image)
        )
    }
}
