package com.quavivan.account.deletion

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.deletion.AccountDeletionLauncher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.account.deletion.view.AccountDeletionActivity
import com.quavivan.data.local.PrefsHelper
import com.quavivan.testenv.ShadowSessionLifecycleServiceBinder
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.intro.IntroActivity
import com.quavivan.ui.registration.RegistrationActivity
import java.net.URL
import java.security.Security
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Account deletion (J18), opened as the Profile tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// The app as the manifest will name it (the start adds android:name=".App").
@Config(application = App::class, shadows = [ShadowSessionLifecycleServiceBinder::class], instrumentedPackages = ["com.google.firebase.sessions"])
class AccountDeletionActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private var scenario: ActivityScenario<AccountDeletionActivity>? = null

    // A screen left running keeps its recomposer busy and the next test's compose rule never idle.
    @After
    fun closeScreen() {
        scenario?.close()
    }

    /**
     * The consumer [email] (signed up now unless [signUp] is false) with [points] on the server, signed
     * in on the device, and the deletion screen open.
     */
    private fun openDeletion(email: String, points: Int, signUp: Boolean = true) {
        val session = post(if (signUp) "v1/consumers" else "v1/sign_in", """{"consumer":{"email":"$email","password":"secret1","first_name":"Dee"}}""")
        server.setPoints(email, points)
        PrefsHelper(app, Gson()).apiToken = session["authentication_token"].asString
        AccountDeletionLauncher(app).launchDeletion()
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(points.toString()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun deletingRemovesTheAccountLogsOutAndShowsTheDeletedPage() {
        openDeletion("leaving@example.com", 9600)
        compose.onNodeWithText("Answer more steers").assertExists()

        compose.onNodeWithText("Delete my account").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your account has been deleted").fetchSemanticsNodes().isNotEmpty() }
        assertNull(server.consumer("leaving@example.com"))
        assertNull(PrefsHelper(app, Gson()).apiToken)

        compose.onNodeWithText("Log out").performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedDeletionShowsTheFailureAndKeepsTheAccount() {
        openDeletion("staying@example.com", 100)
        PrefsHelper(app, Gson()).apiToken = "unknown"

        compose.onNodeWithText("Delete my account").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Account not deleted").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Account not deleted").assertDoesNotExist()
        assertEquals("staying@example.com", server.consumer("staying@example.com")["email"].asString)
    }

    @Test
    fun atTenThousandACompleteProfileClaimsTheRewardAtOnce() {
        openDeletion("tester@example.com", 12000, signUp = false)
        compose.onNodeWithText("Claim your reward").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your reward is on its way to your PayPal account.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2000, server.consumer("tester@example.com")["total_points"].asInt)
    }

    @Test
    fun anIncompleteProfileIsCompletedBeforeTheClaim() {
        openDeletion("claiming@example.com", 10000)
        compose.onNodeWithText("Claim your reward").performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RegistrationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun justBelowTheRewardAnsweringMoreSteersOpensHome() {
        openDeletion("nearly@example.com", 9500)
        compose.onNodeWithText("Answer more steers").performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url() + path).openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { Gson().fromJson(it, JsonObject::class.java) }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The JDK's TLS tables are built on their first use from the first provider offering each
            // algorithm; Conscrypt, which Robolectric puts first, can't describe some of them and the
            // stand-in's first handshake fails. Built here without it, they serve all later handshakes.
            val conscrypt = Security.getProvider("Conscrypt")
            val position = Security.getProviders().indexOf(conscrypt) + 1
            conscrypt?.let { Security.removeProvider(it.name) }
            SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }.createSSLEngine()
            conscrypt?.let { Security.insertProviderAt(it, position) }
            trustSettings = trustProperties.associateWith { System.getProperty(it) }
            BackendServer.trustInThisJvm()
            server = BackendServer.start()
            AppConfig.host = server.host()
        }

        private val trustProperties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        private var trustSettings = mapOf<String, String?>()

        // This class's sandbox has its own stand-in certificate: the stand-in of the tests run after it
        // is trusted again.
        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            trustSettings.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
        }
    }
}
