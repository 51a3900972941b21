/*
 * Starts the account deletion screen from the held application context, using the intent built by
 * AccountDeletionActivity.createIntent.
 */
package app.account.deletion

import android.content.Context
import com.quavivan.account.deletion.view.AccountDeletionActivity

class AccountDeletionLauncher(
    applicationContext: Context,
) {

    private val appContext: Context = applicationContext

    fun launchDeletion() {
        appContext.run {
            startActivity(AccountDeletionActivity.createIntent(appContext))
        }
    }
}
