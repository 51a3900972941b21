/*
 * Hosts the account-deletion Compose screen in an edge-to-edge wrapper and offers two exits that
 * replace it with either the home or the intro screen.
 */
package com.quavivan.account.deletion.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.quavivan.ui.home.HomeActivity
import com.quavivan.ui.intro.IntroActivity
import dagger.hilt.android.AndroidEntryPoint
import com.quavivan.account.deletion.module.AccountDeletionModule
import com.quavivan.util.compose.EdgeToEdgeScreen

@AndroidEntryPoint
class AccountDeletionActivity : Hilt_AccountDeletionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            EdgeToEdgeScreen { AccountDeletionModule() }
        }
    }

    /**
     * finish() removes this screen from the back stack, so Back from home cannot return here.
     */
    fun goToHome() {
        startActivity(HomeActivity.createIntent(context = this))
        finish()
    }

    /**
     * This is the exit used once the account is gone and the user must start over.
     */
    fun goToIntro() {
        startActivity(IntroActivity.createIntent(this))
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, AccountDeletionActivity::class.java)
                .apply {
                    // NEW_TASK lets createIntent be started from a non-Activity context, such as
                    // an application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
    }
}
