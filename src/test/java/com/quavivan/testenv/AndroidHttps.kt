package com.quavivan.testenv

import com.android.okhttp.HttpsHandler
import com.android.okhttp.internal.tls.OkHostnameVerifier
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device an https URL opens Android's own HttpsURLConnection (com.android.okhttp), whose default
 * host name verifier is OkHostnameVerifier. A test JVM opens the JDK's, which refuses what the Facebook
 * SDK's GraphRequest does on every request (chunked streaming on a GET): its calls never leave the
 * JVM. This makes Android's handler, from android-all, the JVM's https handler. A JVM takes one
 * handler factory only, so the first sandbox's handler serves the whole run.
 */
class AndroidHttps : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        synchronized(URL::class.java) {
            if (System.getProperty(INSTALLED) != null) return
            System.setProperty(INSTALLED, "true")
        }
        val handler = HttpsHandler()
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE)
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") handler else null }
    }

    private companion object {
        const val INSTALLED = "quavivan.androidHttps"
    }
}
