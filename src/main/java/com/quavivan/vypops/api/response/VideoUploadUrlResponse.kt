package com.quavivan.vypops.api.response

import y8.a_2
import y8.c_2

/**
 * Both fields are nullable and default to null, so callers must handle a missing id or URL.
 */
data class VideoUploadUrlResponse(
    @a_2
    @c_2("upload_id")
    var id: String? = null,

    @a_2
    @c_2("upload_url")
    var url: String? = null
)
