package com.quavivan.galnofen.view

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.quavivan.galnofen.viewmodel.GalnoFenWebviewViewModel
import kotlinx.coroutines.flow.collectLatest
import app.logging.AppLog

/**
 * WebView-based screen for the Video Steer feature.
 *
 * Exposes a JavaScript bridge to the web app for its callbacks.
 */
@Composable
fun GalnoFenWebviewScreen(
    viewModel: GalnoFenWebviewViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Hosting this screen in any other context fails the cast in activity().
    val activity = activity()

    // Load data on first composition
    LaunchedEffect(Unit) {
        viewModel.loadData()
        activity.intent?.let { viewModel.handleIntent(it) }
    }

    // Handle navigation events from ViewModel
    LaunchedEffect(viewModel) {
        // collectLatest cancels navigation still in progress when a newer event arrives; the
        // collector restarts if the view model instance changes.
        viewModel.eventsFlow.collectLatest { event ->
            navigator.navigate(event)
        }
    }

    // Create WebView instance once per activity
    val webView = remember(activity) {
        // Keyed on the activity, so recompositions reuse one WebView and its loaded page;
        // preparation always runs before creation.
        activity.prepareWebView()
        activity.createWebView(activity)
    }

    // Create JavaScript bridge for web app callbacks
    val bridge = remember(viewModel, activity) {
        object {
            /**
             * WebView calls these methods off the main thread, so each posts its work to the main
             * looper. The returned Boolean reports only whether the post was queued.
             */
            private val mainHandler = Handler(Looper.getMainLooper())

            @JavascriptInterface
            fun pageSuccessfullyLoaded(): Boolean {
                return mainHandler.post {
                    if (AppLog.isLoggable(Log.DEBUG, null)) {
                        AppLog.log(Log.DEBUG, null, null, "[WebView] Page loaded successfully")
                    }
                    activity.setPageLoaded(true)
                }
            }

            @JavascriptInterface
            fun backToNativeFlow(): Boolean {
                return mainHandler.post {
                    viewModel.navigateBack(navigator)
                }
            }

            @JavascriptInterface
            fun closeSteer(): Boolean {
                return mainHandler.post {
                    viewModel.closeActivity(activity)
                }
            }

            @JavascriptInterface
            fun completePredictSteer(): Boolean {
                return mainHandler.post {
                    // Recording and marking the answer run before closeActivity, so both happen
                    // before the activity is closed.
                    viewModel.recordSteerAnswered()
                    viewModel.steerAnswered()
                    viewModel.closeActivity(activity)
                }
            }
        }
    }

    // Track URL to detect changes
    val loadedUrl = remember { mutableStateOf<String?>(null) }

    // Attach bridge and manage WebView in AndroidView.
    //
    // AndroidView.update runs on every recomposition, so the page is only
    // loaded when the URL actually changes (tracked in `loadedUrl`).
    AndroidView(
        factory = {
            // Remove the WebView from any existing parent before returning it.
            (webView.parent as? ViewGroup)?.removeView(webView)
            try {
                // Drops any bridge bound earlier so the reattached WebView calls this bridge;
                // failures here are ignored.
                webView.removeJavascriptInterface("VyprBridge")
            } catch (_: Throwable) { }
            webView.addJavascriptInterface(bridge, "VyprBridge")
            webView
        },
        modifier = Modifier.fillMaxSize(),
        update = { wv ->
            // Only reload the URL if it has changed.
            val newUrl = viewModel.webviewUrl
            if (newUrl != null && newUrl != loadedUrl.value) {
                // Inject auth cookie so the WebView is authenticated.
                // The cookie must be set before loadUrl() so it's sent with the request.
                val token = viewModel.prefsString
                if (token != null) {
                    val uri = Uri.parse(newUrl)
                    val cookieDomain = "${uri.scheme}://${uri.host}"
                    val isSecure = uri.scheme.equals("https", ignoreCase = true)
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    cookieManager.setAcceptThirdPartyCookies(wv, true)
                    val sameSite = "SameSite=Lax"
                    val secure = if (isSecure) " Secure;" else ""
                    // Max-Age is 30 * 60 = 1800 seconds; Secure is added only for https URLs.
                    cookieManager.setCookie(cookieDomain,
                        "auth_token=$token; Path=/; $sameSite; Max-Age=${30 * 60};$secure")
                    cookieManager.flush() // Ensure written before page load
                }

                // With no token the page still loads, just without the cookie.
                loadedUrl.value = newUrl
                wv.loadUrl(newUrl)
            }
        }
    )

    BackHandler {
        // When the web app can go back, let it handle back navigation by
        // dispatching its back button event.
        if (activity.canGoBackInWeb()) {
            // No result callback; the event is fire-and-forget.
            webView.evaluateJavascript(
                "window.dispatchEvent(new Event('deviceBackButtonPressed'))",
                null
            )
        } else {
            // Otherwise leave the web flow.
            viewModel.navigateBack(navigator)
        }
    }

    // Clear the auth cookie and detach the WebView when this composable
    // leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            // A null URL or one without a host skips all cleanup, including detaching the WebView.
            val uri = Uri.parse(viewModel.webviewUrl ?: "")
            val scheme = uri.scheme ?: "https"
            val host = uri.host
            if (host != null) {
                val cookieDomain = "$scheme://$host"
                val cookieManager = CookieManager.getInstance()
                val cookieName = "auth_token"
                AppLog.d("[WebView Cleanup] Clearing %s for %s", cookieName, host)
                // An empty value with Max-Age=0 expires the cookie set on load.
                cookieManager.setCookie(cookieDomain, "$cookieName=; Path=/; Max-Age=0; SameSite=Lax; Secure;")
                cookieManager.flush()
                val remaining = cookieManager.getCookie(cookieDomain)
                // Only whether cookies remain is logged, never their content.
                AppLog.d("[WebView Cleanup] After clear: %s", if (remaining == null) "no cookies left" else "cookies left")
                try {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                } catch (_: Throwable) { }
                webView.stopLoading()
                try {
                    webView.removeJavascriptInterface("VyprBridge")
                } catch (_: Throwable) { }
            }
        }
    }
}
