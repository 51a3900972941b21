/*
 * Calls the Retrofit interfaces straight against Backend.server, with no screens: sign-in goes
 * through the error-handling Retrofit, and reading the consumer, redeeming, listing redemptions
 * and the upload URL go through the RxJava2 one. runBlocking lets the suspend calls run inside the
 * test, and the Rx calls are waited on with blockingGet or blockingAwait.
 */
package com.quavivan.data

import androidx.test.core.app.ApplicationProvider
import api.redemption.RedemptionApi
import app.api.AuthApi
import app.api.ConsumerApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavivan.vypops.api.VyPopsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    @Test
    fun signInThenConsumerRedemptionAndUploadUrl() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The first read of Backend.server starts the server and sets AppConfig.host; the points
        // are set before the consumer is read.
        Backend.server.setPoints("tester@example.com", 12000)
        val auth = Backend.retrofit(context, true).create(AuthApi::class.java)
        val server = Backend.retrofit(context, false)
        val body = JsonObject().apply { addProperty("email", "tester@example.com"); addProperty("password", "secret1") }
        val token = auth.signIn(body).blockingGet()["authentication_token"].asString

        val consumer = server.create(ConsumerApi::class.java).getConsumer(token)
        assertEquals("tester@example.com", consumer.email)
        assertEquals(12000, consumer.points)

        val redemptions = server.create(RedemptionApi::class.java)
        // Redeems 10000 of the 12000 points, then takes the last entry of the list as this
        // redemption.
        redemptions.redeem(token, JsonParser.parseString("{\"redemption\":{\"quantity\":10000}}")).blockingAwait()
        val redemption = redemptions.getRedemptions(token).body()!!.last()
        assertEquals(10000, redemption.quantity)
        assertNotNull(redemption.createdAt)

        assertNotNull(server.create(VyPopsApi::class.java).getUploadUrl(token).url)
    }
}
