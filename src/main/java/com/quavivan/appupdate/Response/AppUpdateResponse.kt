/*
 * Holds the minimum and latest app versions plus the store link, each defaulting to an empty
 * string.
 */
package com.quavivan.appupdate.Response

data class AppUpdateResponse(
	val minAppVersion: String = "",
	val latestAppVersion: String = "",
	val storeUrl: String = ""
)
