package com.quavivan.exception

/**
 * Thrown if a token is required but none is available.
 */
class NoTokenException : Exception("Token is null")
