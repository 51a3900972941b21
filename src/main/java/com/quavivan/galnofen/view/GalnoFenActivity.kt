/*
 * Hosts a Compose screen tree on the predict background and owns one WebView at a time for the web
 * part of the flow. prepareWebView destroys the earlier view and resets the page-loaded flag, so
 * it is meant to run before createWebView. The web app reports its load through setPageLoaded, and
 * back handling reads that flag through canGoBackInWeb. The steer passed into createIntent is read
 * back from the intent when the page asks for camera or microphone access. UI commands end in
 * toasts, a log line or finish().
 */
package com.quavivan.galnofen.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.galnofen.module.GalnoFenModule
import com.quavivan.steer.model.Steer
import com.quavivan.steer.view.SteerPresenter
import com.quavivan.util.compose.EdgeToEdgeScreen
import com.quavivan.util.showToast
import com.quavivan.vypops.navigation.argument.VyPopsIntentIdentifiers
import command.ErrorCommand
import command.UiCommand
import command.UnknownDestinationCommand
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.AppLog
import steer.STEER_CLICKED_TIME_KEY
import steer.STEER_POSITION_KEY

@Composable
fun activity(): GalnoFenActivity {
    // Throws ClassCastException when LocalContext is not a GalnoFenActivity.
    return LocalContext.current as GalnoFenActivity
}

/**
 * Hosts the video steer: its screens on the predict background, and the WebView its web app runs
 * in, which may use the camera and microphone the permissions screen asked for.
 */
@AndroidEntryPoint
class GalnoFenActivity : GalnoFenBaseActivity(), NavigationDestination {
    @Inject
    lateinit var presenter: SteerPresenter

    /**
     * Holds the view last returned by createWebView so prepareWebView can destroy it; it is null
     * before the first creation and after a reset.
     */
    private var webView: WebView? = null

    // Set by the web app through VyprBridge; from then on it handles back presses itself.
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EdgeToEdgeScreen(colorResource(R.color.predict_background)) {
                GalnoFenModule()
            }
        }
    }

    /** Drops the WebView of an earlier web screen, so the next one starts unloaded. */
    fun prepareWebView() {
        // Until the new page reports that it has loaded, canGoBackInWeb returns false and back
        // presses stay native.
        pageLoaded = false
        webView?.destroy()
        webView = null
    }

    fun createWebView(context: Context): WebView {
        val view = WebView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The cache is not used, so every load fetches the page again from the network.
        view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Lets the page start audio or video without a tap.
        view.settings.mediaPlaybackRequiresUserGesture = false
        // Text is drawn at 110% of the default size.
        view.settings.textZoom = 110
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                AppLog.verbose("Page loading finished")
                // This runs after every finished page, so each page loaded in this view is told it
                // runs on Android.
                view.loadUrl("javascript:window.setWebViewType('android');")
            }
        }
        view.webChromeClient = object : WebChromeClient() {
            // The app holds camera and microphone (permissions screen); the steer's own web app records
            // through them, and only those two are granted.
            override fun onPermissionRequest(request: PermissionRequest) {
                val capture = request.resources.filter {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }
                // Reads back the steer that createIntent stored; as? yields null if the extra is
                // missing or is another type.
                val steer = intent.getSerializableExtra(VyPopsIntentIdentifiers.SteerKey.name) as? Steer
                if (capture.isEmpty() || request.origin.host != Uri.parse(steer?.webviewUrl ?: "").host) request.deny()
                else request.grant(capture.toTypedArray())
            }
        }
        // Kept so the next prepareWebView call can destroy this view.
        webView = view
        return view
    }

    fun setPageLoaded(loaded: Boolean) {
        pageLoaded = loaded
    }

    /**
     * True once the web app has reported its load, meaning back presses should be handed to the
     * page.
     */
    fun canGoBackInWeb(): Boolean = pageLoaded

    /**
     * Returning false reports every command as not handled here.
     */
    override fun handleCommand(command: UiCommand): Boolean = false

    override fun showMessage(anyMessage: Any) {
        showToast(anyMessage)
    }

    override fun handleUnknownDestination(command: UnknownDestinationCommand) {
        AppLog.log(Log.WARN, null, null, "handleUnknownDestination(command:$command) in $this")
    }

    override fun showErrorDialog(cmd: ErrorCommand) {
        showToast(cmd.message)
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * No progress UI is shown; both arguments are ignored.
     */
    override fun showProgress(show: Boolean, anyMessage: Any) {}

    companion object {
        /**
         * The steer goes in as an extra that onPermissionRequest later reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, steer: Steer, position: Int, dateTime: String): Intent =
            Intent(context, GalnoFenActivity::class.java)
                .putExtra(VyPopsIntentIdentifiers.SteerKey.name, steer)
                .putExtra(STEER_POSITION_KEY, position)
                .putExtra(STEER_CLICKED_TIME_KEY, dateTime)
    }
}
