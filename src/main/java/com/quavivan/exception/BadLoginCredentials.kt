package com.quavivan.exception

/**
 * Thrown when login fails due to bad credentials.
 */
class BadLoginCredentials(ex: Throwable) : Exception(ex.message, ex)
