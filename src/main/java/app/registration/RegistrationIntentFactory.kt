/*
 * Activity result contract that turns a Boolean input into an intent for the registration screen
 * and returns the result code unchanged as its output.
 */
package app.registration

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quavivan.ui.registration.RegistrationActivity

class RegistrationIntentFactory : ActivityResultContract<Boolean, Int>() {
    override fun createIntent(context: Context, isSignup: Boolean): Intent {
        return newRegistrationIntent(
            context = context,
            isSignup = isSignup
        )
    }

    fun newRegistrationIntent(
        context: Context,
        isSignup: Boolean
    ): Intent {
        // The intent comes only from the context.
        return RegistrationActivity.createRedeemIntent(
            context = context,
        )
    }

    /**
     * The returned data intent is ignored, so callers see only codes such as Activity.RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }
}
