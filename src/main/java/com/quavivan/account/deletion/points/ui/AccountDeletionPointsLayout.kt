/*
 * Renders a rounded dark-blue card with the user's point balance, an explanatory line, an action
 * button shown only when the view model reports enough points, and the redeem dialogs. The public
 * entry gets the view model from Hilt and passes it to the body. The dialog composables instead
 * get theirs through a hiltViewModel() default parameter. Data flows one way: points come from
 * LiveData and the redeeming, redeemed and error flags are read off the view model. Button clicks,
 * activity results and dialog dismissals all call back into the view model.
 */
package com.quavivan.account.deletion.points.ui

import com.quavivan.common.view.control.ResourceButtonColors as PrimaryButtonColors
import com.quavivan.ui.dialog.ConfirmationDialog
import com.quavivan.ui.dialog.ConfirmationDialog as confirmationDialogContent
import com.quavivan.ui.dialog.SimpleProgressDialog as LoadingDialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavivan.R
import com.quavivan.account.deletion.points.viewmodel.AccountDeletionPointsViewModel
import com.quavivan.util.resolveTextOrDefault
import app.accountdeletion.currentActivity
import com.quavivan.ui.theme.AppColors as ThemeColors
import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography
import app.registration.RegistrationIntentFactory

@Composable
fun AccountDeletionPointsLayout(model: AccountDeletionPointsViewModel = hiltViewModel()) {
    AccountDeletionPoints(model = model)
}

@Composable
private fun AccountDeletionPoints(model: AccountDeletionPointsViewModel) {
    // Until the LiveData has emitted, observeAsState yields null, so the row shows 0 rather than
    // an empty value.
    val points = model.points.observeAsState().value ?: 0

    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(
                    color = colorResource(R.color.dark_blue),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(marginFor()),
        verticalArrangement = Arrangement.Top,
    ) {
        PointsRow(points = points)
        Divider()
        Content(model)

        // hasEnoughPoints() is a plain call, so the button's presence is decided afresh each time
        // this function recomposes, for example after a new points value.
        if (model.hasEnoughPoints()) {
            ActionButton(model)
        }

        Dialogs()
    }
}

@Composable
private fun PointsRow(points: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.delete_account_points_title),
            modifier = Modifier.weight(1f),
            color = ThemeColors.white,
            style = AppTypography.subtitle,
        )

        // The balance is shown as an unformatted integer, so 1250 displays as "1250".
        Text(
            text = points.toString(),
            color = ThemeColors.white,
            style = AppTypography.heading,
        )
    }
}

@Composable
private fun ErrorDialog(model: AccountDeletionPointsViewModel = hiltViewModel()) {
    // The view model's error text is resolved against the current context, and the generic error
    // string is used when it yields nothing.
    val failedRedeemLabel = LocalContext.current.resolveTextOrDefault(model.error, stringResource(R.string.general_error))

    confirmationDialogContent(
        message = failedRedeemLabel,
        onDismissed = remember(model) { model::resetErrorShown },
    )
}

@Composable
private fun ActionButton(model: AccountDeletionPointsViewModel) {
    // The launcher must be registered during composition, not inside the click handler. Its result
    // is delivered to onUpdateResult on the view model.
    val updateDetailsLauncher = rememberLauncherForActivityResult(
        contract = RegistrationIntentFactory(),
        onResult = remember(key1 = model) { model::onUpdateResult },
    )
    val activity = currentActivity()
    Button(
        onClick = remember(model, updateDetailsLauncher, activity) { { model.onActionButtonClicked(updateDetailsLauncher, activity) } },
        modifier = Modifier.fillMaxWidth(),
        colors = PrimaryButtonColors(
            backgroundColor = R.color.dark_blue
        ),
        content = { Text(text = stringResource(model.getButtonTextRes())) }
    )
}

@Composable
private fun ConfirmationDialog(model: AccountDeletionPointsViewModel = hiltViewModel()) {
    ConfirmationDialog(
        message = R.string.redeem_complete_msg,
        onDismissed = remember(model) { model::resetRedeemed }
    )
}

@Composable
private fun Content(model: AccountDeletionPointsViewModel) {
    Text(
        text = stringResource(model.getSubTextRes()),
        modifier =
            Modifier.fillMaxWidth().padding(bottom = marginFor()),
        color = ThemeColors.white,
        style = AppTypography.body,
    )
}

@Composable
private fun Dialogs(model: AccountDeletionPointsViewModel = hiltViewModel()) {
    // Each flag is checked independently, so the loading, confirmation and error dialogs can all
    // appear at once if several are set.
    val redeeming = model.isRedeeming
    val redeemed = model.isRedeemed
    val error = model.isErrorShown


    if (redeeming) {
        LoadingDialog(R.string.redeeming)
    }

    if (redeemed) {
        // Called with no arguments, so it resolves to this file's private wrapper, which shows the
        // redeem-complete message.
        ConfirmationDialog()
    }

    if (error) {
        ErrorDialog()
    }
}

@Composable
private fun Divider() {
    // A 1 dp half-white line with vertical margin acts as the separator between the balance row
    // and the body text.
    Box(
        modifier = Modifier
            .padding(vertical = marginFor())
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(R.color.white_50))
    )
}
