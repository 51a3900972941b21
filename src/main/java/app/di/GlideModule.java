package app.di;

import android.content.Context;

import com.bumptech.glide.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GlideModule implements Factory<b_2> {
    /**
     * The given Context goes to NetworkModule.instance.provideGlide, and the result is typed b_2.
     */
    public static b_2 provideGlide(Context application) {
        return Preconditions.d(NetworkModule.instance.provideGlide(application));
    }
}
