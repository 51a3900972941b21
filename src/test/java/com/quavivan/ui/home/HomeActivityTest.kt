/*
 * Starts HomeActivity with a saved API token and two stored steers, one of which already has a
 * response. It checks the bottom navigation's three tab ids in order and that the Steers fragment
 * lists only the unanswered steer. The backend server is started once for the class, and the app's
 * host is pointed at it before any activity exists.
 */
package com.quavivan.ui.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.SteerResponse
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.model.Steer
import com.quavivan.steer.view.SteersFragment
import it.sephiroth.android.library.bottomnavigation.BottomNavigation
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Home through App and DaggerHiltAppComponent: three tabs, the Steers tab first with the stored unanswered steers. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun homeShowsThreeTabsAndTheSteersTabListsTheUnansweredSteers() {
        PrefsHelper(app, Gson()).apiToken = "token"
        val db = DatabaseProvider(app)
        runBlocking {
            // Steer 1 carries 150 points and stays unanswered; steer 2 gets a response on the next
            // line, so only one steer is expected in the list.
            db.getSteerDao().insertSteers(arrayOf(Steer().apply { id = 1; points = 150 }, Steer().apply { id = 2 }))
            db.getSteerResponseDao().insert(SteerResponse(2, "{}"))
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = activity.findViewById<BottomNavigation>(R.id.bottomNavigation)!!
        assertEquals(listOf(R.id.actionSteers, R.id.actionPoints, R.id.actionProfile),
            (0 until tabs.menuItemCount).map { tabs.getMenuItemId(it) })

        // The first tab appears once the container has faded in.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SteersFragment)
        // The plural string for a count of 1 shows that the response excluded steer 2.
        compose.onNodeWithText(app.resources.getQuantityString(R.plurals.steers, 1, 1)).assertExists()
        // Matched as a substring, since the points value sits inside longer text.
        compose.onNodeWithText("150", substring = true).assertExists()
        // With one steer listed, the empty-state text must be absent.
        compose.onNodeWithText(app.getString(R.string.steers_empty_state)).assertDoesNotExist()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            AppConfig.host = BackendServer.start().host()
        }
    }
}
