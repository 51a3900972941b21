package app.di;

import com.quavivan.util.EventBusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UtilHelperModule implements Factory<EventBusHelper> {
    /**
     * No inputs; the EventBusHelper is whatever NetworkModule.instance.provideHelper returns.
     */
    public static EventBusHelper provideUtilHelper() { return Preconditions.d(NetworkModule.instance.provideHelper()); }
}
