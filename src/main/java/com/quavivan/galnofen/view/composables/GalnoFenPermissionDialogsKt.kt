/*
 * Shows a modal alert saying that system settings access is needed. One button launches the view
 * model's settings intent through the caller's activity result launcher, and the other asks the
 * view model to close using the current navigation view. Visibility is held in a local remembered
 * flag, which each button clears before its action, so the dialog disappears on the same click.
 * Both buttons use a private text button that adds end and bottom padding and takes its colors as
 * resource ids.
 */
package com.quavivan.galnofen.view.composables

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavivan.common.view.control.ResourceButtonColors
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationView
import com.quavivan.ui.theme.AppTypography as appTypography
import com.quavivan.galnofen.view.currentNavigationView
import com.quavivan.galnofen.viewmodel.GalnoFenPermissionsViewModel

@Composable
fun ShowGalnoFenPermissionsNeedSystemSettingsAccessDialog(
    viewModel: GalnoFenPermissionsViewModel,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    view: NavigationView = currentNavigationView(),
) {
    // Starts true, so the dialog appears on the first composition. Nothing here sets it back to
    // true, so once a button hides the dialog it stays hidden while this composable remains in
    // composition.
    var isDialogShowing by remember { mutableStateOf(true) }

    if (isDialogShowing) {
        // The dismiss handler is empty, so back presses and taps outside leave the dialog open and
        // only the two buttons can clear the flag.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                Button(
                    onClick = {
                        isDialogShowing = false;
                        activityResultLauncher.launch(viewModel.settingsIntent)
                    },
                    textRes = R.string.video_steer_permissions_open_settings,
                )
            },
            dismissButton = {
                Button(
                    onClick = {
                        isDialogShowing = false;
                        viewModel.onCloseRequested(view)
                    },
                    textRes = R.string.cancel,
                )
            },
            text = {
                Text(text = stringResource(R.string.video_steer_permissions_need_system_settings_access))
            },
            shape = RoundedCornerShape(30.dp),
            backgroundColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.predict_text),
        )
    }
}

@Composable
private fun Button(onClick: () -> Unit, @StringRes textRes: Int) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.padding(end = 10.dp).padding(bottom = 10.dp),
        // Button colors given as color resource ids
        colors = ResourceButtonColors(R.color.white, R.color.predict_hyperlink)
    ) {
        Text(text = stringResource(textRes), style = appTypography().textButtonStyle())
    }
}
