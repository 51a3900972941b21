/*
 * Points the app at a stub backend that is started once for the class and given version info and a
 * store URL. It then launches the intro screen and checks the activity it starts: the upgrade
 * screen, marked required and carrying that URL.
 */
package com.quavivan.ui.upgrade

import com.quavivan.AppConfig
import com.quavivan.ui.intro.IntroActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** A screen's version check asks the server and, below its minimum version, opens the required upgrade. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    @Test
    fun aVersionBelowTheServersMinimumOpensTheRequiredUpgrade() {
        server.setVersionInfo(5, 6, "https://play.example/app")
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        // The loop runs at most 250 rounds. Each round idles the main looper through 50 ms and
        // sleeps 20 ms of real time so the worker can answer, which allows up to 12.5 s of looper
        // time and 5 s of sleep.
        for (i in 1..250) {
            // The screen opens the upgrade a second after the worker's answer arrives.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(20)
        }
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals(true, upgrade.getBooleanExtra("Required", false))
        assertEquals("https://play.example/app", upgrade.getStringExtra("PlayUrl"))
    }

    companion object {
        private lateinit var server: BackendServer

        /**
         * Runs once before the class's tests, so the host is already set when the activity is
         * built.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            server = BackendServer.start()
            AppConfig.host = server.host()
        }
    }
}
