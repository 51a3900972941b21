package com.quavivan.account.deletion.view

// TRIAL PLACEHOLDER (branch start only): replaced by the real AccountDeletionActivity; never lands on main.
class AccountDeletionActivity : androidx.activity.ComponentActivity() {
    companion object {
        fun createIntent(context: android.content.Context) = android.content.Intent(context, AccountDeletionActivity::class.java)
    }
}
