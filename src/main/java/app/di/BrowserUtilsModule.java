/*
 * Static BrowserUtils provider that never returns null: checkNotNullFromProvides throws if
 * NetworkModule yields one.
 */
package app.di;

import com.quavivan.util.BrowserUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BrowserUtilsModule implements Factory<BrowserUtils> {
    /**
     * No inputs; the BrowserUtils value comes from NetworkModule.INSTANCE.provideDeviceInfo.
     */
    public static BrowserUtils provideBrowserUtils() { return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceInfo()); }
}
