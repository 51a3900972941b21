/*
 * Opens GalnoFenActivity the way SteerNavigationService opens a VoxPop steer from a plain host
 * activity, against a BackendServer whose host is set before any test. The first test stores the
 * steer, grants both permissions and signs a consumer in through the activity's own DataManager.
 * It then passes the two pages and checks the WebView's URL and auth cookie and the filtering of
 * the page's permission request. Finally it checks that the bridge's completion finishes the
 * screen, deletes the steer, counts the answer and enqueues the one-time sync. The second test
 * holds no permissions and follows the permissions page to the settings link.
 */
package com.quavivan.galnofen.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE
import android.webkit.PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
import android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE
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
import com.quavivan.data.model.Consumer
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

/** The GalnoFen video steer, opened as the steers list opens a "Steer::VoxPop" steer. */
@RunWith(RobolectricTestRunner::class)
class GalnoFenActivityTest {

    /**
     * An empty rule; it works on the activity ActivityScenario launches in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Depth-first search in child order that returns the first WebView, or null if none is found.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWebAppRunsWithTheAuthCookieAndItsCompletionDeletesTheSteerAndSyncs() {
        // Reads AppConfig.host, which startBackend has already set, so the URL and cookie use the
        // server's host.
        val steer = Steer().apply { id = 7; type = "Steer::VoxPop"; webviewUrl = "https://${AppConfig.host}/predict/7" }
        val db = DatabaseProvider(app)
        // Stored first, so completion has a row to delete.
        runBlocking { db.getSteerDao().insertSteers(arrayOf(steer)) }
        // With both permissions held, the flow skips the permissions page.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // A bare activity stands in as the caller; its shadow records the intent that
        // openVoxPopSteer starts.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        SteerNavigationService().openVoxPopSteer(steer, list, 3, "2026-12-17T00:00:00")
        val scenario = ActivityScenario.launch<GalnoFenActivity>(shadowOf(list).nextStartedActivity)
        lateinit var activity: GalnoFenActivity
        scenario.onActivity { activity = it }
        // A signed-in consumer: the answer's analytics read it.
        val dataManager = activity.presenter.dataManager
        // The password is set after construction, inside apply.
        val reply = dataManager.registerConsumer(Consumer(firstName = "Gale", email = "galnofen@example.com").apply { password = "secret3" }).blockingGet()
        val prefs = PrefsHelper(app, Gson())
        prefs.apiToken = reply["authentication_token"].asString
        // getConsumer(true) fetches the new consumer into prefs before the answer is given.
        runBlocking { dataManager.getConsumer(true) }

        // Landing, then the requirements; with both permissions held, Next opens the web app.
        compose.onNodeWithText(app.getString(R.string.landing_page_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()
        compose.onNodeWithText(app.getString(R.string.landing_page_extended_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()
        compose.waitForIdle()

        // Searched only after waitForIdle, once the second Next has put the WebView in the window.
        val webView = webViewIn(activity.window.decorView)!!
        assertEquals(steer.webviewUrl, shadowOf(webView).lastLoadedUrl)
        // The cookie for the steer's URL must hold auth_token set to the token stored above.
        assertTrue(CookieManager.getInstance().getCookie(steer.webviewUrl)!!.contains("auth_token=${prefs.apiToken}"))
        // The web app's own page asking for more than it records with gets the camera and microphone only.
        var granted: List<String>? = null
        // The chrome client is called directly with a request for three resources; grant records
        // what the screen allows.
        shadowOf(webView).webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(steer.webviewUrl)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID)
            override fun grant(resources: Array<out String>) { granted = resources.toList() }
            override fun deny() {}
        })
        // Protected media is dropped, and only video and audio are granted. If deny were called
        // instead, granted would stay null and this fails.
        assertEquals(listOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE), granted)

        // Reflection on the object registered as VyprBridge calls completePredictSteer as the
        // page's script would.
        val bridge = shadowOf(webView).getJavascriptInterface("VyprBridge")
        bridge.javaClass.getMethod("completePredictSteer").invoke(bridge)
        // Runs what the bridge posted to the main thread, which finishes the activity.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)

        // The steer row goes and the answer is counted on IO coroutines; then the one-time sync is enqueued.
        val work = WorkManager.getInstance(app)
        // Polls for up to 100 × 50 ms = 5 s. It sleeps only while the unique work is missing or no
        // answer is counted yet, because both happen on IO coroutines.
        repeat(100) {
            if (work.getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isEmpty() || prefs.numSteersAnswered == 0) Thread.sleep(50)
        }
        // One answered steer, and row 7 is gone.
        assertEquals(1, prefs.numSteersAnswered)
        assertNull(runBlocking { db.getSteerDao().getSteerById(7) })
        assertFalse(work.getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isEmpty())
        // Closed, so its Compose root does not outlive the test.
        scenario.close()
    }

    @Test
    fun withoutCameraAndMicrophoneThePermissionsPageAsksAndARefusalOffersTheSettings() {
        // Not stored in the database, and no permissions are granted, so the permissions page
        // shows.
        val steer = Steer().apply { id = 8; type = "Steer::VoxPop"; webviewUrl = "https://${AppConfig.host}/predict/8" }
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        SteerNavigationService().openVoxPopSteer(steer, list, 0, "2026-12-17T00:00:00")
        val scenario = ActivityScenario.launch<GalnoFenActivity>(shadowOf(list).nextStartedActivity)
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()
        compose.onNodeWithText(app.getString(R.string.landing_page_extended_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.next_button)).performClick()

        compose.onNodeWithText(app.getString(R.string.permissions_page_title)).assertExists()
        // The microphone button requests RECORD_AUDIO alone.
        compose.onNodeWithText(app.getString(R.string.permissions_page_allow_microphone_button)).performClick()
        lateinit var activity: GalnoFenActivity
        scenario.onActivity { activity = it }
        // The shadow keeps the last request, so its code and permissions can be sent back.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // The denial is delivered directly, which switches the page to the settings offer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.onNodeWithText(app.getString(R.string.video_steer_permissions_open_settings)).performClick()
        // Open settings starts the app details settings screen with startActivityForResult.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        scenario.close()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            // Set before any test builds a steer URL from AppConfig.host.
            AppConfig.host = BackendServer.start().host()
        }
    }
}
