package com.quavivan.data.model

import y8.a_2
import y8.c_2

/**
 * facebook defaults to null, so callers must handle an absent value.
 */
data class OAuthData(
    @a_2
    @c_2("facebook")
    var facebook: FacebookData? = null
)
