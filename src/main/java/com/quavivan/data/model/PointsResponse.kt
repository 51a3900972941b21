package com.quavivan.data.model

import y8.a_2
import y8.c_2

/**
 * Both fields default to 0, so a bare instance reports zero points.
 */
data class PointsResponse(
    private val id: Int = 0,

    @a_2
    @c_2("total_points")
    val totalPoints: Int = 0
)
