/*
 * Draws one steer as a square list tile: a rounded, elevated dark-green surface whose clickable
 * box loads the steer's preview image with Glide. A points badge is laid over the image in the
 * bottom-start corner. SteerItem passes both the steer and its index to onSteerClicked, so callers
 * know which position was tapped. PointsLabel is a BoxScope extension because it places itself
 * with align inside SteerItem's Box.
 */
package com.quavivan.steer.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage
import com.quavivan.R
import com.quavivan.steer.model.Steer
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.AppTypography as appTypography
import com.quavivan.ui.theme.margin as marginFor

@Composable
fun BoxScope.PointsLabel(steer: Steer) {
    // A fixed 40 by 40 dp badge with only its top-end corner rounded, so the curved edge faces
    // into the image.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .requiredHeight(40.dp)
            .width(40.dp)
            .background(
                color = colorResource(id = R.color.steer_points_background),
                shape = RoundedCornerShape(topEnd = 6.dp)
            )
    ) {
        // fillMaxSize followed by wrapContentHeight gives the text the whole 40 dp box but centres
        // its measured height inside it. For example, 150 points shows as "150". The blurred
        // shadow sets the white digits apart from the image behind them.
        Text(
            text = steer.points.toString(),
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterHorizontally)
                .wrapContentHeight(),
            color = Color.White,
            style = appTypography.label.copy(shadow = Shadow(blurRadius = 3.5f)),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SteerItem(
    steer: Steer,
    index: Int,
    onSteerClicked: (Steer, Int) -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its settings apply before this item's width, height
    // and small padding.
    Surface(
        modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(marginFor(Size.Small)),
        shape = RoundedCornerShape(6.dp),
        color = colorResource(id = R.color.dark_green),
        elevation = 2.dp
    ) {
        // aspectRatio(1f) makes the tile square from the available width. The click handler sits
        // on this box inside the surface padding, so the padded gap around the tile does not
        // respond to taps.
        Box(
            Modifier
                .wrapContentSize()
                .aspectRatio(1f)
                .clickable { onSteerClicked(steer, index) }
        ) {
            // A null preview URL is passed as an empty string rather than null. Images that load
            // fade in with a 250 ms circular reveal.
            GlideImage(
                imageModel = steer.previewImageUrl.orEmpty(),
                placeHolder = painterResource(R.drawable.vypr_logo),
                circularReveal = CircularReveal(duration = 250),
            )

            // Composed after the image, so the badge draws on top of it in the Box.
            PointsLabel(steer = steer)
        }
    }
}
