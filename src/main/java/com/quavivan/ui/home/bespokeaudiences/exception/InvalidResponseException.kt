/*
 * Exception used to report a rejected or unexpected submission response.
 */
package com.quavivan.ui.home.bespokeaudiences.exception

class InvalidResponseException(message: String) : RuntimeException(message)
