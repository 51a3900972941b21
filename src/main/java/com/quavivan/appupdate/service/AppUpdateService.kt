/*
 * Reads an update policy as JSON from Remote Config, parses it into an AppUpdateResponse, and
 * compares its versions with the installed version name. A version below the minimum opens the
 * update screen as mandatory, and one below only the latest opens it as optional. Results reflect
 * whichever config values are active when checkForUpdates runs.
 */
package com.quavivan.appupdate.service

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.quavivan.appupdate.Response.AppUpdateResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.math.min
import remoteconfig.FirebaseRemoteConfigWrapper

private const val FETCH_ACTIVATE_SUCCESS_LOG_MESSAGE = "Successfully fetched and activated Remote Config"
const val APP_UPDATE_RESPONSE_KEY = "appUpdateVersionAndroid"

class AppUpdateService(
	private val firebaseRemoteConfigWrapper: FirebaseRemoteConfigWrapper,
	private val firebaseCrashlytics: FirebaseCrashlytics,
	private val appUpdateNavigationService: AppUpdateNavigationService,
	@ApplicationContext private val context: Context
) {
	/**
	 * Success is only logged to Crashlytics, and a failure is recorded there as an exception.
	 */
	fun activateRemoteConfig() {
		firebaseRemoteConfigWrapper.fetchAndActivate(
			{ firebaseCrashlytics.log(FETCH_ACTIVATE_SUCCESS_LOG_MESSAGE) },
			{ ex -> firebaseCrashlytics.recordException(ex) }
		)
	}

	fun checkForUpdates() {
		val appUpdateResponse = getAppUpdateResponse()
		// Strip build type suffixes so only the numeric version is compared
		var currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return
		if (currentVersion.endsWith(" Debug", ignoreCase = true)) currentVersion = currentVersion.replace(" Debug", "")
		if (currentVersion.endsWith(" Q/A", ignoreCase = true)) currentVersion = currentVersion.replace(" Q/A", "")

		// Scenario 1: Check for mandatory update
		if (compareVersions(appUpdateResponse.minAppVersion, currentVersion) > 0) {
			appUpdateNavigationService.navigateToAppUpdate(true, appUpdateResponse.storeUrl, context)
		}
		// Scenario 2: Check for non-mandatory update
		else if ((compareVersions(appUpdateResponse.minAppVersion, currentVersion) <= 0) and (compareVersions(appUpdateResponse.latestAppVersion, currentVersion) > 0)) {
			appUpdateNavigationService.navigateToAppUpdate(false, appUpdateResponse.storeUrl, context)
		}
	}

	/**
	 * Compares numeric dot-separated parts in order and returns -1, 0 or 1. If one version is a
	 * prefix of the other, the longer one wins: "1.2.0" against "1.2" gives 1. A non-numeric part
	 * makes toInt throw NumberFormatException.
	 */
	fun compareVersions(version1: String, version2: String): Int {
		val versionParts1 = version1.split(".").filter { it.isNotEmpty() }.map { it.toInt() }
		val versionParts2 = version2.split(".").filter { it.isNotEmpty() }.map { it.toInt() }

		val minLength = min(versionParts1.size, versionParts2.size)

		for (i in 0 until minLength) {
			if (versionParts1[i] < versionParts2[i]) return -1
			if (versionParts1[i] > versionParts2[i]) return 1
		}
		return versionParts1.size.compareTo(versionParts2.size)
	}

	fun getAppUpdateResponse(): AppUpdateResponse {
		val appUpdateResponseJson = firebaseRemoteConfigWrapper.getString(APP_UPDATE_RESPONSE_KEY)
		val gson = Gson()
		// A blank config parses as "{}". Because every field has a default, Kotlin generates a
		// no-arg constructor, so fields missing from the JSON stay empty strings.
		val appUpdateResponse = gson.fromJson(appUpdateResponseJson.ifBlank { "{}" }, AppUpdateResponse::class.java)
		return appUpdateResponse
	}
}
