/*
 * Drives a login form: it checks the email and password fields, keeps the submit control enabled
 * only while both pass, and runs the password login. validateEmail and validatePassword each set
 * their own flag and then call updateSubmitEnabled. login checks both fields again with errors
 * shown, calls loginWithPassword on the IO scheduler and handles the JSON reply on the main
 * thread. A reply that carries authentication_token stores the token and email in prefs, records
 * an analytics event and refreshes the consumer. Every subscription is passed to addDisposable.
 */
package app.login

import android.util.Log
import android.content.Context
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.exception.BadLoginCredentials
import com.quavivan.exception.ErrorUtils
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.base.BaseValidationPresenter
import com.quavivan.util.throttleFirst
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer as RxConsumer
import io.reactivex.schedulers.Schedulers

class LoginPresenter(
    dataManager: DataManager,
    private val prefs: PrefsHelper,
    appCtx: Context,
    private val appsFlyerService: AnalyticsTracker,
    private val startupAnalyticsService: StartupAnalyticsService
) : BaseValidationPresenter<LoginView>(dataManager,appCtx) {
    /**
     * Both flags start false, so the submit control stays disabled until each field has passed
     * validation.
     */
    private var emailValid: Boolean = false
    private var passwordValid: Boolean = false
    /**
     * Wraps login in throttleFirst with a 2000 ms argument and this presenter; debounceLogin is
     * the only caller.
     */
    private val loginDebouncer = throttleFirst(2000L, this) {
        login()
    }

    private fun updateSubmitEnabled() {
        view?.setLoginEnabled(emailValid && passwordValid)
    }

    /**
     * Returns true when requireNonEmpty accepts the text. On a LocalizedException the flag is
     * cleared and the error is logged, and it is shown only when showErrors is set. The submit
     * state is refreshed in both cases.
     */
    fun validateEmail(text: CharSequence?, showErrors: Boolean): Boolean {
        try {
            requireNonEmpty(text,R.string.error_email_blank)
            emailValid = true
        } catch (e: LocalizedException) {
            emailValid = false
            logLocalizedError(e)
            if(showErrors) {
                view?.showError(e)
            }
        }
        updateSubmitEnabled()
        return emailValid
    }

    /**
     * Works like validateEmail, but reports failures through showPasswordError.
     */
    fun validatePassword(text: CharSequence?, showErrors: Boolean):Boolean {
        try {
            requireNonEmpty(text,R.string.error_password_blank)
            passwordValid = true
        } catch (e: LocalizedException) {
            passwordValid = false
            logLocalizedError(e)
            if(showErrors) {
                view?.showPasswordError(e)
            }
        }
        updateSubmitEnabled()
        return passwordValid
    }

    fun login() {
        val log = AppLog
        val email = view?.email
        val password = view?.password
        // Only the password length goes into the log line below, not the password itself.
        val pwlength = password?.length
        if (log.isLoggable(Log.INFO, null)) {
            log.dispatch(
                4,
                null,
                null,
                "login(email:${email}, password.length:$pwlength)"
            )
        }
        // Because of short-circuiting, the password is checked, and its error shown, only after
        // the email passes.
        if (validateEmail(email, true)
            && validatePassword(password, true)
        ) {
            view?.showMessageRes(R.string.logging_in)
            if (log.isLoggable(Log.DEBUG, null)) {
                log.dispatch(Log.DEBUG, null, null, "Login with $email")
            }

            // The request runs on the IO scheduler, and results are delivered on the main thread
            // because the callbacks update the view.
            val consumerObs = dataManager.loginWithPassword(
                email.toString(),
                password.toString())
                // Do everything on IO schedulers
                .subscribeOn(Schedulers.io())
                // Back for results on UI
                .observeOn(AndroidSchedulers.mainThread())

            val loginDisposable = consumerObs.subscribe(RxConsumer<JsonObject> { json ->
                    view?.hideProgress()
                    // Success is decided only by the presence of authentication_token. A reply
                    // without it shows a message and stores nothing.
                    if( json.has("authentication_token")) {
                        val token = json.get("authentication_token").asString
                        prefs.apiToken = token
                        prefs.loginEmail = email
                        view?.hideContent()
                        trackLoginEvent()
                        // If the consumer refresh fails, navigateAfterTerms(false) is still
                        // called, so the flow moves on either way.
                        val disposable = dataManager.updateConsumerFromCloudAndPushSingle()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RxConsumer<Consumer> { consumer ->
                                handleConsumerTerms(consumer)
                            }, RxConsumer<Throwable> { error ->
                                if(log.isLoggable(Log.WARN, null)) {
                                    log.dispatch(5,null,error,"Error updating consumer")
                                }
                                navigateAfterTerms(false)
                            })
                        addDisposable(disposable)
                        startupAnalyticsService.setCustomUserProperties()
                    } else {
                        if(log.isLoggable(Log.ASSERT, null)) {
                            log.dispatch(7,null,null,"No token found?!")
                        }
                        view?.showMessage("No token found")
                    }
            },RxConsumer<Throwable> { error ->
                handleError(
                    if (ErrorUtils.requiresReLogin(error))
                        BadLoginCredentials(error)
                    else error
                )
            })
            addDisposable(loginDisposable)
        }
    }

    fun debounceLogin() {
        loginDebouncer.invoke(Unit)
    }

    /*
     * Analytics
     */

    private fun trackLoginEvent() {
        appsFlyerService.logEvent("af_login")
    }

    /*
     * Utility
     */
    private fun logLocalizedError(e: LocalizedException) {
        // If building the localized message throws, the catch logs that exception at ASSERT
        // priority, so it does not escape to the caller.
        val log = AppLog
        try {
            if (log.isLoggable(Log.WARN, null)) {
                log.dispatch(5,null,e,"Warning:"+e.getLocalizedMessage(view?.viewContext))
            }
        } catch (e: Exception) {
            if (log.isLoggable(Log.ASSERT, null)) {
                log.dispatch(7,null, e, "Localized error (no context)")
            }
        }
    }

}
