/*
 * Builds the activity's Compose UI, picking a layout from the device orientation. onCreate hands
 * PanedLayout to setContent, and PanedLayout reads LocalConfiguration.current, so its branch
 * follows the configuration given to the composition. Portrait gets one centred text; every other
 * orientation gets a weighted two-column row.
 */
package com.quavivan.ui.test

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp
import com.quavivan.data.local.PrefsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TestComposeActivity : TestBaseActivity() {

    @Inject
    lateinit var prefsHelper: PrefsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // For a Hilt entry point, the @Inject fields such as prefsHelper are filled in during
        // super.onCreate, so they must not be read before this call.
        super.onCreate(savedInstanceState)

        // setContent makes the composition the activity's content, replacing any view set earlier.
        setContent {
            PanedLayout()
        }
    }


    /**
     * Portrait shows a single centred text; any other orientation shows two panes
     * side by side, the left one twice as wide as the right one.
     */
    @Composable
    fun PanedLayout() {

        val screenCurrent = LocalConfiguration.current

        // Only ORIENTATION_PORTRAIT is matched by name, so landscape and any undefined orientation
        // value both take the two-pane else branch.
        when (screenCurrent.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Magenta),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { Text("Hello portrait!", fontSize = 32.sp, modifier = Modifier.wrapContentWidth().wrapContentHeight(), color = Color.Blue) }
            }


            else -> {

                // Make the pane with Q&A text twice as wide as the video panel
                Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                    // Q&A
                    Column(modifier = Modifier.weight(2f).background(Color.Magenta).fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // The left column's weight(2f) against the right column's weight(1f) gives
                        // it two thirds of the row's width: on a 900-pixel row the left gets 600
                        // pixels and the right gets 300.
                        Text("Left panel (Question?)", modifier = Modifier.wrapContentWidth().wrapContentHeight(), color = Color.Gray)
                    }

                    // Video
                    Column(modifier = Modifier.weight(1f).background(Color.Cyan).fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // fillMaxHeight stretches each column to the row's full height, so
                        // Arrangement.Center places the text at the vertical middle of the screen.
                        Text("Right panel (Video?)", modifier = Modifier
                            .wrapContentWidth().wrapContentHeight(), color = Color.Magenta)
                    }
                }
            }
        }
    }

    companion object

}
