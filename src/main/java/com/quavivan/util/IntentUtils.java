package com.quavivan.util;

import android.content.Intent;

public final class IntentUtils {
    /** The intent with its extras, for logs. */
    public static String toLogString(Intent intent) {
        return intent == null ? "null" : intent + " extras:" + intent.getExtras();
    }
}
