package com.quavivan.appupdate.view

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runEmptyComposeUiTest
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.google.gson.Gson
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.appupdate.service.APP_UPDATE_RESPONSE_KEY
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

private const val STORE_URL = "https://play.example/quavivan"

/**
 * The app update prompt: Remote Config's update versions, put on the stand-in's server before the
 * App starts, against the app's version (3.23.1) as the start screen moves on to Home. The application
 * is made lazily, and the Compose test environment (whose set-up makes it) opened after it.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdateActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @After
    fun takeTheValuesOffTheServer() = RemoteConfigServer.clear()

    /**
     * Publishes the versions, starts the app with a stored token and has the start screen move on
     * Home as its presenter does behind the licence check (the check itself always refuses); returns
     * what opened after Home.
     */
    private fun home(minVersion: String, latestVersion: String): Intent? {
        RemoteConfigServer.put(APP_UPDATE_RESPONSE_KEY,
            """{"minAppVersion":"$minVersion","latestAppVersion":"$latestVersion","storeUrl":"$STORE_URL"}""")
        PrefsHelper(app, Gson()).apiToken = "token"
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The refusal comes from the check's own thread; the screen moves on once it is shown.
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if ((ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true) break
            Thread.sleep(20)
        }
        start.navigateToHome()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(opened.any { it.component!!.className == HomeActivity::class.java.name })
        return opened.singleOrNull { it.component!!.className == AppUpdateActivity::class.java.name }
    }

    @Test
    fun aMinimumAboveTheAppsVersionOffersOnlyTheUpdateWhichOpensTheStore() {
        val update = home("3.24", "3.24")
        runEmptyComposeUiTest {
            val scenario = ActivityScenario.launch<AppUpdateActivity>(update)
            onNodeWithText("Update required").assertExists()
            onNodeWithText("Later").assertDoesNotExist()
            onNodeWithText("Update").performClick()
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals(STORE_URL, store.dataString)
            scenario.close()
        }
    }

    @Test
    fun aLaterVersionWithTheMinimumMetCanBeLeftForLater() {
        val update = home("3.23.1", "3.24")
        runEmptyComposeUiTest {
            val scenario = ActivityScenario.launch<AppUpdateActivity>(update)
            lateinit var prompt: AppUpdateActivity
            scenario.onActivity { prompt = it }
            onNodeWithText("Update available").assertExists()
            onNodeWithText("Update").assertExists()
            onNodeWithText("Later").performClick()
            assertTrue(prompt.isFinishing)
            scenario.close()
        }
    }

    @Test
    fun theAppsOwnVersionAsksForNoUpdate() {
        assertNull(home("3.23.1", "3.23.1"))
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
