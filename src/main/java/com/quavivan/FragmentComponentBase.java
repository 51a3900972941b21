package com.quavivan;


import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Fragment-scoped Hilt component. Every fragment injector and entry point listed here is reachable
 * only because it is implemented on this class. Removing one breaks injection for that fragment.
 * The trailing Hilt interfaces provide the default view model factory and the builder for view
 * components attached to fragments. Until their fragments are in the build, their injectors (steer,
 * join group, extra, profile, onboarding, registration and verify) are left off this list.
 */
public abstract class FragmentComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
