package com.quavivan.ui.dialog

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.quavivan.R
import com.quavivan.ui.theme.VyprTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {
    private val compose = createComposeRule()

    // The compose rule starts a ComponentActivity, which the app's manifest does not declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }).around(compose)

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
        compose.onNodeWithText("Something went wrong").assertDoesNotExist()
    }
}
