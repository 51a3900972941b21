/*
 * Backs the screen shown after a verification email is sent. The consumer's address and whether
 * verification is optional are loaded into LiveData, and that flag decides both the cancel label
 * and what cancel does. A flow refetches the consumer repeatedly for the screen to observe. Button
 * handlers resend the email, open a mail app or leave the flow.
 */
package com.quavivan.ui.verify

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quavivan.R
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.data.DataManager
import com.quavivan.event.BackgroundSessionExpiredEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import org.greenrobot.eventbus.EventBus as EventDispatcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.logging.AppLog

@HiltViewModel
class EmailSentViewModel @Inject constructor(dataManager: DataManager) :
    VerificationViewModel(dataManager) {

    val emailAddress = MutableLiveData<String>()
    val cancelLabel = MutableLiveData<Int>()
    val canSkip = MutableLiveData<Boolean>()

    override val location = NavLocation.EMAIL_SENT

    override fun onPageShown() {}

    override suspend fun loadPageSpecificData() {
        val consumer = dataManager.getConsumer()
        // LiveData.value may only be set on the main thread, so the consumer fetched in the
        // suspend call is applied here.
        withContext(Dispatchers.Main) {
            emailAddress.value = consumer.email!!
            cancelLabel.value = when (consumer.verificationOptional) {
                true -> R.string.skip
                else -> R.string.cancel
            }
            canSkip.value = consumer.verificationOptional
        }
    }

    // Polls the consumer 31 times, every 10 seconds
    val consumerCheckFlow = flow {
        // Failed fetches are logged and skipped, so only successful results are emitted. The delay
        // follows every attempt, including the last, so the flow ends about 310 seconds (31 ×
        // 10000 ms) after collection starts.
        repeat(31) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Checking consumer object - count:$it")
            }
            try {
                emit(dataManager.getConsumer(true))
            } catch (e: Exception) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, e, "Exception while polling for consumer changes")
                }
            }
            delay(10000)
        }
    }

    fun openConfirmEmailScreen() {
        navigate(R.id.confirmEmailScreen)
    }

    fun onCancelPressed() {
        launch {
            // A null value, as before page data has loaded, fails this check and takes the logout
            // path.
            if (canSkip.value == true) {
                skipVerification()
            } else {
                clearSession()
                dataManager.logout()
                EventDispatcher.getDefault().post(BackgroundSessionExpiredEvent(false))
            }
        }
    }

    /**
     * Back only logs here and does not navigate away from the screen.
     */
    override fun onBackPressed() {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, null, "ignoring back button")
        }
    }
    
    fun onOpenEmailPressed() {
        publish(OpenEmailAppCommand.INSTANCE)
    }

    fun onSendAgainPressed() {
        launch {
            try {
                showProgress(R.string.resending)
                dataManager.resendEmailVerification()
                toast(R.string.email_sent)
            } catch (e: Exception) {
                showErrorDialog(e)
            } finally {
                // Runs after both success and error, so the progress shown above is dismissed
                // either way.
                hideProgress()
            }
        }
    }

    override fun clearSession() {
    }
}
