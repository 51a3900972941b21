/*
 * Exception carrying a string resource id for its message. getLocalizedMessage(Context) resolves
 * that id and returns a fixed placeholder when the context is null. getMessage returns the cause's
 * message when there is a cause, and otherwise the id as a number.
 */
package com.quavivan.ui;

import android.content.Context;

public class LocalizedException extends Exception {

    int strResId;

    public LocalizedException(int strResId) {
        this.strResId = strResId;
    }

    public String getLocalizedMessage(Context context) {
        if (context == null) {
            return "(No Context)";
        }
        return context.getString(strResId);
    }

    @Override
    public String getMessage() {
        if (getCause() != null) {
            return getCause().getMessage();
        }
        return "Localized message: " + strResId;
    }

    public LocalizedException(Throwable cause, int strResId) {
        super(cause);
        this.strResId = strResId;
    }
}
