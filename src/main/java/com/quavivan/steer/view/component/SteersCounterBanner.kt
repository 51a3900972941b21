/*
 * Renders a white, centred banner that states how many steers are available and ends with a
 * divider. SteersCounterBanner stacks a padded row above the divider, and the row holds
 * SteersText. SteersText takes its wording and its colour from the same count through two small
 * helpers. A count of zero gets a dedicated message and colour, while every other value goes
 * through the plural resource.
 */
package com.quavivan.steer.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quavivan.R
import com.quavivan.ui.theme.AppTypography as AppTextStyles
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.margin as spacing

/**
 * Maps a steer count to a localized banner line; zero uses its own string.
 */
@Composable
private fun buildCountText(count: Int): String =
    when (count) {
        // Zero is matched first, so it never reaches the plural lookup. For a count of 20, the
        // else branch passes 20 twice: once as the quantity that selects the plural form and once
        // as the format argument inserted into the text.
        0 -> stringResource(R.string.no_steers_available)
        else -> pluralStringResource(R.plurals.steers, count, count)
    }

/**
 * Banner showing how many steers are available, followed by a divider.
 */
@Composable
fun SteersCounterBanner(steersCount: Int) {
    Column(
        modifier =
            Modifier
                .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth gives the row the banner's full width so the text centres across it.
        // Padding uses the default margin on both sides and the Size.Small margin above and below.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacing(),
                        top = spacing(Size.Small),
                        end = spacing(),
                        bottom = spacing(Size.Small),
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SteersText(steersCount)
        }

        Divider()
    }
}

/**
 * Both the text and the colour are derived from steersCount, so a given count always pairs its
 * message with the matching colour.
 */
@Composable
fun SteersText(steersCount: Int) {
    Text(
        text = buildCountText(steersCount),
        color = colorResource(id = countColor(steersCount)),
        style = AppTextStyles.body,
    )
}

/**
 * Colour resource for the count text; zero uses the empty-state colour.
 */
private fun countColor(count: Int): Int =
    when (count) {
        // This mirrors the zero branch in buildCountText; changing one without the other would
        // pair the empty-state message with the wrong colour.
        0 -> R.color.steers_empty_state
        else -> R.color.dark_blue
    }

/**
 * The three previews, for counts of 1, 20 and 0, show a plural form for one and for many as well
 * as the separate zero string.
 */
@Preview(showBackground = true)
@Composable
fun SteersCounterBannerPreviewOneSteer() {
    SteersCounterBanner(steersCount = 1)
}

@Preview(showBackground = true)
@Composable
fun SteersCounterBannerPreviewTwentySteers() {
    SteersCounterBanner(steersCount = 20)
}

@Preview(showBackground = true)
@Composable
fun SteersCounterBannerPreviewZeroSteers() {
    SteersCounterBanner(steersCount = 0)
}
