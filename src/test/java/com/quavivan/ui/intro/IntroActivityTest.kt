/*
 * Drives IntroActivity under Robolectric. One test checks its three visible buttons and that log
 * in starts LoginActivity. The other runs a Facebook log-in twice through logInWithFacebook, which
 * taps the button, takes the LoginClient.Request out of the intent sent to FacebookActivity and
 * feeds back the result built by the given answer, so no Facebook screen ever runs. The first
 * answer is a cancel and must show a toast. The second carries a token the BackendServer issued
 * for a profile; the app must then register that consumer, store an api token and start
 * TermsActivity.
 */
package com.quavivan.ui.intro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.gson.JsonObject
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.data.Backend
import com.quavivan.ui.login.LoginActivity
import com.quavivan.ui.terms.TermsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Intro: its three buttons; log in opens the log-in screen. Facebook log-in from its Facebook button. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    @Test
    fun showsItsThreeButtonsAndLogInOpensTheLogInScreen() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(
            listOf("Log in", "Continue with Facebook", "New here? Sign up"),
            listOf(activity.loginButton, activity.facebookButton, activity.regButton).map {
                assertEquals(View.VISIBLE, it.visibility)
                it.text.toString()
            })
        assertEquals(View.GONE, activity.serverSelect.visibility)

        activity.loginButton.performClick()
        // nextStartedActivity removes the recorded intent as it returns it, so each started
        // activity can be checked only once.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Advances the main looper's clock 100 ms per round for up to 250 rounds; on timeout it
     * returns without failing, leaving the assertion that follows to fail.
     */
    private fun until(condition: () -> Boolean) {
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Taps the Facebook button; the Facebook activity it starts answers with [answer] for its request, as it would. */
    private fun IntroActivity.logInWithFacebook(answer: (LoginClient.Request) -> Pair<Int, LoginClient.Result>) {
        facebookButton.performClick()
        // Idling lets the click's posted work run, so the start of FacebookActivity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FacebookActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        // The same start is also recorded as a for-result start; its intent holds the request
        // inside the bundle under REQUEST_KEY.
        val started = shadowOf(this).nextStartedActivityForResult
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val (resultCode, result) = answer(request)
        // receiveResult hands the answer to the activity as if FacebookActivity had finished, with
        // the result wrapped under RESULT_KEY as the SDK expects.
        shadowOf(this).receiveResult(started.intent, resultCode, Intent().putExtra(LoginFragment.RESULT_KEY, result))
    }

    @Test
    fun facebookLogInCancelledShowsSoThenSignedInRegistersTheNewConsumerAndOpensTerms() {
        // The Facebook SDK's requests go to the BackendServer's domain, so the token handed back
        // below is checked by that server.
        FacebookSdk.setFacebookDomain(server.facebookDomain())
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        activity.logInWithFacebook { Activity.RESULT_CANCELED to LoginClient.Result.createCancelResult(it, "User canceled log in.") }
        assertEquals(activity.getString(R.string.facebook_login_cancel), ShadowToast.getTextOfLatestToast())

        // Facebook's sign-in service holds the person's profile for the token it hands out.
        val profile = JsonObject().apply {
            addProperty("id", "1000123")
            addProperty("email", "fiona@example.com")
            addProperty("first_name", "Fiona")
            addProperty("last_name", "Book")
            addProperty("birthday", "07/14/1992")
            addProperty("gender", "female")
        }
        val token = server.facebookSignIn(profile)
        // The button takes one tap in two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.logInWithFacebook {
            // The token reuses the application id and permissions from the app's own request, with
            // the same user id as the profile.
            val accessToken = AccessToken(token, it.applicationId, "1000123", it.permissions, null, null,
                AccessTokenSource.WEB_VIEW, null, null, null)
            Activity.RESULT_OK to LoginClient.Result.createTokenResult(it, accessToken)
        }

        // Registration and the fetch of the Facebook profile run off the main thread, so the test
        // polls until some activity start is recorded.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TermsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(activity.prefsHelper.apiToken)
        val consumer = server.consumer("fiona@example.com")
        // The profile's month/day/year birthday 07/14/1992 must reach the server as 1992-07-14,
        // and female as f.
        assertEquals(listOf("Fiona", "Book", "1992-07-14", "f"),
            listOf(consumer["first_name"].asString, consumer["last_name"].asString, consumer["birthday"].asString,
                consumer.getAsJsonObject("demographics")["gender"].asString))
        val facebook = consumer.getAsJsonObject("oauth_data").getAsJsonObject("facebook")
        // The server must also keep the Facebook id and the exact token under oauth_data.
        assertEquals(listOf("1000123", token), listOf(facebook["id"].asString, facebook["access_token"].asString))
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Another test class may have pointed the app's host at a stand-in of its own.
            server = Backend.server
            AppConfig.host = server.host()
        }
    }
}
