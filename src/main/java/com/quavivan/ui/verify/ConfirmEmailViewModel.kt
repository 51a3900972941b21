/*
 * Drives an email confirmation screen. loadPageSpecificData fetches the consumer, records whether
 * verification is optional and seeds the field through onTextChanged, which keeps emailText and
 * emailValid in step. onVerifyPressed either saves a changed address or resends the verification
 * email, then moves to the sent screen. Cancel and back skip verification only when it is
 * optional.
 */
package com.quavivan.ui.verify

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.quavivan.R
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.data.DataManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLog

@HiltViewModel
class ConfirmEmailViewModel @Inject constructor(
    dataManager: DataManager
) : VerificationViewModel(dataManager) {

    override val isConsumerMonitorEnabled = true
    override val location = NavLocation.EMAIL_CONFIRM
    override fun onPageEntered() {}

    val emailText = MutableLiveData<String>()
    val emailValid = MutableLiveData<Boolean>().apply { value = false }

    private val emailVerified = MutableLiveData<Boolean>()

    override suspend fun loadPageSpecificData() {
        val customer = dataManager.getConsumer()

        // Setting LiveData.value off the main thread throws, so both writes run on Main.
        withContext(Dispatchers.Main) {
            emailVerified.value = customer.verificationOptional
            onTextChanged(customer.email ?: "")
        }
    }

    private fun isValidEmail(email: CharSequence): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    override fun onBackPressed() = onCancelPressed()

    fun onCancelPressed() {
        // Only an explicit true skips; null (before loading finishes) or false goes to the sent
        // screen.
        if (emailVerified.value == true) {
            launch {
                skipVerification()
            }
        } else {
            navigate(R.id.emailSentScreen)
        }
    }

    fun onTextChanged(newValue: CharSequence) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "onTextChanged(newValue:$newValue)")
        }
        emailText.value = newValue.toString()
        emailValid.value = isValidEmail(newValue)
    }

    fun onVerifyPressed() {
        // Read before the coroutine starts, so edits made while saving do not change what is sent.
        val text = emailText.value

        launch {
            try {
                showProgress(R.string.saving)

                val consumer = dataManager.getConsumer()
                var email = consumer.email
                val updated = email != text
                email = text

                // A changed address is pushed and the consumer fetched again; an unchanged one
                // only triggers a resend.
                if (updated) {
                    dataManager.pushConsumer(consumer.copy(email = email))
                    dataManager.getConsumer(true)
                } else {
                    dataManager.resendEmailVerification()
                }
                navigate(R.id.emailSentScreen)
            } catch (ex: Exception) {
                showErrorDialog(ex)
            } finally {
                // Runs after success or failure, so the progress shown at the start is always
                // dismissed.
                hideProgress()
            }
        }
    }
}
