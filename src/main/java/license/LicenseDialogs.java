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
}
