/* Stand-in for the LaunchDarkly Android SDK (see LDContext). */
package com.launchdarkly.sdk;

import java.util.HashMap;
import java.util.Map;

public final class ContextBuilder {
    private final String key;
    private String kind = "user";
    private boolean anonymous;
    private final Map<String, String> attributes = new HashMap<>();

    ContextBuilder(String key) {
        this.key = key;
    }

    public ContextBuilder kind(String kind) {
        this.kind = kind;
        return this;
    }

    public ContextBuilder anonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public ContextBuilder set(String attribute, String value) {
        // Here "kind" or "key" is stored in the map, whereas LaunchDarkly sets the built-in
        // property instead.
        attributes.put(attribute, value);
        return this;
    }

    public LDContext build() {
        return new LDContext(key, kind, anonymous, new HashMap<>(attributes));
    }
}
