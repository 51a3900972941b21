/*
 * Draws one horizontal row with an icon followed by a text label, both vertically centred and
 * packed to the start. The caller supplies the string resource and the icon's content description.
 * A single color resource, white by default, tints both the icon and the text, and the text style
 * defaults to the theme's body1.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.quavivan.R
import com.quavivan.ui.theme.Size

import com.quavivan.ui.theme.margin as marginFor
import com.quavivan.ui.theme.AppTypography as typography
import w0.a_2
import x0.c_2

@Composable
fun PermissionGrantedView(
    @StringRes textRes: Int,
    iconContentDescription: String,
    @ColorRes iconColor: Int = R.color.white,
    textStyle: TextStyle = typography.body1,
) {
    // wrapContentSize keeps the row only as large as its icon and label, so the surrounding layout
    // decides where it sits.
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            c_2.a(a_2.a_3.a),
            contentDescription = iconContentDescription,
            tint = colorResource(id = iconColor)
        )

        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(marginFor(Size.Small)),
            color = colorResource(id = iconColor),
            textAlign = TextAlign.a,
            style = textStyle,
        )
    }
}
