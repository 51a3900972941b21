/*
 * Static provider for Amplitude that hands both arguments, in order, to
 * NetworkModule.INSTANCE.provideAmplitude and fails with NullPointerException if the result is
 * null.
 */
package app.di;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.quavivan.analytics.service.AmplitudeEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AmplitudeModule implements Factory<Amplitude> {
    public static Amplitude provideAmplitude(Context application, AmplitudeEventLogger analytics) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmplitude(application, analytics));
    }
}
