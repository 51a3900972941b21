/*
 * Runs the login screen. Every edit to the email or password field is passed to the injected
 * LoginPresenter for validation, and both the login button and the keyboard action ask the
 * presenter for a debounced login. The activity serves as the presenter's LoginView. The presenter
 * reads the typed values through the email and password properties. It answers with button state,
 * error snackbars and navigation to Home or Terms. The view is attached at the end of onCreate,
 * after every listener is set, and detached in onDestroy.
 */
package com.quavivan.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.terms.TermsActivity
import com.quavivan.util.BrowserUtils
import com.quavivan.util.SimpleTextWatcher
import com.quavivan.util.TransitionUtils
import com.quavivan.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.AppLog
import app.login.LoginPresenter
import app.login.LoginView

@AndroidEntryPoint
class LoginActivity : LoginBaseActivity(), LoginView {
    companion object {
        @JvmStatic
        fun createIntent(ctx: Context): Intent = Intent(ctx, LoginActivity::class.java)
    }

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var prefsHelper: PrefsHelper

    @JvmField
    @BindView(R.id.loginButton)
    var loginButton: Button? = null

    @JvmField
    @BindView(R.id.emailText)
    var emailText: TextInputEditText? = null

    @JvmField
    @BindView(R.id.passwordText)
    var passwordText: TextInputEditText? = null

    @JvmField
    @BindView(R.id.logo)
    var logo: ImageView? = null

    @JvmField
    @BindView(R.id.forgottenButton)
    var forgottenButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewUtils.inflateLayout(R.layout.activity_login, this))
        // ButterKnife.bind has to run after setContentView because it looks the views up in the
        // inflated layout. The !! on logo and loginButton just below depend on that binding having
        // found them.
        ButterKnife.bind(this)
        // The "Logo" transition name is reused by openHomeAfterTerms, so the logo becomes a shared
        // element when Home opens.
        TransitionUtils.setTransitionName(logo!!,  "Logo")
        TransitionUtils.setTransitionName(loginButton!!, "LoginButton")
        // Prefills the field with the email saved in PrefsHelper.
        emailText?.setText(prefsHelper.loginEmail)
        emailText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                presenter.validateEmail(editable, false)
            }
        })
        passwordText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                presenter.validatePassword(editable, false)
            }
        })

        // A null event means the action came from the soft keyboard's action button. That action
        // starts a login and is consumed. Hardware key events return false, so default handling
        // continues.
        passwordText?.setOnEditorActionListener { _, actionId, event ->
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "onEvent(" + actionId + ", " + event + ")")
            }
            if (event == null) {
                presenter.debounceLogin()
                return@setOnEditorActionListener true
            }
            false
        }
        // This sets isActivated, not isEnabled, so it only changes the button's activated state.
        // Clicks still reach debounceLogin while it is deactivated.
        setLoginEnabled(false)
        loginButton?.setOnClickListener { presenter.debounceLogin() }
        forgottenButton?.setOnClickListener { openHelpPage() }
        // The view is attached before the two validate calls so that the initial check of the
        // prefilled email and the empty password can report back to this view.
        presenter.attachView(this)
        presenter.validateEmail(emailText?.text, false)
        presenter.validatePassword(passwordText?.text, false)
    }

    override fun isIntroFlow(): Boolean = true

    override fun setLoginEnabled(enabled: Boolean) {
        loginButton?.isActivated = enabled
    }

    override fun openHomeAfterTerms() {
        TransitionUtils.startActivityWithTransition(this, HomeActivity.createIntent(this), Pair(logo, "Logo"))
    }

    /**
     * The snackbar is anchored to the email field, and focus moves there so the user can correct
     * it.
     */
    override fun showError(e: LocalizedException) {
        emailText?.let { view ->
            Snackbar.make(view, e.getLocalizedMessage(this), Snackbar.LENGTH_SHORT).show()
            view.requestFocus()
        }
    }

    /**
     * Returns "" when the field is unbound or has no text, so the presenter never receives null.
     */
    override val email: String get() = emailText?.text?.toString() ?: ""

    override val password: String get() = passwordText?.text?.toString() ?: ""

    override fun showPasswordError(e: LocalizedException) {
        passwordText?.let { view ->
            Snackbar.make(view, e.getLocalizedMessage(this), Snackbar.LENGTH_SHORT).show()
            view.requestFocus()
        }
    }

    override fun hideContent() {
        loginButton?.visibility = View.INVISIBLE
        forgottenButton?.visibility = View.INVISIBLE
    }

    override fun showEmptyState() {
        startActivity(TermsActivity.createIntent(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Any exception from opening the password reset URL is logged at ASSERT level. Its message is
     * then shown through showMessage instead of crashing the screen.
     */
    fun openHelpPage() {
        try {
            BrowserUtils.openUrl(this, AppConfig.passwordResetUrl)
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.ASSERT, null)) {
                AppLog.log(Log.ASSERT, null, e, "BrowseTo failed")
            }
            showMessage(e.message)
        }
    }
}
