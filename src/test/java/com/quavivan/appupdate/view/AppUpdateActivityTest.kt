package com.quavivan.appupdate.view

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quavivan.App
import com.quavivan.appupdate.service.AppUpdateNavigationService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app update prompt (J20), opened as AppUpdateService opens it: mandatory or optional. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun prompt(mandatory: Boolean) {
        val app = ApplicationProvider.getApplicationContext<App>()
        AppUpdateNavigationService().navigateToAppUpdate(mandatory, "https://play.google.com/store/apps/details?id=com.quavivan", app)
        ActivityScenario.launch<AppUpdateActivity>(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aMandatoryUpdateOffersOnlyTheUpdate() {
        prompt(true)
        compose.onNodeWithText("Update required").assertExists()
        compose.onNodeWithText("Update").assertExists()
        compose.onNodeWithText("Later").assertDoesNotExist()
    }

    @Test
    fun anOptionalUpdateCanBeLeftForLater() {
        prompt(false)
        compose.onNodeWithText("Update available").assertExists()
        compose.onNodeWithText("Update").assertExists()
        compose.onNodeWithText("Later").assertExists()
    }
}
