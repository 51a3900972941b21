/*
 * Shows a modal prompt asking for system settings access, with both buttons built by one private
 * helper. The dialog keeps its own visibility flag, and each button clears it before acting. Open
 * settings passes the view model's permission intent to the caller's launcher, so the result goes
 * back to the caller. Cancel asks the view model to close the activity through the navigator.
 */
package app.galnofen.composables

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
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
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.galnofen.view.activity as currentActivity
import com.quavivan.galnofen.viewmodel.GalnoFenSetupViewModel
import com.quavivan.ui.theme.AppTypography

/**
 * Renders a string resource id as a text button with 10 dp end and bottom padding, coloured from
 * the white and hyperlink colour resources.
 */
@Composable
private fun PermissionButton(
    onClick: () -> Unit,
    label: Int
) {

    TextButton(
        modifier = Modifier
            .padding(end = 10.dp)
            .padding(bottom = 10.dp),
        colors = ResourceButtonColors(R.color.white, R.color.predict_hyperlink),
        onClick = onClick
    ) {
        Text(stringResource(label), style = AppTypography.body)
    }
}

@Composable
fun ShowSystemSettingsAccessDialog(
    viewModel: GalnoFenSetupViewModel,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    navigator: NavigationDestination = currentActivity()
) {

    // The flag starts true, so the dialog shows on first composition. Because it is remembered, it
    // stays cleared across recompositions until this composable leaves and re-enters composition.
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        // The empty dismiss handler means tapping outside or pressing back does not hide the
        // dialog. Only the two buttons clear the flag.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                PermissionButton(
                    onClick = {
                        showDialog = false
                        activityResultLauncher.launch(viewModel.getPermissionIntent())
                    },
                    label = R.string.video_steer_permissions_open_settings
                )
            },
            dismissButton = {
                PermissionButton(
                    onClick = {
                        showDialog = false
                        viewModel.closeActivity(navigator)
                    },
                    label = R.string.cancel
                )
            },
            text = {
                Text(stringResource(R.string.video_steer_permissions_need_system_settings_access))
            },
            shape = RoundedCornerShape(30.dp),
            backgroundColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.predict_text)
        )
    }
}
