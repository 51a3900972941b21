/*
 * Shows one steer in a WebView for a presenter that supplies either base64-encoded HTML or a
 * predict URL. onCreate binds the views, attaches this activity as the presenter's view and asks
 * it to load the steer whose id comes from the launch intent. loadHtml and loadPredictUrl each
 * install their own WebViewClient and expose the activity to page script as VyprBridge. Its bridge
 * methods hand results back to the presenter or close the screen, and onSteerComplete records the
 * answer in the view model before finishing.
 */
package com.quavivan.steer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.ButterKnife
import com.quavivan.AppConfig
import com.quavivan.R
import com.quavivan.steer.viewmodel.SteersViewModel
import com.quavivan.util.AssetsFormatter
import com.quavivan.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import app.logging.AppLog

@AndroidEntryPoint
class SteerActivity : SteerBaseActivity(), SteerView {
    @Inject
    lateinit var presenter: SteerPresenter

    private val viewModel: SteersViewModel by viewModels()

    /**
     * These getters read the extras set by createIntent and re-read the intent on every access.
     */
    private val steerId: Int
        get() = getIntExtra("SteerId")

    private val steerListPosition: Int
        get() = getIntExtra("SteerListPosition")

    private val steerClickedDateTime: String
        get() = getStringExtra("SteerClickedDateTime")

    @BindView(R.id.webView)
    lateinit var steerWebView: WebView

    override fun canShowUi(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.info(
            "Showing steer: %s",
            AssetsFormatter.describeIntent(getIntent()),
        )

        val v = ViewUtils.inflateLayout(R.layout.activity_steer, this)
        setContentView(v)
        // Binding must follow setContentView so steerWebView is found in the inflated layout
        // before any load callback uses it.
        ButterKnife.bind(this)

        // The view is attached before loading so that results of loadSteer can reach this
        // activity.
        presenter.attachView(this)

        presenter.loadSteer(steerId)
    }

    override fun onStart() {
        super.onStart()

        setScreenshotDetection(true)
    }

    /**
     * Called from page script on a WebView thread, not the main thread; a null response is passed
     * on as an empty string.
     */
    @JavascriptInterface
    fun steerComplete(steerResponseJson: String?) {
        presenter.continueClicked(activity, steerId, steerResponseJson ?: "")
    }

    @JavascriptInterface
    fun closeSteer() {
        AppLog.verbose("closeSteer")
        finish()
    }

    private fun setupWebViewClient() {
        steerWebView.setWebViewClient(object : WebViewClient() {
            // Serves a locally cached copy of an http resource when one is available.
            private fun serveCached(url: String): WebResourceResponse? {
                // Returning null lets the WebView load the URL normally, which happens for any URL
                // whose text lacks "http".
                if (!url.contains("http")) {
                    return null
                }

                // A null cache file from AppConfig also means no interception.
                val cacheFile = AppConfig.getCacheFile(activity, url) ?: return null
                when {
                    // An empty file is deleted instead of served; this request falls through to a
                    // normal load, and later requests find no file.
                    cacheFile.exists() && cacheFile.length() == 0L -> {
                        AppLog.warn("Cached file is 0 bytes; deleting: %s (%s)", url, cacheFile)
                        cacheFile.delete()
                    }
                    !cacheFile.exists() -> AppLog.verbose("No cached version for: %s", url)
                    else -> {
                        try {
                            AppLog.verbose(
                                "Returning cached response for: %s (%d bytes)",
                                url,
                                cacheFile.length(),
                            )
                            // Every cached resource is labelled as UTF-8 HTML, whatever its URL.
                            return WebResourceResponse(
                                "text/html; charset=utf-8",
                                "utf-8",
                                FileInputStream(cacheFile),
                            )
                        } catch (e: IOException) {
                            // If the file cannot be opened it is removed and null is returned, so
                            // the WebView fetches the URL itself.
                            AppLog.warn(e, "Failed to serve cached file: %s", cacheFile)
                            cacheFile.delete()
                        }
                    }
                }

                return null
            }

            override fun onPageFinished(view: WebView, url: String) {
                AppLog.verbose("Page loading finished")
                presenter.logSteerDisplayed()
            }

            // Both overloads are overridden, the string one and the WebResourceRequest one, and
            // both route to serveCached.
            override fun shouldInterceptRequest(
                view: WebView,
                url: String,
            ): WebResourceResponse? {
                return serveCached(url)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest,
            ): WebResourceResponse? {
                return serveCached(request.url.toString())
            }
        })
    }

    private fun setupPredictWebViewClient() {
        steerWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                AppLog.verbose("Page loading finished")
                // Once the predict page has loaded, its setWebViewType function is called with
                // 'android'; the page must define it.
                view.loadUrl("javascript:window.setWebViewType('android');")
                presenter.logSteerDisplayed()
            }
        })
    }

    private fun setupChromeClient() {
        steerWebView.setWebChromeClient(ConsoleChromeClient())
    }

    /**
     * Only JavaScript is switched on here; cache mode and DOM storage keep their defaults, unlike
     * the predict path.
     */
    private fun configureWebSettings(): WebSettings {
        val s = steerWebView.settings
        s.setJavaScriptEnabled(true)
        return s
    }

    private fun initWebView() {
        configureWebSettings()
        setupWebViewClient()
        setupChromeClient()
        // The activity itself is exposed as VyprBridge, so its @JavascriptInterface methods are
        // callable from the page.
        steerWebView.addJavascriptInterface(this, "VyprBridge")
        steerWebView.settings.setTextZoom(110)
    }

    override fun loadHtml(html: String, baseUrl: String) {
        // Malformed base64 makes Base64.decode throw IllegalArgumentException before the WebView
        // is set up.
        val decodedHtml = String(Base64.decode(html, Base64.DEFAULT), Charsets.UTF_8)
        initWebView()
        // The base URL resolves relative links in the HTML, and those requests then pass through
        // serveCached.
        steerWebView.loadDataWithBaseURL(
            baseUrl, decodedHtml, "text/html; charset=utf-8", "utf-8", null
        )
    }

    override fun onSteerComplete() {
        AppLog.verbose("completeSteer")

        // Uses the three intent extras to record the answer before the activity closes.
        viewModel.recordSteerAnswered(steerId, steerListPosition, steerClickedDateTime)

        finish()
    }

    override fun loadPredictUrl(predictUrl: String?) {
        setupPredictWebViewClient()
        setupChromeClient()

        steerWebView.settings.setJavaScriptEnabled(true)
        // Predict pages bypass the HTTP cache and may use DOM storage, unlike the HTML path.
        steerWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        steerWebView.settings.domStorageEnabled = true

        steerWebView.addJavascriptInterface(this, "VyprBridge")
        steerWebView.settings.setTextZoom(110)

        // A null URL leaves the WebView empty, even though its clients and bridge are already
        // installed.
        predictUrl?.let { steerWebView.loadUrl(it) }
    }

    @JavascriptInterface
    fun completePredictSteer() {
        AppLog.verbose("closePredictSteer")
        // Unlike steerComplete, no response JSON is passed, only the steer id.
        presenter.continueClickedForPredictSteer(activity, steerId)
    }

    companion object {
        /**
         * The extra keys here must match those read by the steerId, steerListPosition and
         * steerClickedDateTime getters.
         */
        fun createIntent(
            context: Context,
            steerId: Int,
            steerListPosition: Int,
            steerClickedTime: String,
        ): Intent {
            val intent = Intent(context, SteerActivity::class.java)

            intent.putExtra("SteerId", steerId)
            intent.putExtra("SteerListPosition", steerListPosition)
            intent.putExtra("SteerClickedDateTime", steerClickedTime)

            return intent
        }
    }
}
