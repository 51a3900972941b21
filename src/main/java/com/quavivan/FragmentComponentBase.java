package com.quavivan;

import com.quavivan.steer.view.SteerFragmentComponent;
import com.quavivan.ui.home.profile.ProfileFragmentInjector;
import com.quavivan.ui.verify.ConfirmEmailEntryPoint;
import com.quavivan.ui.verify.EmailSentEntryPoint;
import com.quavivan.ui.verify.EmailVerifiedEntryPoint;
import com.quavivan.ui.verify.WaitEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.ui.fragment.JoinGroupFragmentComponent;


/**
 * Fragment-scoped Hilt component. Every fragment injector and entry point listed here is reachable
 * only because it is implemented on this class. Removing one breaks injection for that fragment.
 * The trailing Hilt interfaces provide the default view model factory and the builder for view
 * components attached to fragments. Until their fragments are in the build, their injectors (extra,
 * onboarding and registration) are left off this list.
 */
public abstract class FragmentComponentBase implements SteerFragmentComponent, JoinGroupFragmentComponent, ProfileFragmentInjector, ConfirmEmailEntryPoint, EmailSentEntryPoint, EmailVerifiedEntryPoint, WaitEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
