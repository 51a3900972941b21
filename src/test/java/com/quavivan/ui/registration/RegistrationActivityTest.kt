/*
 * Exercises RegistrationActivity against the shared BackendServer: a full sign-up through the
 * pager, an invalid email submitted from the keyboard, and the redeem wizard, which opens at the
 * first missing profile detail. Pages move asynchronously, so until idles the main looper in 100
 * ms steps while polling a condition. shows walks the view tree to find an error text wherever it
 * is displayed. redeemWizard prepares a registered, terms-agreed consumer through a first
 * activity's PrefsHelper and DataManager, pushes it to the server and into prefs, then opens the
 * wizard with the redeem intent. The gender and birth-date fields are worked with tap, which
 * dispatches touch events instead of a click.
 */
package com.quavivan.ui.registration

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.registration.RegistrationIntentFactory
import com.google.gson.JsonObject
import com.quavivan.App
import com.quavivan.R
import com.quavivan.data.Backend
import com.quavivan.data.model.Consumer
import com.quavivan.ui.terms.TermsActivity
import com.quavivan.ui.widget.GenderDialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Sign-up and profile completion for redeeming through the wizard, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {

    /**
     * Up to 250 rounds of 100 ms of looper time plus 20 ms of real sleep; on timeout it returns
     * quietly and the following assertion fails.
     */
    private fun until(condition: () -> Boolean) {
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * The !! fails the test if the id is not in the activity's current views.
     */
    private fun RegistrationActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test
    fun signingUpPassesTheOnboardingPagesPostsTheConsumerAndOpensTerms() {
        // A device's id, which the sign-up sends with the licence data (Robolectric has none).
        val app = ApplicationProvider.getApplicationContext<App>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a9c2b3d4e6f")
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        // Next is pressed on pages 0 to 3 with no input; each press waits for the pager to reach
        // the next index before the following press.
        for (page in 1..4) {
            activity.nextButton!!.performClick()
            until { activity.viewPager!!.currentItem == page }
        }
        activity.type(R.id.firstNameText, "Sam")
        activity.type(R.id.lastNameText, "Signup")
        activity.nextButton!!.performClick()
        until { activity.viewPager!!.currentItem == 5 }
        activity.type(R.id.emailText, "sam@example.com")
        activity.type(R.id.passwordText, "secret1")
        // Next on the email page submits the sign-up; success shows up only as the start of
        // TermsActivity.
        activity.nextButton!!.performClick()

        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TermsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Sam", server.consumer("sam@example.com")["first_name"].asString)
        assertNotNull(activity.prefsHelper.apiToken)
    }

    /**
     * Depth-first search: a TextView (EditText included) matches on its exact text, a ViewGroup
     * matches if any child does, and any other view never matches.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aBadEmailSubmittedFromTheKeyboardIsShownAndThePageStays() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        // Jumps straight to page 5 without animation, skipping the onboarding pages.
        activity.viewPager!!.setCurrentItem(5, false)
        activity.type(R.id.emailText, "sam@")
        activity.type(R.id.passwordText, "secret1")
        // IME_ACTION_DONE on the password field submits the page as the keyboard's done key would.
        activity.findViewById<EditText>(R.id.passwordText)!!.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val error = activity.getString(R.string.error_email_invalid)
        until { shows(activity.window.decorView, error) }
        assertTrue(shows(activity.window.decorView, error))
        // The invalid address must keep the pager on page 5.
        assertEquals(5, activity.viewPager!!.currentItem)
    }

    /**
     * The redeem wizard on a consumer of the Points tab (signed up, terms agreed) whose details [complete] fills in,
     * stored before the wizard opens, as the Points tab stores it.
     */
    private fun redeemWizard(email: String, complete: Consumer.() -> Unit): RegistrationActivity {
        // A first wizard hands over the app's PrefsHelper and DataManager to sign the consumer up.
        val signUp = Robolectric.buildActivity(RegistrationActivity::class.java).create().get()
        // This first activity is only created, never started; it serves to reach the injected
        // PrefsHelper and the presenter's DataManager.
        val prefs = signUp.prefsHelper
        val dataManager = signUp.presenter.dataManager
        val reply = dataManager.registerConsumer(Consumer(firstName = "Rita", lastName = "Redeemer", email = email)
            .apply { password = "secret2" }).blockingGet() as JsonObject
        prefs.apiToken = reply["authentication_token"].asString
        // The consumer is read back from the server, marked terms-agreed, then given the caller's
        // details.
        val consumer = runBlocking { dataManager.getConsumer(true) }.apply {
            demographics.isTermsAgreed = true
            complete()
        }
        // The completed consumer goes to the server and into prefs, so the wizard sees the same
        // data locally and remotely.
        dataManager.setConsumerAndPush(consumer).blockingAwait()
        prefs.consumer = consumer
        // The second argument true is what this file uses to open the wizard in its redeem form.
        val intent = RegistrationIntentFactory().createIntent(ApplicationProvider.getApplicationContext<App>(), true)
        return Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
    }

    @Test
    fun redeemingOpensTheFirstIncompletePageAndPatchesTheConsumer() {
        val email = "rita@example.com"
        val activity = redeemWizard(email) {
            birthday = "1990-05-01"
            demographics.gender = "f"
            demographics.postcode = "SW1A 1AA"
        }
        // With birthday, gender and postcode already set, the wizard must open at index 3, the
        // PayPal page.
        assertEquals(3, activity.viewPager!!.currentItem)
        activity.type(R.id.paypalText, "rita@paypal.example")
        activity.nextButton!!.performClick()

        // Finishing with RESULT_OK ends the redeem wizard; the server's copy is read only after
        // that.
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val demographics = server.consumer(email).getAsJsonObject("demographics")
        assertEquals("rita@paypal.example", demographics["paypal"].asString)
        // Gender is checked too, so the patch must keep the details stored before the wizard
        // opened.
        assertEquals("f", demographics["gender"].asString)
    }

    /** A finger's tap: down and up on the view, as the touch screen delivers them. */
    private fun View.tap() {
        // Both events share one down time; the up event comes 50 ms later at the same point (1,
        // 1), so the view sees a short press.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [date] in the page's birth-date picker, opened by a tap on the field, and confirms it. */
    private fun RegistrationGenderFragment.pickBirthDate(date: LocalDate) {
        // The tap must show a DatePickerDialog tagged DobDialog in the fragment's child manager,
        // or the cast fails.
        dateOfBirthEditText.tap()
        val picker = childFragmentManager.findFragmentByTag("DobDialog") as DatePickerDialog
        // The picker counts months from zero, so May (5) is passed as 4.
        picker.onDayOfMonthSelected(date.year, date.monthValue - 1, date.dayOfMonth)
        // mdtp_ok is the picker's confirm button inside its dialog.
        picker.dialog!!.findViewById<View>(R.id.mdtp_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutGenderAndBirthDateThePageTakesBothFromTheirPickersAndRefusesAMinor() {
        // A touch screen's windows open in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // The empty block leaves gender and birth date unset, so the wizard must open at index 1.
        val activity = redeemWizard("gene@example.com") {}
        assertEquals(1, activity.viewPager!!.currentItem)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationGenderFragment>().single()
        page.genderEditText.tap()
        val genders = page.childFragmentManager.fragments.filterIsInstance<GenderDialogFragment>().single().dialog as AlertDialog
        // Position 1 of the gender list is picked; the assertions below require it to read Female
        // and to store f in prefs.
        genders.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Female", page.genderEditText.text.toString())
        assertEquals("f", activity.prefsHelper.gender.toString())

        // A date exactly 17 years back is under the minimum age, so the page shows error_dob_min
        // and stays on index 1.
        page.pickBirthDate(LocalDate.now().minusYears(17))
        val tooYoung = activity.getString(R.string.error_dob_min)
        until { shows(activity.window.decorView, tooYoung) }
        assertTrue(shows(activity.window.decorView, tooYoung))
        assertEquals(1, activity.viewPager!!.currentItem)

        // A 1990 date passes, moves the pager to index 2 and is stored in ISO form, 1990-05-01, on
        // the prefs consumer.
        page.pickBirthDate(LocalDate.of(1990, 5, 1))
        until { activity.viewPager!!.currentItem == 2 }
        assertEquals(2, activity.viewPager!!.currentItem)
        assertEquals("1990-05-01", activity.prefsHelper.consumer.birthday)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // This class reuses the shared Backend.server and leaves AppConfig.host as it finds
            // it.
            server = Backend.server
        }
    }
}
