/*
 * Exercises a DataManager built by Backend.dataManager, whose PrefsHelper shares Backend.gson,
 * through password sign-in, bad credentials, the redemption threshold and a PayPal conflict. Each
 * test stores the token in prefs itself before the calls that need it. Rx results are read with
 * blockingGet, or with TestObserver and awaitDone for up to ten seconds.
 */
package com.quavivan.data

import auth.SchedulerProviderImpl
import android.content.Context
import api.redemption.RedemptionApi
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.data.model.Demographics
import com.quavivan.exception.BadLoginCredentials
import com.quavivan.exception.ErrorUtils
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.exception.isPaypalAddressTaken
import com.quavivan.redemption.service.RedemptionService
import core.AppDispatchersImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsHelper(context, Backend.gson)
    /**
     * Built when the test instance is made, so the server is already running before any test body.
     */
    private val dataManager = Backend.dataManager(context, prefs)

    /**
     * A fixed email, so that account must already exist on the server.
     */
    private fun signIn(password: String) = dataManager.loginWithPassword("tester@example.com", password)

    @Test
    fun passwordSignInStoresTheTokenAndTheConsumerAndLogoutClearsIt() {
        // As LoginPresenter does with the answer: store the token, then fetch and push the consumer.
        prefs.apiToken = (signIn("secret1").blockingGet() as JsonObject)["authentication_token"].asString
        // Needs the token stored on the line before. It fetches the consumer and saves it into
        // prefs.
        val consumer = dataManager.updateConsumerFromCloudAndPushSingle().blockingGet()

        assertEquals("tester@example.com", consumer.email)
        assertEquals("tester@example.com", prefs.consumer.email)
        // Just refreshed from the server, so no refresh is due.
        assertFalse(dataManager.isConsumerRefreshNeeded())

        dataManager.logout()
        // logout resets the stored consumer to a new one and removes the token.
        assertTrue(prefs.consumer.isNew())
        assertFalse(prefs.hasApiToken)
    }

    @Test
    fun badPasswordGivesTheBadCredentialsError() {
        // test() subscribes, awaitDone waits up to ten seconds, and single() fails unless exactly
        // one error arrived.
        val error = signIn("wrong").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        // LoginPresenter wraps errors that require a new login in BadLoginCredentials.
        assertTrue(ErrorUtils.requiresReLogin(error))
        // The error is wrapped as LoginPresenter wraps it before it is mapped to a message.
        assertEquals(R.string.error_bad_credentials, ErrorUtils.errorMessageFor(BadLoginCredentials(error)))
    }

    @Test
    fun redeemingBelowTenThousandPointsIsRefusedAndAtItDeducts() {
        Backend.server.setPoints("tester@example.com", 12000)
        prefs.apiToken = (signIn("secret1").blockingGet() as JsonObject)["authentication_token"].asString

        // The server holds 12000, but the consumer passed in carries 9999, one below 10000. The
        // error message must start with Not enough points.
        val refused = dataManager.redeemPoints(Consumer(points = 9999)).test().awaitDone(10, TimeUnit.SECONDS)
        refused.assertError { it.message!!.startsWith("Not enough points") }

        val redeemed = dataManager.redeemPoints(Consumer(points = 12000)).test().awaitDone(10, TimeUnit.SECONDS)
        // 12000 − 10000 = 2000 points on the emitted consumer.
        assertEquals(2000, redeemed.values().single().points)

        // The redemption history is fetched into the database.
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        // fetchRedemptions writes the server's history to the database. The flow's first value is
        // then read, with the new 10000 redemption last.
        runBlocking { redemptions.fetchRedemptions() }
        assertEquals(10000, runBlocking { redemptions.redemptionsFlow().first() }.last().quantity)
    }

    @Test
    fun aTakenPayPalAddressSurfacesFromThePush() {
        val newcomer = Consumer(email = "newcomer@example.com", password = "secret22")
        // A fresh registration gives a token for a consumer that has no PayPal address yet.
        prefs.apiToken = (dataManager.registerConsumer(newcomer).blockingGet() as JsonObject)["authentication_token"].asString

        val taken = Consumer(email = "newcomer@example.com", demographics = Demographics(paypal = "tess@example.com"))
        // Pushing a PayPal address the server already holds fails, and isPaypalAddressTaken
        // recognises that error.
        val error = dataManager.setConsumerAndPush(taken).test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertTrue(error.isPaypalAddressTaken())
    }
}
