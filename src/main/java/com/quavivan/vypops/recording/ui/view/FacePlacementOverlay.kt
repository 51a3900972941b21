/*
 * Draws the face-placement guide: a full-width Box centres the stacked face frame drawables and,
 * above them, a column with white shadowed instruction text, a pill button and a bottom spacer.
 * The button's click goes straight to the caller through onClickPillButton, so the overlay holds
 * no state of its own.
 */
package com.quavivan.vypops.recording.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.common.view.control.PillButton
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin

@Composable
fun FacePlacementOverlay(
    onClickPillButton: () -> Unit,
) {
    // Box children are drawn in order and all centred, so the frame images end up underneath the
    // text column.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // FaceFrame emits its two images directly into this Box without a wrapper, so each one is
        // placed and centred as a separate Box child.
        FaceFrame()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.vypop_box_horizontal_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.vypops_preview_face_placement_title),
                color = colorResource(id = R.color.white),
                style = AppTypography.body.copy(
                    shadow = Shadow(
                        color = Color.Black,
                        blurRadius = 2.0f,
                        offset = Offset(1.0f, 1.0f),
                    ),
                ),
                textAlign = TextAlign.Center,
            )

            PillButton(
                text = R.string.vypops_preview_face_ready,
                onClick = onClickPillButton,
            )

            // The trailing spacer lifts the button off the column's bottom edge by the theme's
            // large margin.
            Spacer(modifier = Modifier.height(margin(Size.Large)))
        }
    }
}

// Outline and fill drawables stacked to mark where the face should go.
@Composable
fun FaceFrame() {
    // Crop scaling fills the image bounds while keeping the drawable's proportions, and trims
    // whatever overflows.
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.face_placement_stroke),
        contentDescription = "",
        modifier = Modifier.background(Color.Transparent),
        contentScale = ContentScale.Crop,
    )

    // This image is drawn after the stroke, so the fill sits on top of the outline wherever the
    // two overlap.
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.face_placement_fill),
        contentDescription = "",
        modifier = Modifier.background(Color.Transparent),
        contentScale = ContentScale.Crop,
    )
}
