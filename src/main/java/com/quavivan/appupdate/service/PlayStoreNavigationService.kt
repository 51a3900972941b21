/*
 * Opens the given store URL with an ACTION_VIEW intent, started from the application context.
 */
package com.quavivan.appupdate.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext

class PlayStoreNavigationService(@ApplicationContext val context: Context) {
	fun openPlayStore(storeUrl: String? = "") {
		val intent = Intent(Intent.ACTION_VIEW)
		val data = Uri.parse(storeUrl)
		intent.setData(data)
		// NEW_TASK is required because the activity is started from a non-Activity context.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		ContextCompat.startActivity(context, intent, null)
	}
}
