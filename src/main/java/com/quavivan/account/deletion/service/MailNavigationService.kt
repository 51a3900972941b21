package com.quavivan.account.deletion.service

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the mail app on a message to the given address, from the application context. */
class MailNavigationService(private val context: Context) {

    fun openEmail(address: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
