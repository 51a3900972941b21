package com.quavivan.ui.home.bespokeaudiences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.BespokeAudienceApi
import app.api.AuthApi
import com.google.gson.JsonObject
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.home.bespokeaudiences.exception.InvalidResponseException
import com.quavivan.ui.home.bespokeaudiences.service.BespokeAudienceService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: a group code through BespokeAudienceService against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BespokeAudienceServiceTest {

    @Test
    fun knownCodeJoinsUnknownCodeIsRejected() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val body = JsonObject().apply { addProperty("email", "tester@example.com"); addProperty("password", "secret1") }
        val prefs = PrefsHelper(context, Backend.gson)
        prefs.apiToken = Backend.retrofit(context, true).create(AuthApi::class.java).signIn(body).blockingGet()["authentication_token"].asString
        val service = BespokeAudienceService(prefs, Backend.retrofit(context, false).create(BespokeAudienceApi::class.java))
        val results = mutableListOf<Any>()

        service.submit("VYPR1", { results += "joined" }, { results += it })
        service.submit("NOPE1", { results += "joined" }, { results += it })

        assertEquals("joined", results[0])
        assertTrue(results[1] is InvalidResponseException)
    }
}
