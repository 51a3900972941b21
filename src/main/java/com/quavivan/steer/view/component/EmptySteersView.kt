/*
 * Renders the empty state of the steers list as a scrollable, centred column holding a 200 dp
 * illustration, a margin-sized gap and a centred description. It is declared on BoxScope so it can
 * align itself to the top centre of its parent box. It takes no parameters and reads its image,
 * strings and color from resources.
 */
package com.quavivan.steer.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quavivan.R
import com.quavivan.ui.theme.Size
import com.quavivan.ui.theme.AppTypography as appTypography
import com.quavivan.ui.theme.margin as marginFor

/**
 * Callable only inside a Box content lambda, because align is a BoxScope modifier.
 */
@Composable
fun BoxScope.EmptySteersView() {
    // fillMaxSize with Arrangement.Center centres the content vertically when it fits.
    // verticalScroll keeps the icon and text reachable when the height is smaller than their
    // total. The padding comes before verticalScroll, so the scrolling area sits inside the large
    // margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.TopCenter)
            .padding(marginFor(Size.Large))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Big icon
        Image(
            painter = painterResource(id = R.drawable.empty_steers_list_icon),
            contentDescription = stringResource(
                id = R.string.accessibility_steers_list_empty
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(200.dp)
        )

        // Spacer for vertical margin.
        Spacer(modifier = Modifier.height(marginFor()))

        // Description
        Text(
            text = stringResource(id = R.string.steers_empty_state),
            modifier = Modifier
                .padding(
                    start = marginFor(),
                    end = marginFor()
                ),
            color = colorResource(id = R.color.steers_empty_state),
            style = appTypography.body,
            textAlign = TextAlign.Center
        )
    }
}
