/*
 * Starts the app-update activity with a mandatory flag and a store URL; the class and method are
 * open, so a subclass can change how navigation happens.
 */
package com.quavivan.appupdate.service

import android.content.Context
import com.quavivan.appupdate.view.AppUpdateActivity

open class AppUpdateNavigationService  {
	open fun navigateToAppUpdate(isMandatory: Boolean, storeUrl: String, context: Context) {
		context.startActivity(AppUpdateActivity.createIntent(context, isMandatory, storeUrl))
	}
}
