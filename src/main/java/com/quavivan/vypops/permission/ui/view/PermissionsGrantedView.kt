/*
 * Shows one status line: a check icon followed by a text label, laid out in a row that wraps its
 * content. The icon and the label take their tint and color from the same color resource.
 * PermissionGrantedView takes the label as a string resource id and defaults to white in the body
 * text style. The preview calls it with the microphone-granted string and only the required
 * arguments.
 */
package com.quavivan.vypops.permission.ui.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as padding

@Composable
fun PermissionGrantedView(
    @StringRes stringResource: Int,
    iconContentDescription: String,
    @ColorRes colorResource: Int = R.color.white,
    textStyle: TextStyle = AppTypography.body
){
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = iconContentDescription,
            tint = colorResource(id = colorResource)
        )

        // The small-size margin from the theme, imported as padding, is applied on all sides,
        // which also puts space between the label and the icon. Center alignment only matters when
        // the label wraps onto more than one line.
        Text(
            text = stringResource(id = stringResource),
            modifier = Modifier.padding(padding(Size.Small)),
            color = colorResource(id = colorResource),
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PermissionsTickBoxWithoutPermissionPreview() {
    PermissionGrantedView(
        stringResource = R.string.vypops_permissions_mic_granted,
        iconContentDescription = "Record Audio Tick"
    )
}
