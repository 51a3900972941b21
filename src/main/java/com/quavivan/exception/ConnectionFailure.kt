package com.quavivan.exception

/**
 * Represents a failure to connect.
 */
class ConnectionFailure(
    ex: Throwable,
    msg: String? = null
) : Exception(msg, ex)
