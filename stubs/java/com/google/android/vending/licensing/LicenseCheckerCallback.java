/* Stand-in for Google Play Licensing (see LicenseChecker); the callback under the names the app calls. */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void onLicensed(int reason);

    void onNotLicensed(int reason);

    void onApplicationError(int errorCode);
}
