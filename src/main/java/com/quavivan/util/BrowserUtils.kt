/*
 * Opens web URLs. openUrl launches a Chrome custom tab, with the app's toolbar color and slide
 * animations, but only when Chrome is the default handler for web links. Any other case, or any
 * exception, falls back to openInBrowser with withoutMe set to true. buildBrowserIntent makes a
 * VIEW intent in a new task and pins it to the default browser's component, so the link is not
 * handled by this app again.
 */
package com.quavivan.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.quavivan.R

import app.logging.AppLog

object BrowserUtils {

	/** Open the URL in a Chrome custom tab if Chrome is the default browser, else via [openInBrowser]. */
	@JvmStatic
	fun openUrl(ctx: Context, url: CharSequence?) {
		AppLog.d("browseTo(Activity ctx, %s)", url)
		if (url == null) throw RuntimeException("No URL found")

		val finalUrl: String = if (url.toString().startsWith("http")) url.toString() else "http://$url"

		try {
			AppLog.d("using final url: %s", finalUrl)

			val intBuilder = CustomTabsIntent.Builder()
			intBuilder.setToolbarColor(getColorCompat(R.color.primary, ctx))
			intBuilder.setShowTitle(true)

			val animEnterIn = R.anim.slide_in_right
			val animEnterOut = R.anim.slide_out_left
			intBuilder.setStartAnimations(ctx, animEnterIn, animEnterOut)
			val animExitIn = R.anim.slide_in_left
			val animExitOut = R.anim.slide_out_right
			intBuilder.setExitAnimations(ctx, animExitIn, animExitOut)

			val cti = intBuilder.build()

			AppLog.v { "using custom tabs intent: " + AssetsFormatter.describeIntent(cti.intent) }
			// Looks up the default browser by resolving a fixed https address, not finalUrl
			// itself.
			val resolveInfo = ctx.packageManager.resolveActivity(
				Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")),
				PackageManager.MATCH_DEFAULT_ONLY
			)
			val defaultPackageName: String? = resolveInfo?.activityInfo?.packageName
			// Only the Chrome package launches the tab; any other package, or null when nothing
			// resolves, throws into the fallback below.
			when (defaultPackageName) {
				"com.android.chrome" -> {
					cti.intent.setPackage("com.android.chrome")
					cti.launchUrl(ctx, Uri.parse(finalUrl))
				}
				else -> throw Exception("Chrome not available")
			}
		} catch (e: Exception) {
			AppLog.w(e, "Error in browseTo, using GenUtils...")
			// The fallback always passes withoutMe as true, so the intent is aimed at the default
			// browser.
			openInBrowser(ctx, finalUrl, true)
		}
	}

	@JvmStatic
	fun openInBrowser(ctx: Context, url: CharSequence?, withoutMe: Boolean) {
		val intent = buildBrowserIntent(ctx, url, withoutMe)
		AppLog.d { "browseTo: $url intent: $intent" }
		// A null url gives a null intent, and then nothing is started.
		if (intent != null) ctx.startActivity(intent)
	}

	private fun buildBrowserIntent(context: Context, url: CharSequence?, withoutMe: Boolean): android.content.Intent? {
		var intent: android.content.Intent? = null
		AppLog.d { "browseTo: $url" }
		val urlStr: String
		var activitystr: String? = null
		if (url != null) {
			urlStr = url.toString()
			if (!urlStr.startsWith("https://") && !urlStr.startsWith("http://"))
				activitystr = "http://$urlStr"
			else
				activitystr = urlStr;

			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
			intent = Intent(Intent.ACTION_VIEW, Uri.parse(activitystr!!)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			try {
				// before we just invoke this, see if this app would handle it (which would be us, in a loop)
				val info: ResolveInfo? = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

				if (withoutMe || info?.activityInfo?.packageName == context.getPackageName()) {
					AppLog.d("this app is the default app for entry URLs, use the browser instead")

					var browserIntent: android.content.Intent? = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
					var resolveInfo: ResolveInfo? = context.getPackageManager().resolveActivity(browserIntent!!, PackageManager.MATCH_DEFAULT_ONLY);
					// If no browser resolves, the intent stays implicit and the system chooses the
					// handler.
					if (resolveInfo != null && resolveInfo.activityInfo != null) {
						AppLog.d { "using default browser: " + resolveInfo.activityInfo!!.applicationInfo!!.packageName + "/" + resolveInfo.activityInfo!!.name }
						intent.setComponent(ComponentName(resolveInfo.activityInfo!!.applicationInfo!!.packageName, resolveInfo.activityInfo!!.name))
					}
				} else {
					AppLog.d { "no need to invoke browser directly - this is the default: " + info?.activityInfo?.packageName }
				}
			} catch (e: Exception) {
				// On an exception, the intent built so far is still returned, without a component.
				AppLog.w(e, "Error creating browser intent")
			}
		} else {
			AppLog.w { "Url is null" }
		}
		return intent
	}

}
