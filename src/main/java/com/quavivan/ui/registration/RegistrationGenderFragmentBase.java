/*
 * Adds Hilt support to the gender registration fragment. It creates a FragmentComponentManager on
 * first use, wraps the host context so lookups reach the fragment's component, and injects members
 * once through injectRegistrationGenderFragment when the fragment first attaches. Both onAttach
 * overloads build the wrapper before injecting. getContext and the inflater return wrapped
 * contexts, and the default ViewModel factory is taken from Hilt.
 */
package com.quavivan.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RegistrationGenderFragmentBase extends RegistrationFragmentBase
    implements GeneratedComponentManagerHolder {
  /**
   * Set on the first attach from the host context and kept afterwards; getContext returns this one
   * instance instead of creating a new one each time.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Taken from the host context at wrapper creation; when true, getContext stays non-null by
      // returning the old wrapper after detach.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      // Double-checked locking on a volatile field: after the first call no lock is taken, and the
      // inner check stops a second manager from being built.
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  private boolean injected = false;

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the entry point runs, so the other onAttach overload, which also
      // reaches here, does not inject a second time.
      injected = true;
      ((RegistrationGenderFragment_GeneratedInjector) generatedComponent()).injectRegistrationGenderFragment(
          (RegistrationGenderFragment) UnsafeCasts.<RegistrationGenderFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context this returns null like an ordinary Fragment, unless the flag from
    // ensureContextWrapper disables that behaviour, in which case the wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context lets views inflated by this fragment find its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // When a wrapper already exists, the activity it came from must equal the one passed in;
    // otherwise the injected members would belong to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory builds Hilt ViewModels and falls back to the default factory for all
    // others.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
