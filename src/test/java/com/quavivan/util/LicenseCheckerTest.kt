/*
 * Runs the app's LicenseChecker with three callbacks, each of which records a label and counts
 * down the same one-count latch. The test expects the refusal route, the one the Play Licensing
 * stub's checkAccess always takes.
 */
package com.quavivan.util

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavivan.AppConfig
import com.quavivan.data.local.PrefsHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseCheckerTest {

    @Test
    fun theCheckIsOnAndARefusalGoesToNotAllowed() {
        assertTrue(AppConfig.loggingEnabled)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val answers = mutableListOf<String>()
        val done = CountDownLatch(1)

        LicenseChecker(context, PrefsHelper(context, Gson())).checkLicense(
            { answers += "allowed"; done.countDown() },
            { answers += "not allowed"; done.countDown() },
            { answers += "no connection"; done.countDown() }
        )

        // Fails if no callback runs within 5 s. A second callback would add a second label and
        // break the list match.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("not allowed"), answers)
    }
}
