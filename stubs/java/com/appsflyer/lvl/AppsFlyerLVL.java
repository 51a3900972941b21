/*
 * Stand-in for AppsFlyer's Play licensing module (com.appsflyer:lvl, not served here); not part of the
 * app. The AppsFlyer SDK makes its listener at start-up, which a JVM can't load without this class.
 * Play licensing can't be had, so every check fails.
 */
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String data, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Play licensing can't be reached"));
    }
}
