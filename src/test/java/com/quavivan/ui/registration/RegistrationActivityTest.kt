package com.quavivan.ui.registration

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.registration.RegistrationIntentFactory
import com.google.firebase.sessions.SessionsActivityLifecycleCallbacks
import com.google.gson.JsonObject
import com.quavivan.App
import com.quavivan.R
import com.quavivan.data.Backend
import com.quavivan.data.model.Consumer
import com.quavivan.ui.terms.TermsActivity
import java.security.Security
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.Platform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.backend.BackendServer

/** Sign-up (J6) and profile completion for redeeming (J7) through the wizard, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// The stand-in's JDK HTTPS server fails its handshake with Conscrypt as the first provider.
@ConscryptMode(ConscryptMode.Mode.OFF)
// The app as the manifest will name it once the start is in.
@Config(application = App::class)
class RegistrationActivityTest {

    // Firebase sessions (started by App) reports activity lifecycles to its service, which Robolectric connects
    // with no binder: the send fails on a background coroutine and fails the next coroutine test. No reports here.
    @Before
    fun noSessionLifecycleReports() {
        SessionsActivityLifecycleCallbacks.lifecycleClient = null
    }

    private fun until(condition: () -> Boolean) {
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun RegistrationActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test
    fun signingUpPassesTheOnboardingPagesPostsTheConsumerAndOpensTerms() {
        // A device's id, which the sign-up sends with the licence data (Robolectric has none).
        val app = ApplicationProvider.getApplicationContext<App>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a9c2b3d4e6f")
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        for (page in 1..4) {
            activity.nextButton!!.performClick()
            until { activity.viewPager!!.currentItem == page }
        }
        activity.type(R.id.firstNameText, "Sam")
        activity.type(R.id.lastNameText, "Signup")
        activity.nextButton!!.performClick()
        until { activity.viewPager!!.currentItem == 5 }
        activity.type(R.id.emailText, "sam@example.com")
        activity.type(R.id.passwordText, "secret1")
        activity.nextButton!!.performClick()

        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TermsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Sam", server.consumer("sam@example.com")["first_name"].asString)
        assertNotNull(activity.prefsHelper.apiToken)
    }

    @Test
    fun redeemingOpensTheFirstIncompletePageAndPatchesTheConsumer() {
        // A first wizard hands over the app's PrefsHelper and DataManager to sign a consumer up.
        val signUp = Robolectric.buildActivity(RegistrationActivity::class.java).create().get()
        val prefs = signUp.prefsHelper
        val dataManager = signUp.presenter.dataManager
        val email = "rita@example.com"
        val reply = dataManager.registerConsumer(Consumer(firstName = "Rita", lastName = "Redeemer", email = email)
            .apply { password = "secret2" }).blockingGet() as JsonObject
        prefs.apiToken = reply["authentication_token"].asString
        // A consumer of the Points tab: terms agreed, all but PayPal complete; stored before the wizard opens.
        val consumer = runBlocking { dataManager.getConsumer(true) }.apply {
            birthday = "1990-05-01"
            demographics.gender = "f"
            demographics.postcode = "SW1A 1AA"
            demographics.isTermsAgreed = true
        }
        dataManager.setConsumerAndPush(consumer).blockingAwait()
        prefs.consumer = consumer

        val intent = RegistrationIntentFactory().createIntent(ApplicationProvider.getApplicationContext<App>(), true)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        assertEquals(3, activity.viewPager!!.currentItem)
        activity.type(R.id.paypalText, "rita@paypal.example")
        activity.nextButton!!.performClick()

        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val demographics = server.consumer(email).getAsJsonObject("demographics")
        assertEquals("rita@paypal.example", demographics["paypal"].asString)
        assertEquals("f", demographics["gender"].asString)
    }

    companion object {
        private lateinit var server: BackendServer
        private lateinit var platform: Platform

        // OkHttp keeps the TLS platform it first finds in a sandbox, Conscrypt's if an earlier test had it on:
        // this class finds it again without, and gives the earlier one back.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = Backend.server
            platform = Platform.get()
            Security.removeProvider("Conscrypt")
            Platform.resetForTests()
        }

        @AfterClass
        @JvmStatic
        fun restorePlatform() = Platform.resetForTests(platform)
    }
}
