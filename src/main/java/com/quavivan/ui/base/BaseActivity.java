/*
 * Base for the app's activities that ties event-bus events, navigation, toasts, a delayed progress
 * dialog, screenshot detection and version checks to the activity lifecycle. The bus registration
 * made in onCreate is undone in onDestroy. The resumed flag, true only between onResume and
 * onPause, drives canShowUi, which gates the version check run from onPostResume and the upgrade
 * screen. showProgress and hideProgress toggle progressShown and post work to the main handler, so
 * a hide within 500 ms of a show keeps the dialog from appearing. Every redirect starts the new
 * activity and then finishes this one.
 */
package com.quavivan.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.quavivan.R;
import com.quavivan.appupdate.service.AppUpdateService;
import com.quavivan.common.navigation.provider.NavLocation;
import com.quavivan.data.DataManager;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.data.local.worker.VersionCheckWorker;
import com.quavivan.event.AppQuitEvent;
import com.quavivan.event.BackgroundSessionExpiredEvent;
import com.quavivan.event.FinishIntroEvent;
import com.quavivan.event.UpdateAvailableEvent;
import com.quavivan.steer.network.SteerSyncScheduler;
import com.quavivan.ui.home.HomeActivity;
import com.quavivan.ui.intro.IntroActivity;
import com.quavivan.ui.terms.TermsActivity;
import com.quavivan.ui.upgrade.UpgradeActivity;
import com.quavivan.ui.verify.VerifyActivity;
import com.quavivan.util.ActivityUtils;
import com.quavivan.util.AppUtils;
import com.quavivan.util.AssetsFormatter;
import com.quavivan.util.DialogFactory;
import com.quavivan.util.EventBusHelper;
import com.quavivan.util.ScreenshotObserver;
import com.quavivan.util.ViewUtils;

import app.logging.AppLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends HiltBaseActivity implements BaseView {
    /**
     * These five fields are assigned from outside through BaseActivityFieldInjector and must be
     * set before onCreate, which calls lifecycleRegistrar.register.
     */
    EventBusHelper lifecycleRegistrar;
    PrefsHelper prefs;
    DataManager dataManager;
    SteerSyncScheduler steerSyncer;
    AppUpdateService appUpdateService;
    protected ScreenshotObserver screenshotObserver;
    protected AlertDialog progressDialog;
    /**
     * Main-thread handler that delays the progress dialog by 500 ms and the upgrade screen by 1000
     * ms, and carries posted dismissals.
     */
    protected Handler handler = AppUtils.getMainHandler();
    private boolean resumed = false;
    /**
     * Written by showProgress and hideProgress and read by the delayed showProgressDialog, so it
     * records the latest request rather than whether a dialog is on screen.
     */
    private boolean progressShown = false;

    /**
     * Runs from onPostResume, after onResume has set resumed, so canShowUi can pass here.
     */
    private void checkVersion() {
        // When the check is not due or the UI cannot be shown, nothing is enqueued and only a
        // verbose log is written.
        if (canShowUi() && prefs.isUpgradeCheckDue()) {
            VersionCheckWorker.enqueue(this);
            return;
        }
        AppLog.verbose("Version check not needed yet");
    }

    private void onScreenshotCaptured(String path) {
        AppLog.verbose("Screenshot captured: %s, checking for notify...", path);
        // Paths containing .pending are only logged; any other path is recorded through
        // dataManager.appendScreenshot.
        if (!path.contains(".pending")) {
            AppLog.info("Screenshot captured: %s!!", path);
            dataManager.appendScreenshot();
        }
    }

    /**
     * The field is cleared after dismissing so the next showProgressDialog builds a fresh dialog;
     * with no dialog a call does nothing, which lets onDestroy and the posted dismissal both run
     * it.
     */
    private void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }
    }

    private void showProgressDialog(int messageRes) {
        AppLog.verbose("showProgress(2) progressShown:%s", progressShown);
        // A hideProgress during the 500 ms delay has reset progressShown, so no dialog is built;
        // otherwise any existing dialog is dismissed first so only one is kept.
        if (progressShown) {
            dismissProgressDialog();
            (progressDialog = DialogFactory.createProgressDialog(getActivity(), messageRes)).show();
            return;
        }
        AppLog.debug("Not showing progress - shown is false");
    }

    private void showUpgrade(UpdateAvailableEvent event) {
        if (canShowUi()) {
            AppLog.debug("Showing version upgrade screen with canShowUi(%s) on: %s", canShowUi(), this);
            // The sticky event is removed before the upgrade activity starts, so activities that
            // register later do not receive it again; when canShowUi is false it stays sticky.
            lifecycleRegistrar.removeStickyEvent(event);
            startActivity(UpgradeActivity.createIntent(this, event.isForced(), event.getPlayUrl()));
        }
    }

    private void displayToast(CharSequence text, int duration) {
        Toast toast = Toast.makeText(getActivity(), text, duration);
        // Durations 0 and 1 are passed through makeText alone; only larger values are set again
        // with setDuration.
        if (duration > 1) {
            toast.setDuration(duration);
        }
        toast.show();
    }

    protected void setScreenshotDetection(boolean enabled) {
        if (enabled) {
            // The observer is built once and reused: each enable registers it again, and disabling
            // only unregisters it, keeping the instance for the next enable.
            if (screenshotObserver == null) {
                BaseActivity activity = this;
                screenshotObserver = new ScreenshotObserver(AppUtils.getMainHandler(), getContentResolver(), path -> activity.onScreenshotCaptured(path));
            }
            screenshotObserver.register(this);
            return;
        }
        ScreenshotObserver observer = screenshotObserver;
        if (observer != null) {
            observer.unregister();
        }
    }

    /**
     * A missing boolean extra reads as false, a missing int as 0 and a missing string as null.
     */
    protected boolean getBooleanExtra(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    protected int getIntExtra(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    protected String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * Subclasses returning true ignore session expiry, are finished on FinishIntroEvent and run an
     * update check after navigateToIntro.
     */
    protected boolean isIntroFlow() {
        return false;
    }

    /**
     * True only while resumed and not finishing; checkVersion, showUpgradeScreen and showUpgrade
     * all test it.
     */
    protected boolean canShowUi() {
        return !isFinishing() && resumed;
    }

    /**
     * finish runs right after startActivity, so the caller's code after a redirect still executes
     * on a finishing activity.
     */
    protected void redirectTo(Intent intent) {
        AppLog.info("Redirecting to %s", intent);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToIntro() {
        redirectTo(IntroActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (isIntroFlow()) {
            appUpdateService.checkForUpdates();
        }
    }

    public void showToast(int messageRes, int duration) {
        showToast(getString(messageRes), duration);
    }

    public void showToast(CharSequence text) {
        showToast(text, 0);
    }

    /**
     * Logs, then shows the toast through runOnUiThread, so it may be called from any thread.
     */
    public void showToast(CharSequence text, int duration) {
        AppLog.info("Toast: %s", text);
        BaseActivity activity = this;
        runOnUiThread(() -> activity.displayToast(text, duration));
    }

    @Override
    public void showError(String message) {
        // Hides progress first so a pending delayed dialog is not shown alongside the error
        // dialog.
        hideProgress();
        DialogFactory.createErrorDialog(this, message).show();
    }

    @Override
    public void showProgress(int messageRes) {
        AppLog.verbose("showProgress(1) progressShown:%s", progressShown);
        ViewUtils.hideKeyboard(getActivity());
        progressShown = true;
        BaseActivity activity = this;
        // The keyboard is hidden at once, but the dialog appears only after 500 ms, so an
        // operation that calls hideProgress sooner never shows it.
        handler.postDelayed(() -> activity.showProgressDialog(messageRes), 500L);
    }

    @Override
    public void navigateToHome() {
        // Home clears the activities above it and, unlike the intro path, always triggers an
        // update check.
        redirectTo(HomeActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        appUpdateService.checkForUpdates();
    }

    @Override
    public NavLocation getLocation() {
        return NavLocation.DEFAULT;
    }

    @Override
    public void hideProgress() {
        progressShown = false;
        BaseActivity activity = this;
        // The flag reset stops a show still waiting on its delay, and the posted dismissal removes
        // a dialog already shown.
        handler.post(() -> activity.dismissProgressDialog());
    }

    @Override
    public void navigateTo(NavLocation location, String s) {
        AppLog.info("navigateTo(%s, %s)", location, s);
        // Only TERMS and the three email locations redirect; the string argument is only logged,
        // and any other location leaves this activity open.
        switch (location) {
            case TERMS:
                redirectTo(TermsActivity.createIntent(this));
                return;
            case EMAIL_CONFIRM:
            case EMAIL_SENT:
            case EMAIL_THANKS:
                redirectTo(VerifyActivity.intentFor(this));
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppQuit(AppQuitEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        AppLog.verbose("Creating: %s", AssetsFormatter.describeIntent(getIntent()));
        super.onCreate(bundle);
        lifecycleRegistrar.register(this);
    }

    @Override
    protected void onDestroy() {
        // hideProgress resets the flag so a delayed show does nothing, and the direct dismissal
        // removes the dialog now because the posted dismissal may run after destruction.
        hideProgress();
        dismissProgressDialog();
        lifecycleRegistrar.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpired(BackgroundSessionExpiredEvent event) {
        // Intro screens ignore expiry. Other screens clear prefs with login kept when an API token
        // exists, show the login-again toast only if the event asks, then redirect to intro.
        if (isIntroFlow()) {
            return;
        }
        if (prefs.getHasApiToken()) {
            prefs.clearPreservingLogin();
        }
        if (event.getShowMessage()) {
            showToast(R.string.login_again);
        }
        navigateToIntro();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishIntroActivities(FinishIntroEvent event) {
        if (isIntroFlow()) {
            AppLog.verbose("Finishing intro activity: %s", getActivity());
            ActivityUtils.finishActivity(getActivity());
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        checkVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ScreenshotObserver observer = screenshotObserver;
        // The screenshot observer gets the permission result first; when it reports handling it,
        // the superclass is not called.
        if (observer != null && observer.handlePermissionResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detection is switched off on each stop and resumes only when
        // setScreenshotDetection(true) is called again.
        setScreenshotDetection(false);
    }

    @Override
    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showProgress() {
        showProgress(R.string.please_wait);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void showMessageRes(int msgId) {
        showProgress(msgId);
    }

    @Override
    public void showErrorRes(int msgId) {
        showToast(msgId);
    }

    /**
     * Does nothing here; the screens that go on to Home once the terms are agreed override it.
     */
    @Override
    public void openHomeAfterTerms() {
    }

    @Override
    public android.content.Context getViewContext() {
        return this;
    }

    @Override
    public void navigateToStart() {
        navigateToIntro();
    }

    public void syncSteers() {
        steerSyncer.enqueueOneTime();
    }

    /**
     * Being sticky, an update event posted before this activity registered is delivered on
     * registration. It is ignored here while the UI cannot be shown, and canShowUi is tested again
     * inside showUpgrade after the 1000 ms delay because the activity may pause meanwhile.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showUpgradeScreen(UpdateAvailableEvent event) {
        AppLog.debug("Calling version upgrade screen with canShowUi(%s) on: %s", canShowUi(), this);
        if (!canShowUi()) {
            return;
        }
        BaseActivity activity = this;
        handler.postDelayed(() -> activity.showUpgrade(event), 1000L);
    }

    abstract class ServerConfig extends BaseDialogFragment {}
}
