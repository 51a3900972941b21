/*
 * Builds the app's plain AlertDialogs: a message-only wait dialog, and an error dialog with a
 * fixed title and an OK button.
 */
package com.quavivan.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.quavivan.R;

public final class DialogFactory {
    /**
     * Not cancelable, so back presses and outside taps leave it showing until the caller dismisses
     * it.
     */
    public static AlertDialog createProgressDialog(Context context, int messageRes) {
        return new AlertDialog.Builder(context).setMessage(messageRes).setCancelable(false).create();
    }

    public static Dialog createErrorDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, null)
                .create();
    }
}
