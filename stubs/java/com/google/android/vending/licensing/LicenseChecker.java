/*
 * Stand-in for Google Play Licensing (LVL, com.google.android.vending.licensing), which has no Maven
 * artifact; not part of the app. Only the members the app's util/LicenseChecker calls. It never asks
 * the Play Store: every check is refused with NOT_LICENSED.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    /** The app's hook: receives the signed response data and its signature of a licensed answer. */
    public interface ResponseDataListener {
        void a(String data);

        void b(String signature);
    }

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void setResponseDataListener(ResponseDataListener listener) {
    }

    /** Always answers NOT_LICENSED, on the calling thread. */
    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        callback.onNotLicensed(Policy.NOT_LICENSED);
    }

    public synchronized void onDestroy() {
    }
}
