/*
 * Passes the Context to a NetworkModule provider and returns its AnalyticsTracker, throwing
 * NullPointerException on null.
 */
package app.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsTrackerModule implements Factory<AnalyticsTracker> {
    public static AnalyticsTracker provideAnalyticsTracker(Context application) { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppsFlyer(application)); }
}
