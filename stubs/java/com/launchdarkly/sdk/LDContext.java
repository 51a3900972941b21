/*
 * Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk is not
 * served here); not part of the app. Only the members the app calls. Its service can't be reached:
 * every flag answers its default.
 */
package com.launchdarkly.sdk;

import java.util.Map;

public final class LDContext {
    private final String key;
    private final String kind;
    private final boolean anonymous;
    private final Map<String, String> attributes;

    LDContext(String key, String kind, boolean anonymous, Map<String, String> attributes) {
        this.key = key;
        this.kind = kind;
        this.anonymous = anonymous;
        this.attributes = attributes;
    }

    public static ContextBuilder builder(String key) {
        return new ContextBuilder(key);
    }

    public String getKey() {
        return key;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** The attribute's value, or null. */
    public String getValue(String attribute) {
        return attributes.get(attribute);
    }
}
