package com.quavivan.ui.home.bespokeaudiences

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.BespokeAudienceApi
import api.redemption.RedemptionApi
import auth.AuthStoreImpl
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.gson.JsonObject
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.home.bespokeaudiences.analytics.BespokeAudienceAnalyticsService
import com.quavivan.ui.home.bespokeaudiences.service.BespokeAudienceService
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel
import core.AppDispatchersImpl
import device.SystemService
import joingroup.ScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: a group code through JoinGroupScreenViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupScreenViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsHelper(context, Backend.gson)
    private val dataManager = Backend.dataManager(context, prefs)

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun knownCodeSucceedsUnknownCodeIsRejected() {
        prefs.apiToken = (dataManager.loginWithPassword("tester@example.com", "secret1").blockingGet() as JsonObject)["authentication_token"].asString
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, AuthStoreImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        val account = AccountAnalyticsService(analytics, dataManager, prefs, SystemService(context), redemptions)
        val model = JoinGroupScreenViewModel(dataManager,
            BespokeAudienceService(prefs, Backend.retrofit(context, false).create(BespokeAudienceApi::class.java)),
            AppDispatchersImpl(), BespokeAudienceAnalyticsService(analytics, prefs, account, AppDispatchersImpl()))

        model.onCodeChanged("vyp")
        assertFalse(model.canSubmit.value)
        model.onCodeChanged("vypr1!")
        model.onCodeChanged("vypr1")
        assertEquals("VYPR1", model.groupCode.value)
        model.submitGroupCode()
        waitFor { model.uiState.value == ScreenState.SuccessState }
        waitFor { prefs.groupsBelongedTo == "VYPR1" }

        model.resetUiState()
        model.onCodeChanged("NOPE1")
        model.submitGroupCode()
        waitFor { model.uiState.value == ScreenState.GenericError }
    }
}
