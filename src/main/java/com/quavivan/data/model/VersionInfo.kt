package com.quavivan.data.model

import com.google.gson.annotations.SerializedName

/** The Android app's minimum and current version codes and its store page. */
data class VersionInfo(
    @SerializedName("min_version")
    val minVersion: Int = 0,

    @SerializedName("current_version")
    val currentVersion: Int = 0,

    @SerializedName("app_url")
    val appUrl: String = ""
)
