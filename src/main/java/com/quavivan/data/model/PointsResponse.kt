/*
 * Reads a points total from JSON; a Gson instance that requires @Expose leaves id at zero.
 */
package com.quavivan.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PointsResponse(
    private val id: Int = 0,

    @Expose
    @SerializedName("total_points")
    val totalPoints: Int = 0
)
