/*
 * Static EventBusHelper provider; checkNotNullFromProvides turns a null from NetworkModule into a
 * NullPointerException.
 */
package app.di;

import com.quavivan.util.EventBusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UtilHelperModule implements Factory<EventBusHelper> {
    /**
     * No inputs; the EventBusHelper is whatever NetworkModule.INSTANCE.provideEventBusHelper returns.
     */
    public static EventBusHelper provideUtilHelper() { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEventBusHelper()); }
}
