package com.quavivan;

import com.quavivan.steer.view.SteerFragmentComponent;
import com.quavivan.ui.home.profile.ProfileFragmentInjector;
import com.quavivan.ui.registration.Onboarding2Fragment_GeneratedInjector;
import com.quavivan.ui.registration.Onboarding3Fragment_GeneratedInjector;
import com.quavivan.ui.registration.Onboarding4Fragment_GeneratedInjector;
import com.quavivan.ui.registration.OnboardingFragment_GeneratedInjector;
import com.quavivan.ui.registration.RegEmailFragment_GeneratedInjector;
import com.quavivan.ui.registration.RegLocationFragment_GeneratedInjector;
import com.quavivan.ui.registration.RegNameFragment_GeneratedInjector;
import com.quavivan.ui.registration.RegPaypalFragment_GeneratedInjector;
import com.quavivan.ui.registration.RegistrationGenderFragment_GeneratedInjector;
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
 * components attached to fragments. Until their fragments are in the build, their injectors (extra)
 * are left off this list.
 */
public abstract class FragmentComponentBase implements SteerFragmentComponent, JoinGroupFragmentComponent, ProfileFragmentInjector, Onboarding4Fragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, Onboarding3Fragment_GeneratedInjector, Onboarding2Fragment_GeneratedInjector, RegEmailFragment_GeneratedInjector, RegLocationFragment_GeneratedInjector, RegNameFragment_GeneratedInjector, RegPaypalFragment_GeneratedInjector, RegistrationGenderFragment_GeneratedInjector, ConfirmEmailEntryPoint, EmailSentEntryPoint, EmailVerifiedEntryPoint, WaitEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
