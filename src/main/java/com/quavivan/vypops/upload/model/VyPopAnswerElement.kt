package com.quavivan.vypops.upload.model

import y8.c_2

/**
 * values defaults to a single "none" entry rather than an empty list.
 */
data class VyPopAnswerElement(

    @c_2("displayed")
    val displayedId: Int,

    @c_2("upload_id")
    val uploadId: String,

    @c_2("values")
    val values: List<String> = listOf("none")
)
