/*
 * Checks TermsActivity against a BackendServer started for this class. Agreeing must start
 * HomeActivity and leave the agreement flag on the server, and two overlapping showProgress calls
 * must both be closed by one hideProgress. The agreement test only creates the activity first, to
 * borrow its presenter's DataManager. It registers a consumer with that DataManager, stores the
 * token, and then starts and resumes the screen. termsAgreed reads the server's copy of the
 * consumer and treats a missing demographics object or flag as false.
 */
package com.quavivan.ui.terms

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.ui.home.HomeActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.backend.BackendServer

/** Terms: agree -> PATCH v1/consumers on the backend stand-in -> Home. */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    @Test
    fun agreeingStoresTheAgreementOnTheServerAndOpensHome() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Only create runs here, so the screen is not yet resumed while the consumer is registered
        // and its token stored.
        val controller = Robolectric.buildActivity(TermsActivity::class.java).create()
        val activity = controller.get()
        val dataManager = activity.presenter.dataManager
        val email = "terms@example.com"
        val reply = dataManager.registerConsumer(Consumer(firstName = "Terry", email = email).apply { password = "secret2" }).blockingGet() as JsonObject
        PrefsHelper(app, Gson()).apiToken = reply["authentication_token"].asString
        // The consumer is fetched once through the data manager before the screen resumes.
        runBlocking { dataManager.getConsumer(true) }
        // Before the tap the server must hold no agreement, so the final check can only pass
        // through the tap.
        assertEquals(false, termsAgreed(email))
        controller.start().resume()
        // The resumed screen's consumer monitor fetches the consumer once; agreeing before that fetch
        // lands would have it overwrite the local agreement, as a tap that quick would on a device.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.agreeButton.performClick()
        // Up to 250 polls 20 ms apart; the loop stops only when both the start of Home and the
        // server flag are seen.
        for (i in 1..250) {
            ShadowLooper.idleMainLooper()
            // Home opens once the agreement is stored locally; the PATCH may still be on its way.
            if (shadowOf(activity).peekNextStartedActivity() != null && termsAgreed(email)) break
            Thread.sleep(20)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(termsAgreed(email))
    }

    @Test
    fun oneHideProgressHidesTheProgressOfTwoOverlappingRequests() {
        val activity = Robolectric.buildActivity(TermsActivity::class.java).create().get()
        activity.showProgress()
        activity.showProgress()
        // Two shows with no hide between them; the check for a showing dialog comes after 600 ms
        // of looper time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing })

        // One hideProgress must close everything even though showProgress ran twice, so the two
        // calls are not counted.
        activity.hideProgress()
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    private fun termsAgreed(email: String) =
        server.consumer(email).getAsJsonObject("demographics")?.get("has_agreed_to_terms_and_conditions")?.asBoolean ?: false

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            server = BackendServer.start()
            AppConfig.host = server.host()
        }
    }
}
