/*
 * Draws the app's standard Material button in one of three styles, with a label taken from a
 * string or a string resource id. The ButtonType picks three things: the border, the colour set
 * and the elevation. Normal uses the default colours and elevation with no border. Outline adds a
 * thin primary-coloured border with outlined colours and no elevation. Borderless uses text-button
 * colours with neither.
 */
package com.quavivan.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.quavivan.R

@Composable
fun StandardTextButton(text: Any, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, type: ButtonType = ButtonType.Normal) {
    // Each branch of the when below assigns all three values exactly once, so they are all set
    // before Button reads them.
    val height: androidx.compose.foundation.BorderStroke?
    val fromCompose: androidx.compose.material.ButtonColors
    val fromCompose2: androidx.compose.material.ButtonElevation?

    when (type) {
        ButtonType.Normal -> {
            height = null
            fromCompose = ButtonDefaults.buttonColors()
            fromCompose2 = ButtonDefaults.elevation()
        }
        ButtonType.Outline -> {
            // The width comes from a dimension resource and the colour from the current theme, so
            // the border follows whichever MaterialTheme wraps the call.
            height = androidx.compose.foundation.BorderStroke(
                width = dimensionResource(id = R.dimen.button_border_width_thin),
                color = MaterialTheme.colors.primary
            )
            fromCompose = ButtonDefaults.outlinedButtonColors()
            fromCompose2 = null
        }
        ButtonType.Borderless -> {
            height = null
            fromCompose = ButtonDefaults.textButtonColors()
            fromCompose2 = null
        }
    }

    val b = margin(size = Size.Small)
    // fillMaxWidth followed by wrapContentWidth gives the button its natural width, centred in the
    // full row. This happens inside an outer padding of margin() horizontally and the small margin
    // vertically.
    Button(onClick = onClick, modifier = modifier.padding(horizontal = margin(), vertical = b).fillMaxWidth().wrapContentWidth(), enabled = enabled, elevation = fromCompose2, border = height, colors = fromCompose) {
        Text(text = text.resolveText(), modifier = Modifier.padding(vertical = margin(size = Size.Small), horizontal = margin()), style = MaterialTheme.typography.button)
    }
}

// Accepts either a string resource id or a plain string.
@Composable
private fun Any.resolveText(): String {
    when (this) {
        is String -> {
            return this
        }
        is Int -> {
            // An Int is read as a string resource id and resolved against the current
            // configuration.
            return stringResource(id = this)
        }
        else -> {
            // Any other type, such as an AnnotatedString, fails during composition with its class
            // named in the message.
            throw RuntimeException("What's this? $this (${this.javaClass})")
        }
    }
}
