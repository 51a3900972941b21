/*
 * Checks that PrefsHelper returns what was stored, whether through consumerFlow or consumer. The
 * separately set paypal and postcode come back in the consumer's demographics, and
 * clearPreservingLogin clears the consumer and token but keeps loginEmail.
 */
package com.quavivan.data

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsHelperTest {

    private val prefs = PrefsHelper(ApplicationProvider.getApplicationContext(), Gson())

    @Test
    fun givesBackWhatWasStoredAndLogoutClearsTheConsumer() = runBlocking {
        prefs.setConsumer(Consumer(id = 7, email = "a@example.com"))
        // Set on its own, yet it is read below as the consumer's demographics.paypal.
        prefs.paypal = "pay@example.com"
        prefs.postcode = "SW1A 1AA"
        prefs.apiToken = "token"
        prefs.loginEmail = "a@example.com"

        val stored = prefs.consumerFlow.first()
        assertEquals(7, stored.id)
        assertEquals("pay@example.com", stored.demographics.paypal)
        assertEquals("SW1A 1AA", prefs.consumer.demographics.postcode)
        assertTrue(prefs.hasApiToken)

        // After this, consumer and token are empty, but the login email set above survives.
        prefs.clearPreservingLogin()

        assertTrue(prefs.consumerFlow.first().isNew())
        assertTrue(prefs.consumer.isNew())
        assertFalse(prefs.hasApiToken)
        assertEquals("a@example.com", prefs.loginEmail)
    }
}
