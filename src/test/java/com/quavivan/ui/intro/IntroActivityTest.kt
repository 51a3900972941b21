package com.quavivan.ui.intro

import android.view.View
import com.quavivan.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Intro (J2): its three buttons; log in opens the log-in screen. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    @Test
    fun showsItsThreeButtonsAndLogInOpensTheLogInScreen() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(
            listOf("Log in", "Continue with Facebook", "New here? Sign up"),
            listOf(activity.loginButton, activity.facebookButton, activity.regButton).map {
                assertEquals(View.VISIBLE, it.visibility)
                it.text.toString()
            })
        assertEquals(View.GONE, activity.serverSelect.visibility)

        activity.loginButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
