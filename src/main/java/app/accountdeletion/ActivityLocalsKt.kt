/*
 * Lets composables reach the hosting AccountDeletionActivity by casting LocalContext; the cast
 * throws ClassCastException for any other context.
 */
package app.accountdeletion

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quavivan.account.deletion.view.AccountDeletionActivity

@Composable
fun currentActivity(): AccountDeletionActivity {
    val context = LocalContext.current
    return context as AccountDeletionActivity
}
