/*
 * Holds two reusable text lambdas that both render the permission-denied message string resource.
 * Their content is identical, and only their property names differ.
 */
package com.quavivan.vypops.permission.ui.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavivan.R

internal object ComposableSingletonsVyPopsPermissionDialogsKt {
    val permissionDeniedPreview: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.vypops_permissions_denied_message))
    }

    val permissionDeniedPreview_5: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.vypops_permissions_denied_message))
    }
}
