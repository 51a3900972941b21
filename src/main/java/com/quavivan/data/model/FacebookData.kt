package com.quavivan.data.model

import com.quavivan.util.time.Timestamp
import y8.a_2
import y8.c_2

data class FacebookData(
    @a_2
    @c_2("id")
    val id: String,
    @a_2
    @c_2("access_token")
    val accessToken: String,
    @a_2
    @c_2("expiration_date")
    val expirationDate: Timestamp
) {
    /**
     * Arguments are positional: the three calls fill id, accessToken and expirationDate in that
     * order.
     */
    constructor(accessToken: x4.a_2) : this(
        accessToken.s(),
        accessToken.r(),
        Timestamp.factory.millisOrNow(accessToken.l())
    )
}
