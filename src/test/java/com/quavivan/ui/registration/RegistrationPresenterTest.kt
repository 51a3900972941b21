/*
 * Builds a RegistrationPresenter by hand over a real PrefsHelper and backend data manager, then
 * checks the answers validateStep gives for the sign-up page and the profile page. Each case
 * writes the fields under test into prefs and then calls validateStep, so the result comes from
 * stored state and no views are involved. The two tests differ in page number and in the third
 * flag, which is true only for the redeem case.
 */
package com.quavivan.ui.registration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.redemption.RedemptionApi
import app.analytics.AnalyticsTracker
import auth.SchedulerProviderImpl
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.appsflyer.AppsFlyerLib
import com.quavivan.analytics.service.AmplitudeClient
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.Backend
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.event.BirthdateUpdateManager
import com.quavivan.event.GenderUpdateManager
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService
import com.quavivan.util.LicenseChecker
import core.AppDispatchersImpl
import core.ApplicationScope
import device.SystemService
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checks of sign-up (email and password, page 5) and of completing the profile to redeem (18+ birth date, page 1), as validateStep runs them. */
@RunWith(RobolectricTestRunner::class)
class RegistrationPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same prefs instance is handed to the presenter, so what the tests write here is what
     * validateStep reads.
     */
    private val prefs = PrefsHelper(context, Backend.gson)

    private fun presenter(): RegistrationPresenter {
        val dataManager = Backend.dataManager(context, prefs)
        // Analytics, redemption and account services are built only because the presenter's
        // constructor needs them.
        val analytics = AnalyticsService(AmplitudeClient(Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context))))
        val redemptions = RedemptionService(dataManager, SchedulerProviderImpl(), Backend.retrofit(context, false).create(RedemptionApi::class.java),
            prefs, DatabaseProvider(context), AppDispatchersImpl())
        val account = AccountAnalyticsService(analytics, dataManager, prefs, SystemService(context), redemptions)
        return RegistrationPresenter(dataManager, prefs, context, LicenseChecker(context, prefs),
            GenderUpdateManager(account, ApplicationScope()), BirthdateUpdateManager(account),
            AnalyticsTracker(context, AppsFlyerLib.getInstance()),
            StartupAnalyticsService(analytics, AppDispatchersImpl(), account, ApplicationScope()))
    }

    @Test
    fun signUpNeedsAValidEmailAndAPasswordOfSixWithLettersAndDigits() {
        val presenter = presenter()
        // The sign-up page stores the email under firstName and the password under address (PrefsHelper's names).
        fun emailPage(email: String, password: String): Boolean {
            prefs.email = email
            prefs.password = password
            return presenter.validateStep(5, false, false, false)
        }
        // An empty email, an address with no domain, a five-character password, and seven letters
        // with no digit must all fail; only an address with a domain plus a six-or-more mixed
        // password passes.
        assertFalse(emailPage("", "secret1"))
        assertFalse(emailPage("tess@", "secret1"))
        assertFalse(emailPage("tess@example.com", "abc12"))
        assertFalse(emailPage("tess@example.com", "secrets"))
        assertTrue(emailPage("tess@example.com", "secret1"))
    }

    @Test
    fun redeemNeedsABirthDateEighteenYearsAgoOrEarlier() {
        val presenter = presenter()
        // Names and gender are filled so that the birth date is the only thing that changes
        // between the two calls.
        prefs.firstName = "Tess"
        prefs.lastName = "Tester"
        prefs.gender = "f"
        // Today minus 18 years plus one day is one day short and must fail; exactly 18 years back
        // must pass, so the birthday itself counts as adult.
        prefs.setBirthday(LocalDate.now().minusYears(18).plusDays(1).toString())
        assertFalse(presenter.validateStep(1, false, true, false))
        prefs.setBirthday(LocalDate.now().minusYears(18).toString())
        assertTrue(presenter.validateStep(1, false, true, false))
    }
}
