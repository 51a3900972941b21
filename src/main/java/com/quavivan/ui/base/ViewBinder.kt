/*
 * Keeps a fragment's view binding and clears it when the fragment's view lifecycle reaches
 * ON_DESTROY. initBinding stores the binding, observes the view lifecycle, runs the optional
 * onBound callback and returns the root view for the fragment to use as its view, so it needs the
 * fragment's view lifecycle owner to be available.
 */
package com.quavivan.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding as BindingHolder

class ViewBinder<T : BindingHolder>
    : BindingInitializer<T>, LifecycleEventObserver {

    /**
     * Non-null only between initBinding and the view's ON_DESTROY; callers must handle null after
     * that.
     */
    var binding: T? = null
    private lateinit var lifecycle: Lifecycle
    private var fragmentName: String? = null

    override fun initBinding(
        binding: T,
        fragment: Fragment,
        onBound: ((T) -> Unit)?
    ): View {
        this.binding = binding

        // Lifecycle management
        lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Observing the view lifecycle rather than the fragment's own means the binding is dropped
        // each time the view is destroyed, even while the fragment instance survives.
        lifecycle.addObserver(this)

        // Cache values
        fragmentName = fragment::class.java.simpleName

        // Executing initializers
        onBound?.invoke(binding)

        // Return
        return binding.root
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The observer removes itself so a later initBinding on a new view lifecycle
                // starts clean.
                lifecycle.removeObserver(this)
                binding = null
            }
            else -> {}
        }
    }
}
