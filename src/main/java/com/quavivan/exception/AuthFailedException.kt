package com.quavivan.exception

/**
 * Exception to be thrown on a basic authorization failure.
 */
class AuthFailedException(ex: Throwable, msg: String? = null) : Exception(msg, ex)
