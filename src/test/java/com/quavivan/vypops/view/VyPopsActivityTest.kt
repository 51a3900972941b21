package com.quavivan.vypops.view

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavivan.App
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.model.Steer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.test.runTest
import okhttp3.internal.platform.Platform
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.security.Provider
import java.security.Security

/** The VyPops video steer (J21) through App and the component: from the landing page to the points. */
/* The stand-in serves TLS with the JDK's provider, which fails to start with Conscrypt ahead of it. */
@ConscryptMode(ConscryptMode.Mode.OFF)
/* A sandbox of its own (no other test uses this mode): WorkManager is a process singleton, and an
   earlier test's would make its workers with that test's App. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class VyPopsActivityTest {

    /**
     * Once a test has used runTest, kotlinx-coroutines-test keeps every failed coroutine of the JVM
     * for the next runTest: here Firebase's (its lifecycle messages go to a service Robolectric binds
     * to nothing), which the compose rule's closing check would charge to this test. This scope takes
     * them while the test runs; the test's own failure is the one reported.
     */
    @get:Rule(order = 0)
    val firebaseFailures = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                var failure: Throwable? = null
                runCatching { runTest(timeout = 2.minutes) { failure = runCatching { base.evaluate() }.exceptionOrNull() } }
                failure?.let { throw it }
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private val server get() = Backend.server

    @Test
    fun aRecordedAnswerIsUploadedAndAnsweredAndItsPointsShow() {
        // On a device an app's process is named after its package; WorkManager runs work only there.
        app.applicationInfo.processName = app.packageName
        // Online, as the upload's network constraint asks: a validated connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val email = "vic@example.com"
        val token = call("v1/consumers", """{"consumer":{"email":"$email","password":"secret1","first_name":"Vic",
            "demographics":{"has_agreed_to_terms_and_conditions":true}}}""")["authentication_token"].asString
        PrefsHelper(app, Gson()).apiToken = token
        val steer = Backend.gson.fromJson(call("v1/publications/14", token = token)["steer"], Steer::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        ActivityScenario.launch<VyPopsActivity>(VyPopsActivity.createIntent(app, steer, 2, "2026-12-17T00:00:00Z"))
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText("Continue").performClick()
        // Both permissions held: the steer's image stimulus, then the recorder.
        compose.onNodeWithText("The new cereal box").assertExists()
        compose.onNodeWithText("Record my answer").performClick()
        compose.onNodeWithText("I'm ready").performClick()
        compose.onNodeWithText(steer.question).assertExists()
        compose.onAllNodes(hasClickAction()).onFirst().performClick() // the record button
        compose.mainClock.advanceTimeBy(2500)
        compose.onNodeWithContentDescription("Stop recording").performClick()

        compose.waitUntil(5000) { compose.onAllNodes(hasText("Send video")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Send video").performClick()
        // The upload worker: upload URL, PUT of the video, POST v1/responses; at 100 % the points.
        compose.waitUntil(20000) { compose.onAllNodes(hasText("You just earned")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("200 points").assertExists()
        // The stand-in takes a video steer's answer only with a video uploaded under its upload id.
        assertEquals(200, server.consumer(email)["total_points"].asInt)
    }

    companion object {
        /** Conscrypt as an earlier test's sandbox left it installed, put back after this class. */
        private var conscrypt: Provider? = null

        /** Before App starts: its HTTP client trusts the stand-in and its API is the stand-in's. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            conscrypt = Security.getProvider("Conscrypt")?.also { Security.removeProvider(it.name) }
            // OkHttp keeps the TLS platform it found first: find it again without Conscrypt.
            Platform.resetForTests()
            Backend.server
        }

        @AfterClass
        @JvmStatic
        fun restoreConscrypt() {
            conscrypt?.let { Security.insertProviderAt(it, 1) }
            Platform.resetForTests()
        }
    }

    /** A POST with [body], or a GET, to the stand-in; its answer. */
    private fun call(path: String, body: String? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.url() + path)
        token?.let { request.header("authentication-token", it) }
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }
}
