package com.quavivan.event

/** Sticky: a newer version is out ([isForced] when this one is below the minimum). */
data class UpdateAvailableEvent(val isForced: Boolean, val playUrl: String, val latestVersion: Int)
