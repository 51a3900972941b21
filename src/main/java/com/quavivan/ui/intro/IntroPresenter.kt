/*
 * Drives Facebook sign-in from the intro screen. facebookLoginSuccess2 shows progress and starts
 * an async Graph "me" request, and its callback passes the profile JSON to regWithFacebook.
 * regWithFacebook builds a Consumer from the token and the profile fields, then posts it through
 * dataManager.oathLogin. A response carrying authentication_token leads to saving the token,
 * telling the view, tracking the login and refreshing the stored consumer; failures go through
 * handleFacebookError into the base handleError. clearSession wipes the stored credentials, and
 * triggerProceed opens the main screen through a debounced action.
 */
package com.quavivan.ui.intro

import analytics.AppsFlyerService
import android.content.Context
import android.os.Bundle
import android.util.Log
import auth.TokenInfo
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.data.model.FacebookData
import com.quavivan.data.model.OAuthData
import com.quavivan.ui.base.BasePresenter2
import com.quavivan.util.ProfileParser
import com.quavivan.util.debounce
import com.quavivan.util.logger.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class IntroPresenter(
    private val prefs: PrefsHelper,
    dataManager: DataManager,
    appCtx: Context,
    private val appsFlyerService: AppsFlyerService
) : BasePresenter2(dataManager, appCtx) {

    /**
     * The debounce helper is given a 2000 ms window and this presenter as owner; triggerProceed is
     * the only caller here.
     */
    private val proceedAction = debounce(2000L, this) {
        proceedToNext()
    }

    /**
     * Both email and token are written as null before the view is told it is signed out.
     */
    fun clearSession() {
        prefs.saveEmail(null)
        prefs.saveAuthToken(null)
        view<IntroView>()?.showSignedOut()
    }

    private fun proceedToNext() {
        view<IntroView>()?.openMainScreen()
    }

    /**
     * Expiry problems are only logged: the exception thrown for an expired token is caught in this
     * same method, so registration in regWithFacebook carries on either way.
     */
    private fun checkTokenExpiry(token: TokenInfo) {
        try {
            if (Logger2.isLoggable(Log.INFO, null)) {
                Logger2.log(Log.INFO, null, null, "got facebook token expiration date: " + token.format(null))
            }
            if (token.isExpired(null)) {
                throw Exception("Why is facebook returning an expired token?")
            }
        } catch (e: Exception) {
            if (Logger2.isLoggable(Log.ASSERT, null)) {
                Logger2.log(Log.ASSERT, null, e, "Facebook token problem")
            }
        }
    }

    /**
     * Runs inside the Graph request callback. OAuth data is attached before the null check, but a
     * null response still throws into handleFacebookError, so oathLogin is never called. Each
     * profile field is copied only when its key is present, so missing keys leave the Consumer's
     * own defaults.
     */
    private fun regWithFacebook(accessToken: AccessToken, data: JSONObject?) {
        try {
            val consumer = Consumer()

            val oauthData = OAuthData()
            val facebookData = FacebookData(accessToken)
            checkTokenExpiry(facebookData.token)
            oauthData.facebookData = facebookData
            consumer.oauthData = oauthData

            if (data == null) {
                throw Exception("Facebook returned an empty response")
            }

            if (Logger2.isLoggable(Log.VERBOSE, null)) {
                Logger2.log(Log.VERBOSE, null, null, "got facebook data: " + data)
            }
            if (data.has("first_name")) {
                consumer.firstName = data.getString("first_name")
            }

            if (data.has("last_name")) {
                consumer.lastName = data.getString("last_name")
            }

            if (data.has("birthday")) {
                consumer.birthday = ProfileParser.parseBirthday(data.getString("birthday"))
            }

            if (data.has("email")) {
                consumer.email = data.getString("email")
            }
            if (data.has("gender")) {
                consumer.profile.gender = ProfileParser.parseGender(data.getString("gender"))
            }

            // The login request runs on the io scheduler and its result is delivered on the main
            // thread; the disposable is handed to the base presenter through addDisposable.
            val disposable = dataManager.oathLogin(consumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> handleOauthLoginResponse(response) },
                    { error -> onOauthLoginError(error) })
            addDisposable(disposable)
        } catch (e: Exception) {
            handleFacebookError(e, "regWithFacebook")
        }
    }

    /**
     * Progress is hidden in both branches. Without an authentication_token key, the view gets "No
     * token found" and no further request is made.
     */
    private fun handleOauthLoginResponse(response: JsonObject) {
        view<IntroView>()?.hideProgress()
        if (response.has("authentication_token")) {
            // The token is saved before updateConsumer is subscribed below, so the refresh starts
            // only after the token is stored.
            prefs.saveAuthToken(response["authentication_token"].asString)

            view<IntroView? >()?.onLoggedIn()

            trackLoginEvent()

            // A failed refresh is only logged and clears loading, because the login itself has
            // already succeeded and onLoggedIn has been sent.
            val disposable = dataManager.updateConsumer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consumer ->
                    this.onConsumerUpdated(consumer)
                }) { throwable -> onConsumerUpdateError(throwable) }
            addDisposable(disposable)
        } else {
            if (Logger2.isLoggable(Log.ASSERT, null)) {
                Logger2.log(Log.ASSERT, null, null, "No token found?!")
            }
            view<IntroView>()?.showError("No token found")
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

    private fun onOauthLoginError(it: Throwable) {
        handleFacebookError(it, "oauthLogin.onError")
    }

    private fun trackLoginEvent() {
        appsFlyerService.logEvent("af_login")
    }

    /**
     * The hint names the stage, for example "regWithFacebook" or "oauthLogin.onError", and appears
     * in the log line. Any exception thrown by handleError is caught and logged at ERROR, so it
     * never escapes into the Rx error callback or the Graph callback.
     */
    fun handleFacebookError(ex: Throwable, hint: String?) {
        try {
            if (Logger2.isLoggable(Log.WARN, null)) {
                Logger2.log(Log.WARN, null, ex, "Error registering with facebook: " + ex.message + " at: " + hint)
            }
            handleError(ex)
        } catch (e: Exception) {
            if (Logger2.isLoggable(Log.ERROR, null)) {
                Logger2.log(Log.ERROR, null, e, "Error showing error: " + e.message)
            }
        }
    }

    /**
     * Entry point after a successful Facebook login. The progress shown here is hidden in
     * handleOauthLoginResponse once the backend answers.
     */
    fun facebookLoginSuccess2(loginResult: LoginResult) {
        if (Logger2.isLoggable(Log.INFO, null)) {
            Logger2.log(Log.INFO, null, null, "facebookLoginSuccess(" + loginResult + ")")
        }
        view<IntroView>()?.showProgress(R.string.logging_in)

        val request = GraphRequest.newMeRequest(loginResult.accessToken) { data, response ->
            if (Logger2.isLoggable(Log.VERBOSE, null)) {
                Logger2.log(Log.VERBOSE, null, null, "Got me: " + data + "/" + response)
            }
            regWithFacebook(loginResult.accessToken, data)
        }
        val parameters = Bundle()
        // Asks for exactly the five fields that regWithFacebook looks for.
        parameters.putString("fields", "birthday, email, first_name, last_name, gender")
        request.parameters = parameters
        // Returns at once; the callback later calls regWithFacebook with the same access token and
        // the JSON data, which may be null.
        request.executeAsync()
    }

    fun onFacebookLoginCancelled() {
        view<IntroView>()?.showLoginCancelled()
    }

    /**
     * Each call feeds Unit into the debounced action rather than calling proceedToNext directly.
     */
    fun triggerProceed() {
        proceedAction(Unit)
    }
}
