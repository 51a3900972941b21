/* Stand-in for the LaunchDarkly Android SDK (see com.launchdarkly.sdk.LDContext). */
package com.launchdarkly.sdk.android;

public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
