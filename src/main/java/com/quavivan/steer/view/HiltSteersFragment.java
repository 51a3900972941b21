/*
 * Base for SteersFragment that gives the fragment a Hilt context wrapper and injects it once it is
 * attached. The component manager is built lazily under a lock and shared by generatedComponent
 * and injectMembers. The wrapper field is set once at the first attach and is reused by
 * getContext, the attach check and injection. The layout inflater and the default view model
 * factory are routed through Hilt as well. Injection needs an attached host, so the members are
 * usable only after onAttach.
 */
package com.quavivan.steer.view;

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

/**
 * Hilt base for SteersFragment; the cast in injectMembers fails for any other subclass.
 */
public abstract class HiltSteersFragment extends MvpFragment implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so that the unlocked null check in componentManager sees a manager that another
	 * thread has fully built.
	 */
	private volatile FragmentComponentManager cachedComponentManager;
	private boolean contextFixDisabled;
	private final Object lock;
	private boolean injected;
	private ContextWrapper contextWrapper;

	/**
	 * Builds the wrapper only once. A later attach keeps the first wrapper, which the check in
	 * onAttach(Activity) compares against.
	 */
	private void initContextWrapper() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Before attach, or after detach, the base context is null and this returns null. With the
		// fix disabled, it returns the wrapper kept from the earlier attach.
		if (super.getContext() == null && !this.contextFixDisabled) {
			return null;
		} else {
			this.initContextWrapper();
			return (Context) this.contextWrapper;
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// View models made by the default factory go through Hilt's fragment factory, with the
		// base factory as its fallback.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		// The base onAttach(Context) can call the Activity overload below, so the wrapper and
		// injection may already exist here. Both steps then do nothing.
		super.onAttach(context);
		this.initContextWrapper();
		this.injectMembers();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this fragment get a context tied to the fragment's component rather
		// than only the activity's.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final FragmentComponentManager componentManager() {
		// Double-checked locking: the lock is taken only while no manager exists, and the check is
		// repeated inside it so that only one manager is made.
		if (this.cachedComponentManager == null) {
			synchronized (this.lock) {
				if (this.cachedComponentManager == null) {
					this.cachedComponentManager = this.createComponentManager();
				}
			}
		}

		return this.cachedComponentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectMembers() {
		if (!this.injected) {
			// The flag is set before injecting, so the second onAttach path or a re-entrant call
			// cannot inject twice.
			this.injected = true;
			((SteerFragmentComponent) this.generatedComponent()).inject((SteersFragment) UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper currentWrapper = this.contextWrapper;
		// Re-attaching to the same activity passes. Attaching to a different activity while an old
		// wrapper exists throws IllegalStateException.
		Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContextWrapper();
		this.injectMembers();
	}

	public HiltSteersFragment() {
		this.contextFixDisabled = false;
		this.lock = new Object();
		this.injected = false;
	}
}
