package license;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quavivan.R;

/**
 * The dialog shown when the licence check refuses: quit, or retry the check. With allowSkip the
 * dialog may also be cancelled (back, touch outside), which runs onCancel.
 */
public class LicenseDialogs {
    public static final LicenseDialogs instance = new LicenseDialogs();

    public Dialog showLicenseCheck(Context context, boolean allowSkip, Runnable onQuit, Runnable onCancel, Runnable onRetry) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.license_title)
                .setMessage(R.string.license_message)
                .setCancelable(allowSkip)
                .setOnCancelListener(dialog -> onCancel.run())
                .setNegativeButton(R.string.quit, (dialog, which) -> onQuit.run())
                .setPositiveButton(R.string.license_retry, (dialog, which) -> onRetry.run())
                .create();
    }

    /**
     * Shown on the home tabs when a sync finds the licence refused: get the app from Google Play.
     * Without allowSkip the dialog can only be left through its buttons.
     */
    public static Dialog createGooglePlayDownloadDialog(Context context, boolean allowSkip, Runnable onDownload, Runnable onQuit) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.license_title)
                .setMessage(R.string.license_google_play_message)
                .setCancelable(allowSkip)
                .setOnCancelListener(dialog -> onQuit.run())
                .setNegativeButton(R.string.quit, (dialog, which) -> onQuit.run())
                .setPositiveButton(R.string.license_google_play, (dialog, which) -> onDownload.run())
                .create();
    }
}
