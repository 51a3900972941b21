package app.di;

import com.google.firebase.crashlytics.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CrashlyticsModule implements Factory<a_2> {
    /**
     * No inputs; the a_2 value comes from NetworkModule.instance.provideCrashlytics.
     */
    public static a_2 provideCrashlytics() {
        return Preconditions.d(NetworkModule.instance.provideCrashlytics());
    }
}
