package com.quavivan.event

/** A newer app version is out; [isForced] when this version is below the minimum. */
data class UpdateAvailableEvent(val isForced: Boolean, val url: String, val latestVersion: Int)
