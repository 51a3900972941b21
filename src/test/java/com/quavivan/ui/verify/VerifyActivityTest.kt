package com.quavivan.ui.verify

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavivan.App
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.base.BaseActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Email verification: VerifyActivity as the consumer monitor opens it, through App and the real component. */
@RunWith(RobolectricTestRunner::class)
class VerifyActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theConfirmPageShowsTheEmailAndSendingPostsTheMailThenTheSentPageShows() {
        val email = "vera@example.com"
        PrefsHelper(app, Gson()).apiToken = register(email)
        val screen = Robolectric.buildActivity(VerifyActivity::class.java, VerifyActivity.intentFor(app)).create()
        val activity = screen.get()
        // As the sign-in screens do after the token: the consumer fetched and stored, through the
        // app's own DataManager; the consumer monitor starts once the screen is resumed.
        val dataManager = BaseActivity::class.java.getDeclaredField("dataManager").apply { isAccessible = true }.get(activity) as DataManager
        dataManager.updateConsumerFromCloudAndPushSingle().blockingGet()
        screen.start().resume().visible()

        // The wait page's consumer monitor finds verification requested and no mail sent yet.
        val confirm = await { page(activity) as? ConfirmEmailFragment }
        val emailText = confirm.requireView().findViewById<EditText>(R.id.emailText)!!
        await { emailText.text.toString().takeIf { it == email } }
        assertNull(server.verificationLink(email))

        confirm.requireView().findViewById<Button>(R.id.submitButton)!!.performClick()
        val sent = await { page(activity) as? EmailSentFragment }
        assertNotNull(server.verificationLink(email))
        await { sent.requireView().findViewById<TextView>(R.id.emailAddress)!!.text.toString().takeIf { it == email } }
    }

    private fun page(activity: VerifyActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.verifyNavHost)?.childFragmentManager?.primaryNavigationFragment

    /** The view models work on IO threads; their answers come through the main looper. */
    private fun <T> await(get: () -> T?): T {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(20)
        }
        error("Timed out")
    }

    /** A new account that agreed to the terms and has no verification mail yet (POST v1/consumers). */
    private fun register(email: String): String {
        val body = """{"consumer":{"email":"$email","password":"secret1","first_name":"Vera",
            "demographics":{"has_agreed_to_terms_and_conditions":true}}}"""
        val request = Request.Builder().url(server.url() + "v1/consumers")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            return (JsonParser.parseString(it.body!!.string()) as JsonObject)["authentication_token"].asString
        }
    }

    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.trustInThisJvm()
            server = BackendServer.start()
            AppConfig.host = server.host()
            server.setVerificationRequired(true)
        }
    }
}
