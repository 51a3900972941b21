/*
 * Drives the account deletion screen under Robolectric against one BackendServer per class, whose
 * host goes into AppConfig before any test runs. Each test creates or signs in a consumer over
 * HTTP, sets its points on the server and stores the returned token in PrefsHelper. It then fires
 * AccountDeletionLauncher, launches the activity that call started and waits until the points show
 * in the Compose tree. After that it clicks through deletion, refusal, the reward claim or a link,
 * and checks the server's record, the stored token or the next started activity. The server is
 * shared by all tests, so each test uses its own email.
 */
package com.quavivan.account.deletion

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.deletion.AccountDeletionLauncher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.account.deletion.view.AccountDeletionActivity
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.intro.IntroActivity
import com.quavivan.ui.registration.RegistrationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/** Account deletion, opened as the Profile tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionActivityTest {

    /**
     * An empty rule owns no activity; it works on whatever ActivityScenario.launch starts in
     * openDeletion, so its lookups and waits reach the deletion screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every read asks ApplicationProvider again instead of keeping the application
     * captured at construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Null until openDeletion launches a screen; closeScreen reads it after each test.
     */
    private var scenario: ActivityScenario<AccountDeletionActivity>? = null

    // A screen left running keeps its recomposer busy and the next test's compose rule never idle.
    @After
    fun closeScreen() {
        // The ?. skips the close when a test failed before anything was launched.
        scenario?.close()
    }

    /**
     * The consumer [email] (signed up now unless [signUp] is false) with [points] on the server, signed
     * in on the device, and the deletion screen open.
     */
    private fun openDeletion(email: String, points: Int, signUp: Boolean = true) {
        // Sign-up posts to consumers and sign-in to sign_in, both with the same body and a fixed
        // password. The reply must carry authentication_token, or the read two lines down fails.
        // With signUp false, the email must already exist on the server.
        val session = post(if (signUp) "v1/consumers" else "v1/sign_in", """{"consumer":{"email":"$email","password":"secret1","first_name":"Dee"}}""")
        // Set after the account call, so the consumer already exists on the server when its points
        // are written.
        server.setPoints(email, points)
        // The token is stored before the screen opens, so it is in place when the screen first
        // loads.
        PrefsHelper(app, Gson()).apiToken = session["authentication_token"].asString
        AccountDeletionLauncher(app).launchDeletion()
        // nextStartedActivity pops the intent the launcher started on the application, and
        // ActivityScenario then really runs it.
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        // Waits up to ten seconds for a node whose text is exactly the points, for example "9600"
        // for 9600. Only then are the consumer's figures on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(points.toString()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun deletingRemovesTheAccountLogsOutAndShowsTheDeletedPage() {
        // 9600 is below 10000, so the screen offers more steers instead of the reward.
        openDeletion("leaving@example.com", 9600)
        compose.onNodeWithText("Answer more steers").assertExists()

        // Two taps in order, Delete my account and then Delete; each onNodeWithText fails if its
        // text is absent or matches more than one node.
        compose.onNodeWithText("Delete my account").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your account has been deleted").fetchSemanticsNodes().isNotEmpty() }
        // Deleted on both sides: the server no longer knows the email, and the device no longer
        // holds a token.
        assertNull(server.consumer("leaving@example.com"))
        assertNull(PrefsHelper(app, Gson()).apiToken)

        compose.onNodeWithText("Log out").performClick()
        // nextStartedActivity pops the intent, so this reads the activity that Log out started.
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedDeletionShowsTheFailureAndKeepsTheAccount() {
        openDeletion("staying@example.com", 100)
        // Swapped in after the screen has loaded with the real token, so the deletion request goes
        // out with a token the server does not know.
        PrefsHelper(app, Gson()).apiToken = "unknown"

        compose.onNodeWithText("Delete my account").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Account not deleted").fetchSemanticsNodes().isNotEmpty() }
        // OK dismisses the failure dialog, and the next line checks it is gone.
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Account not deleted").assertDoesNotExist()
        assertEquals("staying@example.com", server.consumer("staying@example.com")["email"].asString)
    }

    @Test
    fun atTenThousandACompleteProfileClaimsTheRewardAtOnce() {
        // Signs in to an existing account (signUp false) holding 12000 points.
        openDeletion("tester@example.com", 12000, signUp = false)
        compose.onNodeWithText("Claim your reward").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your reward is on its way to your PayPal account.").fetchSemanticsNodes().isNotEmpty() }
        // Claiming takes 10000, so the server keeps 12000 − 10000 = 2000.
        assertEquals(2000, server.consumer("tester@example.com")["total_points"].asInt)
    }

    @Test
    fun anIncompleteProfileIsCompletedBeforeTheClaim() {
        // A fresh sign-up with exactly 10000 points, the lowest total that offers the claim.
        openDeletion("claiming@example.com", 10000)
        compose.onNodeWithText("Claim your reward").performClick()
        // peekNextStartedActivity waits without popping, so the next line can still take the
        // intent.
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RegistrationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun justBelowTheRewardAnsweringMoreSteersOpensHome() {
        openDeletion("nearly@example.com", 9500)
        // 9500 is 500 short of 10000, which shows the resource's more-steers sub text.
        compose.onNodeWithText(app.getString(R.string.delete_account_points_more_steers_sub_text)).assertExists()
        compose.onNodeWithText("Answer more steers").performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    // Native graphics: only real text metrics map the tap to the term's characters.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theUnderlinedPrivacyPolicyOpensThePrivacyPolicy() {
        openDeletion("reading@example.com", 100)
        // The semantics action fills the list with the text's layout, so the bounding box of the
        // term's first character, found by indexOf in the full string, gives a point on the term
        // to tap.
        val text = app.getString(R.string.account_deletion_what_happens_next_point_two)
        val point = compose.onNodeWithText(text)
        val layout = mutableListOf<TextLayoutResult>()
        point.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        val term = layout[0].getBoundingBox(text.indexOf(app.getString(R.string.account_deletion_privacy_policy)))
        point.performTouchInput { click(term.center) }
        compose.waitForIdle()
        // The tap starts an intent whose data is the privacy policy URL resource.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)
    }

    /**
     * A blocking OkHttp call. The body is parsed as a JsonObject whatever the status, and use
     * closes the response.
     */
    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(server.url() + path).post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    companion object {
        /**
         * lateinit, set once in startBackend and shared by every test of the class.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Trust is set up before start, so the app's HTTPS calls to the server are accepted in
            // this JVM.
            BackendServer.trustInThisJvm()
            server = BackendServer.start()
            // Written before any test starts the app, so the app builds its URLs on this host.
            AppConfig.host = server.host()
        }
    }
}
