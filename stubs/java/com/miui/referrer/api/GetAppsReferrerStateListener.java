/*
 * Stand-in for Xiaomi's GetApps install-referrer API (not served here); not part of the app. The
 * AppsFlyer SDK names this listener in a class it loads at start-up, which a JVM can't load without
 * it. The store itself isn't here, so nothing calls it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
