/*
 * Start screen with no UI of its own that checks the license on each resume and then forwards to
 * another screen. The presenter is attached in onCreate and detached in onDestroy. In between it
 * either calls redirectTo with the next screen or calls suggestGooglePlayDownloadOrQuit, whose
 * dialog finishes this activity or reruns the check.
 */
package com.quavivan.ui.start;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.quavivan.R;
import com.quavivan.util.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;

import license.LicenseDialogs;
import app.logging.AppLog;

@AndroidEntryPoint
public class StartActivity extends StartBaseActivity implements StartView {

    // ======================================= Fields ========================================== //

    StartPresenter presenter;

    // ===================================== Base override ===================================== //

    @Override
    protected boolean isIntroFlow() {
        return true;
    }

    @Override
    protected boolean canShowUi() {
        return false;
    }

    @Override
    protected void redirectTo(Intent intent) {
        AppLog.info("Redirecting from StartActivity to %s", intent);
        startActivity(intent);
        // Finish is delayed 1000 ms rather than done at once, and finishSafely turns any exception
        // from finish into a warning log.
        AppUtils.getMainHandler().postDelayed(this::finishSafely, 1000);
    }

    // ===================================== View override ===================================== //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen checks the license
        // again.
        presenter.checkLicense();
        AppLinkData.fetchDeferredAppLinkData(this, null,
                appLinkData -> AppLog.info("Ignoring facebook deep link data: %s", appLinkData));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    // ===================================== Logic override ==================================== //

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Covers every launch from this activity, redirectTo included: there is no enter animation
        // (0), and this activity fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    // ======================================= Listener ======================================== //

    @Override
    public void suggestGooglePlayDownloadOrQuit(boolean allowSkip) {
        AppLog.debug("suggestGooglePlayDownloadOrQuit(allowSkip:%s)", allowSkip);
        // Posted to the UI thread, so the dialog is built there whichever thread calls this
        // method.
        runOnUiThread(() -> showLicenseFailDialog(allowSkip));
    }

    private void showLicenseFailDialog(boolean allowSkip) {
        try {
            // Two callbacks finish this activity and the third reruns the license check; any
            // Throwable is logged and swallowed.
            LicenseDialogs.instance.showLicenseCheck(getViewContext(), allowSkip, this::finish, this::finish, presenter::checkLicense)
                    .show();
        } catch (Throwable t) {
            AppLog.error(t, "Error showing license check alert");
        } finally {
            AppLog.wtfMessage("Showed license fail dialog");
        }
    }

    private void finishSafely() {
        try {
            finish();
        } catch (Exception e) {
            AppLog.warn(e, "Error finishing start Activity");
        }
    }
}
