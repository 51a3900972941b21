/*
 * Launches TestComposeActivity under Robolectric and checks where its texts sit by reading their
 * semantics-node bounds in root coordinates. A resource qualifier sets the orientation for each
 * test, and each position may be off by 1 px either way.
 */
package com.quavivan.ui.test

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The layout demo, injected through App: one centred text upright, two panes of 2:1 lying. */
@RunWith(RobolectricTestRunner::class)
class TestComposeActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<TestComposeActivity>()

    private fun centreX(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.x

    private val root get() = compose.onRoot().fetchSemanticsNode().boundsInRoot

    @Test
    @Config(qualifiers = "port")
    fun portraitShowsOneCentredText() {
        val text = compose.onNodeWithText("Hello portrait!").fetchSemanticsNode().boundsInRoot
        assertEquals(root.center.x, text.center.x, 1f)
        assertEquals(root.center.y, text.center.y, 1f)
    }

    @Test
    @Config(qualifiers = "land")
    fun otherOrientationsShowTwoPanesTwoToOne() {
        // In a 2:1 split the left pane spans 0 to 2/3 of the width, so its centre is at 1/3. The
        // right pane spans 2/3 to 1, so its centre is at 5/6. A 600-wide root gives 200 and 500.
        assertEquals(root.width / 3, centreX("Left panel (Question?)"), 1f)
        assertEquals(root.width * 5 / 6, centreX("Right panel (Video?)"), 1f)
    }
}
