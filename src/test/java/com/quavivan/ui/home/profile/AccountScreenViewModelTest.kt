/*
 * Registers a consumer on the backend, builds an AccountScreenViewModel by hand over one shared
 * PrefsHelper and data manager, and drives its input-then-save flow for the PayPal address. The
 * view model works asynchronously, so each step is followed by waitFor, which polls either the
 * view model's flows or a fresh consumer read until the expected state shows. One address is saved
 * and confirmed on the server. Then an address already held by another consumer is submitted,
 * which must set the taken state, reset to Idle, and leave the first address stored.
 */
package com.quavivan.ui.home.profile

import accountstate.UpdateState
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.redemption.RedemptionApi
import app.account.deletion.AccountDeletionLauncher
import auth.SchedulerProviderImpl
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.gson.JsonObject
import com.quavivan.account.deletion.service.MailNavigationService
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.event.BirthdateUpdateManager
import com.quavivan.event.GenderUpdateManager
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel
import com.quavivan.util.BrowserUtils
import com.quavivan.util.EventBusHelper
import core.AppDispatchersImpl
import core.ApplicationScope
import device.SystemService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PayPal row's inline edit through AccountScreenViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One PrefsHelper backs the data manager and every service built in viewModel, so the token
     * stored after registration authenticates all their requests.
     */
    private val prefs = PrefsHelper(context, Backend.gson)
    private val dataManager = Backend.dataManager(context, prefs)

    /**
     * Idles the main looper, then checks the condition, up to 400 times 25 ms apart (about ten
     * seconds of sleeping) before failing; idling first lets posted callbacks land before each
     * check.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun viewModel(): AccountScreenViewModel {
        // The analytics chain exists only to fill constructor arguments further down; nothing in
        // this test asserts on it.
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        val account = AccountAnalyticsService(analytics, dataManager, prefs, SystemService(context), redemptions)
        return AccountScreenViewModel(AccountDeletionLauncher(context), context, dataManager, BrowserUtils, account,
            MailNavigationService(context), prefs, SchedulerProviderImpl(), GenderUpdateManager(account, ApplicationScope()),
            BirthdateUpdateManager(account), redemptions, AppDispatchersImpl(), EventBusHelper())
    }

    @Test
    fun payPalEditIsPatchedAndATakenAddressIsRefused() {
        val editor = Consumer(email = "editor@example.com", password = "secret22")
        // The registration reply is a JSON object whose authentication_token must be stored before
        // the view model is built, so its first consumer load is authenticated.
        prefs.apiToken = (dataManager.registerConsumer(editor).blockingGet() as JsonObject)["authentication_token"].asString
        val model = viewModel()
        // Nothing here asks for the consumer, so the view model loads it by itself; waiting for
        // the email keeps the edits below from racing that load.
        waitFor { model.getConsumerStateFlow().value.email == "editor@example.com" }

        model.onInputTextChanged("editor.pp@example.com")
        model.saveBirthDateInput()
        // The consumer is read again through the data manager on each poll, so the check passes
        // only once the saved address is visible there.
        waitFor { runBlocking { dataManager.getConsumer(true) }.demographics.paypal == "editor.pp@example.com" }

        // The stand-in's tester holds tess@example.com.
        model.onInputTextChanged("tess@example.com")
        model.saveBirthDateInput()
        waitFor { model.getUpdateStateFlow().value == UpdateState.PaypalAddressTaken }
        // After the refusal is seen, resetUpdateState must bring the flow back to Idle.
        model.resetUpdateState()
        assertEquals(UpdateState.Idle, model.getUpdateStateFlow().value)
        // The refused address must not have replaced the one saved first.
        assertEquals("editor.pp@example.com", runBlocking { dataManager.getConsumer(true) }.demographics.paypal)
    }
}
