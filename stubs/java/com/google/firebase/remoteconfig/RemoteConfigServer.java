/*
 * Stand-in for the Remote Config server (see FirebaseRemoteConfig); not part of the app. It holds the
 * values published for the app: a test or the start puts them here before the App starts, and a fetch
 * takes them. With none put, the server can't be reached and a fetch fails.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigServer {
    private static final Map<String, String> values = new HashMap<>();

    private RemoteConfigServer() {
    }

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    /** Takes every value off the server again. */
    public static synchronized void clear() {
        values.clear();
    }

    static synchronized Map<String, String> fetch() throws FirebaseRemoteConfigException {
        if (values.isEmpty()) {
            throw new FirebaseRemoteConfigException("The Remote Config server can't be reached");
        }
        return new HashMap<>(values);
    }
}
