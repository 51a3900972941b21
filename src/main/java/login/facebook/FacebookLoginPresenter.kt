/*
 * Presenter for Facebook sign-in. After a successful login it fetches the user's profile through
 * the Graph API, builds a Consumer carrying the token and any returned profile fields, and
 * registers it with the backend. A response with an authentication token stores the token in
 * preferences, records a login event and refreshes the consumer before terms handling. Failures
 * anywhere in that chain go to handleError. The view is reached through the nullable view
 * property, so calls are skipped when it is absent.
 */
package login.facebook

import android.content.Context
import android.os.Bundle
import android.util.Log

import app.analytics.AnalyticsTracker
import app.logging.AppLog

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.data.model.FacebookData
import com.quavivan.data.model.OAuthData
import com.quavivan.ui.base.BaseValidationPresenter
import com.quavivan.util.parseBirthday
import com.quavivan.util.parseGender
import com.quavivan.util.throttleFirst
import com.quavivan.util.time.Timestamp

import org.json.JSONObject

import intro.IntroInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FacebookLoginPresenter(
    private val prefs: PrefsHelper,
    dataManager: DataManager,
    appCtx: Context,
    private val appsFlyerService: AnalyticsTracker
) : BaseValidationPresenter<IntroInjector>(
    dataManager,
    appCtx
) {

    /**
     * Only logs: the exception thrown for an expired token is caught in this same method, so
     * registration continues with the token either way.
     */
    private fun checkTokenExpiration(timestamp: Timestamp) {
        try {
            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "got facebook token expiration date: ${timestamp}")
            }
            if (timestamp.isBefore(null)) {
                throw Exception("Why is facebook returning an expired token?")
            }
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.ASSERT, null)) {
                AppLog.log(Log.ASSERT, null, e, "Facebook token problem")
            }
        }
    }

    /**
     * Wraps dismissView in throttleFirst with a 2000 ms window. dismissView calls
     * loginWithFacebook on the view.
     */
    private val debouncedUpdate = throttleFirst(2_000L, this) { _ ->
        dismissView()
    }

    private fun dismissView() {
        view?.loginWithFacebook()
    }

    fun onFacebookLoginSuccess(loginResult: LoginResult) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "facebookLoginSuccess($loginResult)")
        }

        view?.showMessageRes(R.string.logging_in)

        // The callback receives the profile JSON, which may be null, and passes it with the same
        // access token to registerWithFacebook.
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { json, response ->
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "Got me: $json/$response")
            }
            registerWithFacebook(loginResult.accessToken, json)
        }
        val parameters = Bundle()
        // Limits the Graph response to these profile fields. Any of them can still be absent,
        // which registerWithFacebook checks one by one.
        parameters.putString("fields", "birthday, email, first_name, last_name, gender")
        request.parameters = parameters
        request.executeAsync()
    }

    fun onCancel() {
        view?.navigateToLogin()
    }

    fun triggerUpdate() {
        debouncedUpdate.invoke(Unit)
    }

    fun logout() {
        prefs.loginEmail = null
        view?.navigateToRegistration()
    }

    private fun registerWithFacebook(token: AccessToken, json: JSONObject?) {
        try {
            val consumer = Consumer()
            val oauthData = OAuthData()
            val facebookData = FacebookData(token)
            checkTokenExpiration(facebookData.expirationDate)
            oauthData.facebook = facebookData
            consumer.oauthData = oauthData
            // A null profile throws here and lands in the outer catch, reported as
            // regWithFacebook. JSON read errors from the getString calls below end up there too.
            val me = json ?: throw Exception("Facebook returned an empty response")
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "got facebook data: $me")
            }
            // Each field is copied only when its key is present, so missing fields leave the
            // Consumer's defaults in place.
            if (me.has("first_name")) {
                consumer.firstName = me.getString("first_name")
            }
            if (me.has("last_name")) {
                consumer.lastName = me.getString("last_name")
            }
            if (me.has("birthday")) {
                consumer.birthday = parseBirthday(me.getString("birthday"))
            }
            if (me.has("email")) {
                consumer.email = me.getString("email")
            }
            if (me.has("gender")) {
                consumer.demographics.gender = me.getString("gender").parseGender()
            }

            // Registration is subscribed on the io scheduler and observed on the Android main
            // thread, so the view calls in the callbacks run on the main thread.
            addDisposable(
                dataManager.registerConsumer(consumer)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { obj ->
                            view?.hideProgress()
                            // Without an authentication_token the user sees a "No token found"
                            // message, and no token is stored, nothing is tracked and no refresh
                            // happens.
                            if (obj.has("authentication_token")) {
                                prefs.apiToken =
                                    obj
                                        .get("authentication_token")
                                        .asString
                                view?.hideContent()
                                trackLogin()
                                // The consumer refresh starts only after the token is saved.
                                // Success goes to handleConsumerTerms, while a failure is logged
                                // and navigation continues with navigateAfterTerms(false).
                                addDisposable(
                                    dataManager.updateConsumerFromCloudAndPushSingle()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            { updatedConsumer ->
                                                handleConsumerTerms(updatedConsumer)
                                            },
                                            { error ->
                                                if (AppLog.isLoggable(Log.WARN, null)) {
                                                    AppLog.log(Log.WARN, null, error, "Error updating consumer")
                                                }
                                                navigateAfterTerms(false)
                                            }
                                        )
                                )
                            } else {
                                if (AppLog.isLoggable(Log.ASSERT, null)) {
                                    AppLog.log(Log.ASSERT, null, null, "No token found?!")
                                }
                                view?.showMessage("No token found")
                            }
                        },
                        { ex -> handleError(ex, "oauthLogin.onError") }
                    )
            )
        } catch (ex: Exception) {
            handleError(ex, "regWithFacebook")
        }
    }

    private fun trackLogin() {
        appsFlyerService.logEvent("af_login")
    }

    /**
     * Logs with the location label, then delegates to the single-argument handleError. An
     * exception raised while doing so is logged at ERROR and not rethrown.
     */
    fun handleError(ex: Throwable, where: String?) {
        try {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, ex, "Error registering with facebook: ${ex.message} at: $where")
            }
            handleError(ex)
        } catch (ex: Exception) {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, ex, "Error showing error: ${ex.message}")
            }
        }
    }
}
