/*
 * Holds one reusable icon lambda, a white close icon whose content description reads as a close
 * button. Keeping it in an object means every use shares the same instance.
 */
package com.quavivan.vypops.permission.ui.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quavivan.R

internal object ComposableSingletonsVyPopsExitViewKt {
    val composable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close Button",
            tint = colorResource(id = R.color.white)
        )
    }
}
