/*
 * Launches StartActivity from the package's launcher intent and checks the licence dialog and the
 * routing after the splash. The licence check answers on another thread, so awaitLicenceDialog
 * idles the main looper and polls for a shown AlertDialog that is not the one seen before. Retry
 * must bring up a fresh dialog, and the negative button must finish the activity. In the routing
 * tests a second check runs with the splash delay, then the clock is advanced: nothing starts by
 * 1000 ms, and by 1600 ms the stored token decides between HomeActivity and IntroActivity.
 */
package com.quavivan.ui.start

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.SingletonComponentBase
import com.quavivan.data.local.PrefsHelper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The start from the manifest's launcher, through App and DaggerHiltAppComponent. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /**
     * Read again on each access through ApplicationProvider, not cached in a field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun aFreshStartShowsTheLicenceRefusalAndRetryChecksAgain() {
        // The application's generated component must be a SingletonComponentBase, so the start
        // really runs through App's injection graph.
        assertTrue(app.generatedComponent() is SingletonComponentBase)
        val activity = launch()
        val refusal = awaitLicenceDialog(null)
        assertEquals(app.getString(R.string.license_message), refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())

        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = awaitLicenceDialog(refusal)
        assertNotSame(refusal, again)

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The negative button finishes the activity once the main looper has run its posted work.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun behindTheCheckAStoredTokenLeadsHomeAfterTheSplash() =
        routesAfterTheSplash("token", "com.quavivan.ui.home.HomeActivity")

    @Test
    fun behindTheCheckNoTokenLeadsToIntroAfterTheSplash() =
        routesAfterTheSplash(null, "com.quavivan.ui.intro.IntroActivity")

    private fun routesAfterTheSplash(token: String?, expected: String) {
        // A null token is stored as no token, which must route to IntroActivity.
        PrefsHelper(app, Gson()).apiToken = token
        val activity = launch()
        val refusal = awaitLicenceDialog(null)
        // A new check starts the splash clock; its answer is taken on the allow path.
        activity.presenter.checkLicense()
        activity.presenter.waitForMinimumDelay()
        awaitLicenceDialog(refusal)

        // 1000 ms of looper time must not be enough; after 600 ms more, 1600 in all, the next
        // screen must have started.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(expected, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun launch(): StartActivity {
        // The intent comes from the manifest through the package manager, so the test fails if
        // StartActivity is no longer the launcher.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(StartActivity::class.java, launcher).setup().get()
    }

    /** The check answers on its own thread; the dialog comes through the main looper. */
    private fun awaitLicenceDialog(previous: AlertDialog?): AlertDialog {
        // Up to 100 polls 20 ms apart, about two seconds of real time; a dialog counts only if it
        // is showing and is not the same instance as previous.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog != null && dialog !== previous && dialog.isShowing) return dialog
            Thread.sleep(20)
        }
        error("No licence dialog")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Unlike the registration and intro tests, this class starts its own BackendServer and
            // points AppConfig.host at it.
            BackendServer.trustInThisJvm()
            AppConfig.host = BackendServer.start().host()
        }
    }
}
