/*
 * Drives SteerActivity over steers written straight into the app database, then checks what the
 * screen loads into its WebView and what completing a steer leaves behind: a stored response or a
 * removed steer, the unique one-time sync in WorkManager, and a finishing activity. None of this
 * is ready right after the calls, so awaitMain polls the main looper, and each test ends by
 * joining the view model's coroutines.
 */
package com.quavivan.steer.view

import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.data.model.SteerResponse
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.Steer
import com.quavivan.steer.viewmodel.SteersViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Answering a steer: its HTML in the WebView, the bridge's steerComplete -> response stored, sync enqueued, screen closed. */
@RunWith(RobolectricTestRunner::class)
class SteerActivityTest {

    @Test
    fun completingASteerStoresTheAnswerEnqueuesTheSyncAndCloses() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val db = DatabaseProvider(app)
        val html = "<html><body>Which one?</body></html>"
        runBlocking {
            db.getSteerDao().insertSteers(arrayOf(Steer().apply {
                id = 7
                // The HTML is stored as Base64 text, and the assertion below expects the activity
                // to decode it back to the plain page.
                this.html = Base64.encodeToString(html.toByteArray(), Base64.DEFAULT)
                // The base URL asserted below is the first asset's directory; the second asset, on
                // another host, plays no part in it.
                assets = Assets.from(listOf("https://d1.cloudfront.net/s/7/app.js", "https://other.example/x.css"))
            }))
        }
        val activity = Robolectric.buildActivity(SteerActivity::class.java,
            SteerActivity.createIntent(app, 7, 1, "2026-12-17T00:00:00")).setup().get()
        // lastLoadDataWithBaseURL stays null until the activity has read the steer and loaded it,
        // so awaitMain idles the looper until it appears.
        val page = awaitMain { shadowOf(activity.steerWebView).lastLoadDataWithBaseURL }
        assertEquals("https://d1.cloudfront.net/s/7/", page.baseUrl)
        assertEquals(html, page.data)

        // Calls the JavaScript bridge method directly, as the page would, passing the answer as a
        // raw JSON string.
        activity.steerComplete("""{"answer":2}""")
        // takeIf turns false into null, so awaitMain keeps looping until the activity is
        // finishing.
        awaitMain { activity.isFinishing.takeIf { it } }

        assertEquals(listOf(SteerResponse(7, """{"answer":2}""")), runBlocking { db.getSteerResponseDao().getUnsent() })
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isEmpty())
        awaitAnalytics(activity)
    }

    @Test
    fun aPredictSteerShowsItsPageAndCompletingItRemovesTheSteer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val db = DatabaseProvider(app)
        runBlocking {
            db.getSteerDao().insertSteers(arrayOf(Steer().apply { id = 8; isPredictSteer = true; webviewUrl = "https://predict.example/q/8" }))
        }
        val activity = Robolectric.buildActivity(SteerActivity::class.java,
            SteerActivity.createIntent(app, 8, 2, "2026-12-17T00:00:00")).setup().get()
        // A predict steer loads its webviewUrl instead of HTML data.
        assertEquals("https://predict.example/q/8", awaitMain { shadowOf(activity.steerWebView).lastLoadedUrl })

        activity.completePredictSteer()
        // The screen is already finishing when completePredictSteer returns; the removal and the
        // sync are awaited afterwards.
        assertTrue(activity.isFinishing)
        // The sync is enqueued after the steer is removed.
        awaitMain { Unit.takeIf { runBlocking { db.getSteerDao().getSteerById(8) } == null
            && WorkManager.getInstance(app).getWorkInfosForUniqueWork("steer-sync-one-time-work").get().isNotEmpty() } }
        awaitAnalytics(activity)
    }

    /** The answered-steer analytics run on in the screen's view model; they end before the app is torn down. */
    private fun awaitAnalytics(activity: SteerActivity) = runBlocking {
        ViewModelProvider(activity)[SteersViewModel::class.java].viewModelScope.coroutineContext.job.children.forEach { it.join() }
    }

    /**
     * Idles the main looper and polls value up to 250 times, 20 ms apart (about 5 s plus looper
     * time), returning the first non-null result; takeIf lets a Boolean condition fit this shape.
     */
    private fun <T> awaitMain(value: () -> T?): T {
        for (i in 1..250) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    companion object {
        // The sync that an answer enqueues talks to the backend stand-in.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            AppConfig.host = BackendServer.start().host()
        }
    }
}
