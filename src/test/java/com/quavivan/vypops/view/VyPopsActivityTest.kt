package com.quavivan.vypops.view

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertCountEquals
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
import com.quavivan.AppConfig
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.steer.model.Steer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The VyPops video steer through App and the component: from the landing page to the points. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class VyPopsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private val server get() = Backend.server

    @Test
    fun eachRecordedAnswerIsUploadedAndAnsweredBeforeItsPointsShow() {
        // Online, as the upload's network constraint asks: a validated connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        answer("vic@example.com")
        // A second answer in the same run: its screen waits for its own upload, not the first one's.
        answer("val@example.com")
    }

    /** A new consumer with [email] answers the video steer, from the landing page to the points credited. */
    private fun answer(email: String) {
        val token = call("v1/consumers", """{"consumer":{"email":"$email","password":"secret1","first_name":"Vic",
            "demographics":{"has_agreed_to_terms_and_conditions":true}}}""")["authentication_token"].asString
        PrefsHelper(app, Gson()).apiToken = token
        val steer = Backend.gson.fromJson(call("v1/publications/14", token = token)["steer"], Steer::class.java)

        val screen = ActivityScenario.launch<VyPopsActivity>(VyPopsActivity.createIntent(app, steer, 2, "2026-12-17T00:00:00Z"))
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
        server.holdUploads()
        compose.onNodeWithText("Send video").performClick()
        compose.waitForIdle()
        // While its upload waits for the network, the screen shows the upload, not the points.
        compose.onAllNodes(hasText("You just earned")).assertCountEquals(0)
        server.releaseUploads()
        // The upload worker: upload URL, PUT of the video, POST v1/responses; at 100 % the points.
        compose.waitUntil(20000) { compose.onAllNodes(hasText("You just earned")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("200 points").assertExists()
        // The points show once the video is sent; the answer follows. The stand-in takes a video
        // steer's answer only with a video uploaded under its upload id.
        compose.waitUntil(10000) { server.consumer(email)["total_points"].asInt == 200 }
        screen.close()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppConfig.host = Backend.server.host()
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
