/*
 * Renders ErrorDialog inside the app theme and checks that its title and message show, that OK
 * calls the callback exactly once, and that the dialog is gone afterwards.
 */
package com.quavivan.ui.dialog

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quavivan.R
import com.quavivan.ui.theme.VyprTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.quavivan.testenv.withComponentActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {
    private val compose = createComposeRule()

    /**
     * withComponentActivity registers ComponentActivity with the package manager before the
     * compose rule starts it.
     */
    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    @Test
    fun showsTitleAndMessageThenHidesOnOk() {
        var okClicks = 0
        compose.setContent {
            VyprTheme {
                ErrorDialog(R.string.update_consumer_error_title, R.string.update_consumer_error_unknown_error) { okClicks++ }
            }
        }

        compose.onNodeWithText("Something went wrong").assertIsDisplayed()
        compose.onNodeWithText("We could not update your details. Please try again.").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()

        assertEquals(1, okClicks)
        // The callback only counts clicks, so the dialog must hide itself after OK.
        compose.onNodeWithText("Something went wrong").assertDoesNotExist()
    }
}
