/* Stand-in for the LaunchDarkly Android SDK (see com.launchdarkly.sdk.LDContext): no flag ever arrives. */
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;

public final class LDClient {
    private static LDClient instance;
    private LDContext context;

    private LDClient(LDContext context) {
        this.context = context;
    }

    /** Starts the client; the service can't be reached, so this returns without flags. */
    public static synchronized LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        instance = new LDClient(context);
        return instance;
    }

    /** The client init made, or null before init. */
    public static synchronized LDClient get() {
        return instance;
    }

    public void identify(LDContext context) {
        this.context = context;
    }

    /** The listener would be told of changes; none come. */
    public void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
    }

    public String stringVariation(String flagKey, String defaultValue) {
        return defaultValue;
    }
}
