package app.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WorkManagerModule implements Factory<WorkManager> {
    /**
     * WorkManager comes from NetworkModule.INSTANCE.provideWorkManager with the given Context and
     * is not created here.
     */
    public static WorkManager provideWorkManager(Context application) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWorkManager(application));
    }
}
