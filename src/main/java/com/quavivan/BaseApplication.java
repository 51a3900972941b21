/*
 * Application base that builds the Hilt singleton component on demand and injects App's fields
 * once, at the start of onCreate.
 */
package com.quavivan;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
   /**
    * Guards injectIfNeeded so that App's fields are injected at most once per application
    * instance.
    */
   private boolean injected = false;
   private final ApplicationComponentManager appComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
         // The manager calls this supplier to build the component, and the context module wraps
         // this application so that bindings can reach its context.
         return DaggerHiltAppComponent.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
      }
   });

   @Override
   public final ApplicationComponentManager componentManager() {
      return this.appComponentManager;
   }

   protected void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before inject runs, so a call that throws is not retried later. Both
         // casts need the component to implement AppInjector and this object to be an App at
         // runtime.
         this.injected = true;
         ((AppInjector)this.generatedComponent()).inject((App)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection comes before super.onCreate, so the fields are already set when the rest of
      // onCreate runs, including code in an overriding subclass.
      this.injectIfNeeded();
      super.onCreate();
   }
}
