/*
 * Collects the activity-level Hilt component's contracts into one abstract type: the per-screen
 * injectors and entry points for the app's activities, plus Hilt's own activity component, view
 * model factory and child-builder interfaces. It declares no members of its own, so any concrete
 * subclass must implement every abstract method inherited from all of these interfaces. Activity
 * code that needs only one contract can cast the same component object to that interface.
 */
package com.quavivan;

import app.accountdeletion.AccountDeletionEntryPoint;

import com.quavivan.appupdate.view.AppUpdateActivity_GeneratedInjector;
import com.quavivan.galnofen.view.GalnoFenActivityComponent;
import com.quavivan.steer.view.SteerActivityComponent;
import com.quavivan.ui.base.BaseActivityEntryPoint;
import com.quavivan.ui.home.HomeActivityEntryPoint;
import com.quavivan.ui.registration.RegistrationActivity_GeneratedInjector;
import com.quavivan.ui.terms.TermsActivityComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import intro.IntroComponent;
import login.LoginComponent;

import start.StartActivityComponent;
import test.TestActivityComponent;
import upgrade.UpgradeActivityComponent;

import com.quavivan.vypops.view.VypopsActivityComponent;

/**
 * The Hilt interfaces after the app's own let this component hand out the default view model
 * factory and create the fragment and view components that sit beneath it.
 */
public abstract class ActivityComponentBase implements AccountDeletionEntryPoint, AppUpdateActivity_GeneratedInjector, SteerActivityComponent, BaseActivityEntryPoint, GalnoFenActivityComponent, HomeActivityEntryPoint, IntroComponent, LoginComponent, RegistrationActivity_GeneratedInjector, StartActivityComponent, TermsActivityComponent, TestActivityComponent, UpgradeActivityComponent, VypopsActivityComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
