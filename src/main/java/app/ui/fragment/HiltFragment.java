/*
 * Base fragment that connects a JoinGroupFragment to Hilt. On attach it builds a context wrapper
 * from the host context once, then injects the fragment through JoinGroupFragmentComponent once;
 * both attach overloads follow that order. componentManager lazily creates the
 * FragmentComponentManager under a lock, and generatedComponent reads through it. getContext and
 * onGetLayoutInflater hand out Hilt wrappers instead of the raw host context, and the default
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quavivan.ui.home.HomeTabFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends HomeTabFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once and reused; onAttach(Activity) compares its activity against a new host to
     * catch reattachment elsewhere.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * Sampled when the wrapper is created; while false, a fragment whose base context is null
     * reports a null context.
     */
    private boolean contextFixDisabled = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Called at most once per instance, from inside componentManager's lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before calling inject, so a failing inject is not retried on a later attach.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((JoinGroupFragmentComponent) generatedComponent()).inject((JoinGroupFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the unlocked test avoids locking after creation, and the second test
        // under the lock keeps two threads from each creating a manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the flag is true, a detached fragment still returns the wrapper created earlier.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws with this message when an existing wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context wrapper tied to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads call the same two steps; the injected flag keeps injection to one
        // call when both run for one attach.
        ensureContextWrapper();
        injectOnce();
    }
}
