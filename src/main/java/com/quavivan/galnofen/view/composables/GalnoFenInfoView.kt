/*
 * Shows a rounded, tinted card that lists four rows, each pairing an icon with a line of text and
 * an accessibility description taken from resources. GalnoFenInfoView lays out the card and passes
 * fixed resource ids to the private InfoRow, which draws one row. Nothing is stored between
 * compositions, and every value is read from resources as the card is drawn.
 */
package com.quavivan.galnofen.view.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography

@Composable
fun GalnoFenInfoView(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the card's own settings. clip comes before
    // background so the fill takes the 8dp rounded corners. padding comes after background, so the
    // 10dp inset stays inside the colored area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(color = colorResource(id = R.color.predict_secondary_background))
            .padding(10.dp, 10.dp)
    ) {
        // spacedBy puts 15dp only between rows, with none above the first or below the last, so
        // the four rows get 45dp of gaps in total.
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            InfoRow(
                iconRes = R.drawable.volume,
                text = stringResource(id = R.string.landing_page_extended_first_term),
                contentDescription = stringResource(id = R.string.accessibility_volume_icon),
            )

            InfoRow(
                iconRes = R.drawable.face,
                text = stringResource(id = R.string.landing_page_extended_second_term),
                contentDescription = stringResource(id = R.string.accessibility_face_icon),
            )

            InfoRow(
                iconRes = R.drawable.user_video,
                text = stringResource(id = R.string.landing_page_extended_third_term),
                contentDescription = stringResource(id = R.string.accessibility_user_icon),
            )

            InfoRow(
                iconRes = R.drawable.shirt,
                text = stringResource(id = R.string.landing_page_extended_fourth_term),
                contentDescription = stringResource(id = R.string.accessibility_shirt_icon),
            )
        }
    }
}

@Composable
fun GalnoFenInfoViewPreview() {
    // Renders the card with a plain Modifier, so only the card's own size and styling apply.
    GalnoFenInfoView(Modifier)
}

//region Helper Composables
@Composable
private fun InfoRow(
    @DrawableRes iconRes: Int,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is fixed at 22dp and tinted a single color, which replaces the drawable's own
        // colors.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = colorResource(id = R.color.predict_green),
            modifier = Modifier.size(22.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the text all the width left after the 22dp icon and the 10dp spacer, so
        // long text wraps inside the row instead of pushing the icon out.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = AppTypography.body,
            color = colorResource(id = R.color.predict_text),
        )
    }
}
//endregion
