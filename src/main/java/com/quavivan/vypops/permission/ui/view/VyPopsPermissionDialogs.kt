/*
 * Shows two Compose alert dialogs for the permission flow. Each dialog keeps its own remembered
 * open flag, which starts true and is cleared by any button press so the dialog leaves the screen.
 * The declined dialog offers only OK, which asks the view model to close toward the destination.
 * The settings dialog either launches the view model's permission intent through the caller's
 * result launcher or cancels the same way. All buttons go through one private text-button helper
 * that resolves a string resource label.
 */
package com.quavivan.vypops.permission.ui.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.vypops.permission.ui.view.ComposableSingletonsVyPopsPermissionDialogsKt.permissionDeniedPreview as deniedMessageDialogLambda
import com.quavivan.vypops.permission.ui.view.ComposableSingletonsVyPopsPermissionDialogsKt.permissionDeniedPreview_5 as deniedMessageLambda
import com.quavivan.vypops.permission.ui.viewmodel.VyPopsPermissionScreenViewModel as PermissionViewModel
import com.quavivan.vypops.view.currentActivity

@Composable
fun ShowPermissionsDeclinedDialog(
    viewModel: PermissionViewModel,
    destination: NavigationDestination = currentActivity(),
) {
    // The remembered flag survives recomposition only while this composable stays in the tree, so
    // removing the dialog and composing it again shows it again.
    var openDialog by remember {
        mutableStateOf(true)
    }
    if (openDialog) {
        // onDismissRequest does nothing, so a back press or a tap outside keeps the dialog open
        // and only the button can close it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                Button(
                    onClick = {
                        openDialog = false
                        viewModel.close(destination)
                    },
                    labelRes = R.string.dialog_action_ok,
                )
            },
            text = deniedMessageDialogLambda,
        )
    }
}

@Composable
fun ShowPermissionsNeedSystemSettingsAccessDialog(
    viewModel: PermissionViewModel,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    destination: NavigationDestination = currentActivity(),
) {
    var openDialog by remember {
        mutableStateOf(true)
    }
    if (openDialog) {
        // The settings button hides the dialog before launching, and the result goes to whatever
        // callback the caller registered the launcher with. Cancel hides the dialog and closes
        // toward the destination, as in the declined dialog.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                Button(
                    onClick = {
                        openDialog = false
                        activityResultLauncher.launch(viewModel.createPermissionIntent())
                    },
                    labelRes = R.string.vypops_permissions_open_settings,
                )
            },
            dismissButton = {
                Button(
                    onClick = {
                        openDialog = false
                        viewModel.close(destination)
                    },
                    labelRes = R.string.cancel,
                )
            },
            text = deniedMessageLambda,
        )
    }
}

@Suppress("SpellCheckingInspection")
@Composable
private fun Button(onClick: () -> Unit, @StringRes labelRes: Int) {
    // The label is looked up with stringResource on each composition, so it follows the current
    // configuration's locale.
    TextButton(onClick = onClick) {
        Text(text = stringResource(id = labelRes))
    }
}
