/*
 * Exercises PointsScreenViewModel with real services wired to the local backend: the server's
 * balance is set, the tester logs in, the consumer is pulled from the cloud, and the model is
 * built by hand. Redemption goes through an activity-result launcher registered in a Compose host,
 * and the main looper is polled because Rx results land there. Tests cover redeeming 10000 from
 * 12000, a refused second redemption at 2000, the profile-completion step with cancel and then OK,
 * and the status label at exactly 5000 points.
 */
package com.quavivan.ui.home.points

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import api.redemption.RedemptionApi
import auth.SchedulerProviderImpl
import cache.CacheStore
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.google.gson.JsonObject
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.R
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.home.points.component.PointsScreen
import com.quavivan.ui.home.points.viewmodel.PointsScreenViewModel
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import core.AppDispatchersImpl
import core.ApplicationScope
import device.SystemService
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.quavivan.testenv.withComponentActivity
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import points.PointsAnalyticsService
import state.PointsUiState

/** Redeeming points through the Points tab's view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PointsScreenViewModelTest {
    /**
     * The compose rule hosts a plain ComponentActivity, which gives the launcher a real activity
     * to start the completion intent from and to receive results on.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsHelper(context, Backend.gson)
    private val dataManager = Backend.dataManager(context, prefs)
    private val applicationScope = ApplicationScope()

    // What the view model starts on the application scope ends before Robolectric resets the app.
    @After
    fun awaitApplicationScope() = runBlocking { applicationScope.coroutineContext.job.children.forEach { it.join() } }

    /** Tess signed in with [points] on the server, and the tab's view model built as the component builds it. */
    private fun pointsTab(points: Int): PointsScreenViewModel {
        Backend.server.setPoints("tester@example.com", points)
        // The login answer is a JSON object; its authentication_token is saved as the API token
        // before the consumer is fetched.
        prefs.apiToken = (dataManager.loginWithPassword("tester@example.com", "secret1").blockingGet() as JsonObject)["authentication_token"].asString
        // Fetches the consumer so the model starts from the server's balance.
        dataManager.updateConsumerFromCloudAndPushSingle().blockingGet()
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        val model = PointsScreenViewModel(redemptions, prefs, PointsAnalyticsService(analytics),
            AccountAnalyticsService(analytics, dataManager, prefs, SystemService(context), redemptions),
            applicationScope, AppDispatchersImpl(), dataManager, CacheStore(context))
        // The model loads the consumer asynchronously; waiting for the expected balance keeps the
        // tests from acting on a stale state.
        awaitMain { model.consumerState.value.points == points }
        return model
    }

    /** Runs the main looper (where the Rx answers arrive) until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        // A 10-second deadline; check throws IllegalStateException with "timed out" once it has
        // passed.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The profile-completion screen's launcher, as PointsScreen registers it. */
    private fun launcher(model: PointsScreenViewModel): ManagedActivityResultLauncher<Boolean, Int> {
        lateinit var launcher: ManagedActivityResultLauncher<Boolean, Int>
        compose.setContent {
            // The contract maps its Boolean input to a fixed action and returns the raw result
            // code, so tests can match the intent by action and send RESULT_OK or RESULT_CANCELED.
            launcher = rememberLauncherForActivityResult(object : ActivityResultContract<Boolean, Int>() {
                override fun createIntent(context: Context, input: Boolean) = Intent("complete-profile")
                override fun parseResult(resultCode: Int, intent: Intent?) = resultCode
            }, model::onProfileUpdateResult)
        }
        // The launcher is assigned during composition, so composition has to finish before it is
        // read.
        compose.waitForIdle()
        return launcher
    }

    @Test
    fun redeemsTenThousandAtOrAboveAndIsRefusedBelow() {
        val model = pointsTab(12000)
        val launcher = launcher(model)

        compose.runOnUiThread { model.onRedeemClicked(launcher) }
        awaitMain { model.uiState.value == PointsUiState.RedeemSuccess }
        // POST v1/redemptions took 10000; the balance is the server's after it.
        assertEquals(2000, model.consumerState.value.points)

        compose.runOnUiThread { model.onRedeemClicked(launcher) }
        // With 2000 left, below the 10000 threshold, the state goes back to Idle and the server
        // balance stays at 2000.
        awaitMain { model.uiState.value == PointsUiState.Idle }
        assertEquals(2000, dataManager.updateConsumerFromCloudAndPushSingle().blockingGet().points)
    }

    @Test
    fun anIncompleteProfileIsCompletedFirstAndOnlyOkRedeems() {
        val model = pointsTab(12000)
        val launcher = launcher(model)
        // Replacing demographics with a fresh Consumer's default makes the profile incomplete, so
        // redeeming first asks for completion.
        model.consumerState.value = model.consumerState.value.copy(demographics = Consumer().demographics)

        compose.runOnUiThread { model.onRedeemClicked(launcher) }
        val activity = shadowOf(compose.activity)
        val completion = activity.nextStartedActivityForResult
        assertEquals("complete-profile", completion.intent.action)
        // The queue is now empty, so the click started only the completion screen.
        assertNull(activity.nextStartedActivityForResult)

        compose.runOnUiThread { activity.receiveResult(completion.intent, Activity.RESULT_CANCELED, null) }
        // Cancelled: nothing is redeemed.
        assertEquals(12000, dataManager.updateConsumerFromCloudAndPushSingle().blockingGet().points)

        compose.runOnUiThread { model.onRedeemClicked(launcher) }
        val again = activity.nextStartedActivityForResult
        // RESULT_OK reaches onProfileUpdateResult through the contract's parseResult, and the
        // redemption then goes through.
        compose.runOnUiThread { activity.receiveResult(again.intent, Activity.RESULT_OK, null) }
        awaitMain { model.uiState.value == PointsUiState.RedeemSuccess }
        assertEquals(2000, model.consumerState.value.points)
    }

    @Test
    fun atExactlyHalfwayTheStatusIsNotMoreThanHalfway() {
        // 5000 is half of the 10000 redemption amount, the boundary this test pins to the started
        // status.
        val model = pointsTab(5000)
        compose.setContent { PointsScreen(model) }

        compose.onNodeWithText(context.getString(R.string.points_status_started)).assertExists()
        compose.onNodeWithText(context.getString(R.string.points_status_halfway)).assertDoesNotExist()
    }
}
