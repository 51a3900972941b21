package app.di;

import com.quavivan.util.BrowserUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BrowserUtilsModule implements Factory<BrowserUtils> {
    /**
     * No inputs; the BrowserUtils value comes from NetworkModule.instance.provideDeviceInfo.
     */
    public static BrowserUtils provideBrowserUtils() { return Preconditions.d(NetworkModule.instance.provideDeviceInfo()); }
}
