/*
 * Signals that a retry limit was hit, with a default message.
 */
package com.quavivan.exception

class RetryLimitReachedException(message: String = "Retry Limit reached") :
    Exception(message)
