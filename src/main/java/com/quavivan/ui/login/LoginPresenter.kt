/*
 * Drives email/password login. validateEmail and validatePassword each keep a flag, and the login
 * button is enabled only when both flags are true. login2 reads the credentials from the view,
 * validates them again with errors shown, and calls dataManager.login off the main thread. On a
 * token response it saves the token and email, tracks the login with AppsFlyer and startup
 * analytics, and refreshes the stored consumer; bad-credential failures are rewrapped before
 * handleError.
 */
package com.quavivan.ui.login

import analytics.AppsFlyerService
import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.exception.AuthExceptions
import com.quavivan.exception.BadLoginCredentials
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.base.BasePresenter2
import com.quavivan.util.debounce
import com.quavivan.util.logger.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter(
    dataManager: DataManager,
    private val prefs: PrefsHelper,
    appCtx: Context,
    private val appsFlyerService: AppsFlyerService,
    private val startupAnalyticsService: StartupAnalyticsService
) : BasePresenter2(dataManager, appCtx) {

    /**
     * Both flags start false, so setLoginEnabled can receive true only after both validators have
     * passed at least once.
     */
    private var emailValid = false
    private var passwordValid = false

    /**
     * Wraps login2 in the debounce helper with a 2000 ms window and this presenter as owner;
     * triggerDelayedLogin is its only caller.
     */
    private val loginDebouncer = debounce(2000L, this) {
        login2()
    }

    private fun updateLoginButton() {
        view<LoginView>()?.setLoginEnabled(emailValid && passwordValid)
    }

    /**
     * email is the value read from the view when login2 started, and it is saved next to the
     * token.
     */
    private fun handleLoginResponse(email: String?, response: JsonObject) {
        view<LoginView>()?.hideProgress()
        if (response.has("authentication_token")) {
            prefs.saveAuthToken(response["authentication_token"].asString)
            prefs.saveEmail(email)

            view<LoginView>()?.onLoggedIn()

            trackLoginEvent()

            // A failed refresh only logs and clears loading, because the login has already been
            // reported to the view.
            val disposable = dataManager.updateConsumer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consumer ->
                    this.onConsumerUpdated(consumer)
                }) { throwable -> onConsumerUpdateError(throwable) }

            addDisposable(disposable)

            // Runs as soon as the refresh is subscribed, not after the refresh completes.
            startupAnalyticsService.trackLogin()
        } else {
            if (Logger2.isLoggable(Log.ASSERT, null)) {
                Logger2.log(Log.ASSERT, null, null, "No token found?!")
            }
            view<LoginView>()?.showError("No token found")
        }
    }

    private fun onConsumerUpdated(consumer: Consumer) {
        saveConsumer(consumer)
    }

    private fun onConsumerUpdateError(error: Throwable) {
        if (Logger2.isLoggable(Log.WARN, null)) {
            Logger2.log(Log.WARN, null, error, "Error updating consumer")
        }
        setLoading(false)
    }

    /**
     * Errors that AuthExceptions.isBadCredentials accepts are wrapped in BadLoginCredentials with
     * the original passed in; all other errors go to handleError unchanged.
     */
    private fun onLoginError(it: Throwable) {
        val error = when {
            AuthExceptions.isBadCredentials(it) -> {
                BadLoginCredentials(it)
            }
            else -> it
        }
        handleError(error)
    }

    private fun trackLoginEvent() {
        appsFlyerService.logEvent("af_login")
    }

    /**
     * Only writes a log line. The localized message is built with the view's context, which is
     * null when no view is attached, and any exception raised while building it is caught and
     * logged at ASSERT.
     */
    private fun showLocalizedWarning(ex: LocalizedException) {
        try {
            if (Logger2.isLoggable(Log.WARN, null)) {
                Logger2.log(Log.WARN, null, ex, "Warning:" + ex.getLocalizedMessage(view<LoginView>()?.getViewContext()))
            }
        } catch (e: Exception) {
            if (Logger2.isLoggable(Log.ASSERT, null)) {
                Logger2.log(Log.ASSERT, null, e, "Localized error (no context)")
            }
        }
    }

    /**
     * A LocalizedException from requireNotBlank marks the email invalid. The button state is
     * refreshed on every call, whichever branch ran.
     */
    fun validateEmail(email: CharSequence?, showErrors: Boolean): Boolean {
        try {
            requireNotBlank(email, R.string.error_email_blank)
            emailValid = true
        } catch (ex: LocalizedException) {
            emailValid = false
            showLocalizedWarning(ex)
            if (showErrors) {
                view<LoginView>()?.showEmailError(ex)
            }
        }

        updateLoginButton()
        return emailValid
    }

    /**
     * Same flow as validateEmail, but for the password flag and the password error.
     */
    fun validatePassword(pass: CharSequence?, showErrors: Boolean): Boolean {
        try {
            requireNotBlank(pass, R.string.error_password_blank)
            passwordValid = true
        } catch (ex: LocalizedException) {
            passwordValid = false
            showLocalizedWarning(ex)
            if (showErrors) {
                view<LoginView>()?.showPasswordError(ex)
            }
        }
        updateLoginButton()
        return passwordValid
    }

    fun login2() {
        val login = view<LoginView>()?.getEmail()
        val password = view<LoginView>()?.getPassword()

        if (Logger2.isLoggable(Log.INFO, null)) {
            Logger2.log(Log.INFO, null, null, "login(email:" + login + ", password.length:" + password?.length + ")")
        }
        // The && short-circuits: if the email fails, the password is not checked at all, so its
        // error is not shown and passwordValid keeps its previous value.
        if (validateEmail(login, true) && validatePassword(password, true)) {
            view<LoginView>()?.showProgress(R.string.logging_in)
            if (Logger2.isLoggable(Log.DEBUG, null)) {
                Logger2.log(Log.DEBUG, null, null, "Login with " + login)
            }
            // The request runs on io and the response is handled on the main thread, together with
            // the email captured above.
            val disposable = dataManager.login(login.toString(), password.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    this.handleLoginResponse(login, response)
                }) { throwable -> onLoginError(throwable) }
            addDisposable(disposable)
        }
    }

    /**
     * Goes through the debounce wrapper instead of calling login2 directly.
     */
    fun triggerDelayedLogin() {
        loginDebouncer(Unit)
    }
}
