package com.quavivan.ui.home.bespokeaudiences

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runEmptyComposeUiTest
import androidx.test.core.app.ApplicationProvider
import api.BespokeAudienceApi
import api.redemption.RedemptionApi
import app.ui.fragment.JoinGroupFragment
import auth.SchedulerProviderImpl
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.home.bespokeaudiences.analytics.BespokeAudienceAnalyticsService
import com.quavivan.ui.home.bespokeaudiences.service.BespokeAudienceService
import com.quavivan.ui.home.profile.ProfileFragment
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel
import core.AppDispatchersImpl
import device.SystemService
import java.util.concurrent.TimeUnit
import joingroup.ScreenState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * Join group from the Profile tab's menu, offered by the Remote Config flag on the stand-in's
 * server (put there before the App starts, so the application is made lazily); a group code through
 * JoinGroupScreenViewModel against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JoinGroupScreenViewModelTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val prefs by lazy { PrefsHelper(context, Backend.gson) }
    private val dataManager by lazy { Backend.dataManager(context, prefs) }
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun takeTheValuesOffTheServerAndCloseHome() {
        RemoteConfigServer.clear()
        // Closed, and what the closing posts run, so its Compose roots do not outlive the test.
        home?.close()
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The tester logged in, Home opened (the App started against the backend stand-in) on its Profile tab. */
    private fun profileTab(): HomeActivity {
        // The backend stand-in starts, and the app's host points at it, before the App starts.
        Backend.server
        prefs.apiToken = (dataManager.loginWithPassword("tester@example.com", "secret1").blockingGet() as JsonObject)["authentication_token"].asString
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        // The tabs appear once the container has faded in.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        home.findViewById<View>(R.id.actionProfile)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProfileFragment)
        return home
    }

    // A phone's screen: Robolectric's default (320x470dp) has no room below its bars for the header,
    // the field and the button.
    @OptIn(ExperimentalTestApi::class)
    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun withTheFlagOnTheServerTheProfileMenuOpensJoinGroup() {
        RemoteConfigServer.put("bespokeAudiences", "true")
        // The Compose test environment, whose set-up makes the App, opens after the value is on the server.
        runEmptyComposeUiTest {
            val home = profileTab()
            assertEquals(context.getString(R.string.join_group), shadowOf(home).optionsMenu.findItem(R.id.actionJoinGroup)?.title)

            shadowOf(home).clickMenuItem(R.id.actionJoinGroup)
            ShadowLooper.idleMainLooper()
            assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is JoinGroupFragment)
            // The code being typed stays in sight: the SUBMIT button, at the bottom, lies over no part of the field.
            val field = onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            val submit = onNodeWithText(context.getString(R.string.group_code_screen_submit_button)).fetchSemanticsNode().boundsInRoot
            assertFalse("field $field, SUBMIT $submit", field.overlaps(submit))
        }
    }

    @Test
    fun withNothingOnTheServerTheProfileMenuHasNoJoinGroup() {
        val home = profileTab()
        assertNull(shadowOf(home).optionsMenu?.findItem(R.id.actionJoinGroup))
    }

    @Test
    fun knownCodeSucceedsUnknownCodeIsRejected() {
        prefs.apiToken = (dataManager.loginWithPassword("tester@example.com", "secret1").blockingGet() as JsonObject)["authentication_token"].asString
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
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
