/*
 * Wraps a cause with the HTTP status code that getHttpStatusCode reads.
 */
package com.quavivan.exception

class HttpError(
    ex: Throwable,
    val statusCode: Int,
    msg: String? = null
) : Exception(msg, ex)
