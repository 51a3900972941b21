/*
 * Robolectric test that drives LoginPresenter against a dynamic-proxy view and records every view
 * call the proxy does not answer itself. It checks, in order, the validation errors, a refused
 * login and an accepted one. The presenter is built from the app's real services, so the password
 * attempts are asynchronous and the test waits on the main looper for their answers.
 */
package app.login

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.appsflyer.AppsFlyerLib
import com.quavivan.R
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import api.redemption.RedemptionApi
import auth.SchedulerProviderImpl
import core.AppDispatchersImpl
import core.ApplicationScope
import device.SystemService
import java.lang.reflect.Proxy
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsHelper(context, Backend.gson)
    /**
     * The presenter shares this prefs instance, so the test can read back the token and email the
     * presenter stores.
     */
    private val dataManager = Backend.dataManager(context, prefs)
    private val applicationScope = ApplicationScope()

    private var email = ""
    private var password = ""
    /** What the presenter called on the view: name to the text of its argument. */
    private val calls = mutableListOf<Pair<String, String?>>()

    /**
     * The proxy answers the getters and Object methods itself. Any other method is recorded and
     * returns null, which works only for methods returning void or an object.
     */
    private val view: LoginView = Proxy.newProxyInstance(LoginView::class.java.classLoader, arrayOf(LoginView::class.java)) { proxy, method, args ->
        when (method.name) {
            "getEmail" -> email
            "getPassword" -> password
            "getViewContext" -> context
            "getLifecycle" -> lifecycle ?: LifecycleRegistry(proxy as LoginView).also { lifecycle = it }
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "view"
            else -> {
                // Only the first argument is kept, and a LocalizedException is turned into its
                // text so it can be compared with string resources.
                val arg = args?.firstOrNull()
                calls += method.name to if (arg is LocalizedException) arg.getLocalizedMessage(context) else arg?.toString()
                null
            }
        }
    } as LoginView
    /**
     * Created on the first getLifecycle call and then reused, so the presenter always sees one
     * lifecycle.
     */
    private var lifecycle: LifecycleRegistry? = null

    /**
     * Joins the scope's child jobs so work launched in the application scope finishes before the
     * test ends.
     */
    @After
    fun awaitApplicationScope() = runBlocking { applicationScope.coroutineContext.job.children.forEach { it.join() } }

    private fun presenter(): LoginPresenter {
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        val startup = StartupAnalyticsService(analytics, AppDispatchersImpl(),
            AccountAnalyticsService(analytics, dataManager, prefs, SystemService(context), redemptions), applicationScope)
        return LoginPresenter(dataManager, prefs, context, AnalyticsTracker(context, AppsFlyerLib.getInstance()), startup)
            .also { it.attachView(view) }
    }

    /** Runs the main looper (where the Rx answers arrive) until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        // Ten-second cap, and the failure message lists the calls recorded so far.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $calls" }
            // idle runs the main looper's queued tasks, and the short sleep gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun blankFieldsThenBadPasswordThenGoodPassword() {
        val presenter = presenter()
        presenter.login()
        // setLoginEnabled calls are filtered out so the comparison is against the last meaningful
        // call.
        assertEquals("showError" to context.getString(R.string.error_email_blank), calls.last { it.first != "setLoginEnabled" })
        email = "tester@example.com"
        presenter.login()
        // Once an email is present, the blank-field error moves to the password field.
        assertEquals("showPasswordError" to context.getString(R.string.error_password_blank), calls.last { it.first != "setLoginEnabled" })

        calls.clear()
        password = "wrong"
        presenter.login()
        // Waits only until a message arrives, and that message must then be the last call.
        awaitMain { calls.any { it.first == "showMessage" } }
        assertEquals("showMessage" to context.getString(R.string.error_bad_credentials), calls.last())
        assertNull(prefs.apiToken)

        calls.clear()
        password = "secret1"
        presenter.login()
        // Either outcome ends the wait, and which one is expected is decided below from the stored
        // consumer.
        awaitMain { calls.any { it.first == "openHomeAfterTerms" || it.first == "showEmptyState" } }
        assertEquals(true, prefs.apiToken?.isNotEmpty())
        assertEquals("tester@example.com", prefs.loginEmail.toString())
        // Home when the consumer has agreed to the terms, the terms screen otherwise.
        val expected = if (prefs.consumer.isDemographicsEnabled) "openHomeAfterTerms" else "showEmptyState"
        // Checks the order of the calls as well as their presence: a message, then hiding progress
        // and content, then the outcome.
        assertEquals(listOf("showMessageRes", "hideProgress", "hideContent", expected), calls.map { it.first }.filter { it != "setLoginEnabled" })
        presenter.detachView()
    }
}
