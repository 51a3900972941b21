package app.network.model

import com.google.gson.annotations.SerializedName

/** The backend's error answer: {"error": message}. */
data class ErrorBody(@SerializedName("error") val error: String? = null)
