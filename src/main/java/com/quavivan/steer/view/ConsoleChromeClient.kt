/*
 * Logs each JavaScript console message from a WebView at info level, with its text, line number
 * and source, then returns the default handling result.
 */
package com.quavivan.steer.view

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import app.logging.AppLog

class ConsoleChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        AppLog.info(
            "Webview console message: %s:%s (%s)",
            consoleMessage.message(),
            consoleMessage.lineNumber(),
            consoleMessage.sourceId(),
        )

        return super.onConsoleMessage(consoleMessage)
    }
}
