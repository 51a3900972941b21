package app.di;

import android.content.Context;

import com.bumptech.glide.Glide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GlideModule implements Factory<Glide> {
    /**
     * The given Context goes to NetworkModule.INSTANCE.provideGlide, and the result is typed Glide.
     */
    public static Glide provideGlide(Context application) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGlide(application));
    }
}
