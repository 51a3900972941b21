package com.quavivan.galnofen.view

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.gson.Gson
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.model.Steer
import kotlinx.coroutines.runBlocking
import navigation.SteerNavigationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The GalnoFen video steer (J22), opened as the steers list opens a "Steer::VoxPop" steer. */
@RunWith(RobolectricTestRunner::class)
class GalnoFenActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWebAppRunsWithTheAuthCookieAndItsCompletionDeletesTheSteerAndSyncs() {
        PrefsHelper(app, Gson()).apiToken = "token"
        val steer = Steer().apply { id = 7; type = "Steer::VoxPop"; webviewUrl = "https://${AppConfig.host}/predict/7" }
        val db = DatabaseProvider(app)
        runBlocking { db.getSteerDao().insertSteers(arrayOf(steer)) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        SteerNavigationService().openVoxPopSteer(steer, list, 3, "2026-12-17T00:00:00")
        val scenario = ActivityScenario.launch<GalnoFenActivity>(shadowOf(list).nextStartedActivity)

        // Landing, then the requirements; with both permissions held, Next opens the web app.
        compose.onNodeWithText(app.getString(R.string.landing_page_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()
        compose.onNodeWithText(app.getString(R.string.landing_page_extended_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()
        compose.waitForIdle()

        lateinit var activity: GalnoFenActivity
        scenario.onActivity { activity = it }
        val webView = webViewIn(activity.window.decorView)!!
        assertEquals(steer.webviewUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(steer.webviewUrl)!!.contains("auth_token=token"))

        val bridge = shadowOf(webView).getJavascriptInterface("VyprBridge")
        bridge.javaClass.getMethod("completePredictSteer").invoke(bridge)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)

        // The steer row goes on an IO coroutine, then the one-time sync is enqueued.
        val work = WorkManager.getInstance(app)
        repeat(100) {
            if (work.getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isEmpty()) Thread.sleep(50)
        }
        assertNull(runBlocking { db.getSteerDao().getSteerById(7) })
        assertFalse(work.getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isEmpty())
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
