/*
 * Entry point on the singleton component through which App gets its fields injected.
 */
package com.quavivan;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
   topLevelClass = App.class
)
@GeneratedEntryPoint
public interface AppInjector {
   // Called from BaseApplication.injectIfNeeded, which works because SingletonComponentBase
   // implements this interface.
   void inject(App app);
}
