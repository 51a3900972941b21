package app.di;

import android.content.Context;

import com.quavivan.data.local.PrefsHelper;
import com.quavivan.util.LicenseChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrefsUtilModule implements Factory<LicenseChecker> {
    /**
     * Both arguments go, in order, to provideLicenseChecker, and the result is typed
     * LicenseChecker.
     */
    public static LicenseChecker provideLicenseChecker(Context context, PrefsHelper sessionManager) { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLicenseChecker(context, sessionManager)); }
}
