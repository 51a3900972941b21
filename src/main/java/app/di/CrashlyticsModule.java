/*
 * Static provider for FirebaseCrashlytics; checkNotNullFromProvides makes a null from
 * NetworkModule throw NullPointerException instead of reaching callers.
 */
package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CrashlyticsModule implements Factory<FirebaseCrashlytics> {
    /**
     * No inputs; the FirebaseCrashlytics value comes from NetworkModule.INSTANCE.provideFirebaseCrashlytics.
     */
    public static FirebaseCrashlytics provideCrashlytics() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirebaseCrashlytics());
    }
}
