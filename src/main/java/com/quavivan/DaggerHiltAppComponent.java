/*
 * Builds and wires the app's object graph for Hilt's Android entry points. The Builder takes the
 * application-context module and yields SingletonCImpl, whose initialize step sets every shared
 * provider. From the root, retained-activity builders lead to activity components, and those lead
 * to fragment, view and view-model components, each keeping the parents it reads from. Shared
 * objects live in SingletonCImpl behind DoubleCheck-wrapped SwitchingProviders, chosen by an
 * integer id and made on first get. Screens are filled by per-type inject methods that set fields
 * through injector helpers, and view models come from a class-keyed map of lambdas.
 */
package com.quavivan;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import app.analytics.AnalyticsTracker;
import app.api.AuthApi;
import app.api.ConsumerApi;
import app.api.PublicationApi;
import app.di.AmplitudeModule;
import app.di.AnalyticsModule;
import app.di.AnalyticsTrackerModule;
import app.di.ApiServiceModule;
import app.di.AppDispatchersModule;
import app.di.CacheStoreModule;
import app.di.ApplicationScopeModule;
import app.di.CrashlyticsModule;
import app.di.DataSourceModule;
import app.di.GlideModule;
import app.di.GsonModule;
import app.di.OkHttpModule;
import app.di.PrefsUtilModule;
import app.di.RedemptionApiModule;
import app.di.RemoteConfigModule;
import app.di.RepositoryModule;
import app.di.RetrofitModule;
import app.di.UtilHelperModule;
import app.di.WorkManagerModule;
import app.login.LoginPresenter;
import app.network.BaseUrlInterceptor;
import app.network.ConnectivityObserver;
import app.network.ErrorReportingInterceptor;
import app.network2.NetworkMonitor;
import app.time.CurrentTime;

import api.redemption.RedemptionApi;

import auth.logout.LogoutUseCase;

import com.amplitude.android.Amplitude;
import com.google.gson.Gson;
import com.quavivan.analytics.service.AmplitudeClient;
import com.quavivan.analytics.service.AmplitudeEventLogger;
import com.quavivan.analytics.service.AnalyticsService;
import com.quavivan.analytics.service.ApiErrorReporter;
import com.quavivan.account.deletion.deleted.viewmodel.AccountDeletedViewModel;
import com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel;
import com.quavivan.account.deletion.landing.viewmodel.LandingViewModelFlags;
import com.quavivan.account.deletion.points.viewmodel.AccountDeletionPointsViewModel;
import com.quavivan.account.deletion.points.viewmodel.PointsViewModelFlags;
import com.quavivan.account.deletion.service.AccountDeletionService;
import com.quavivan.account.deletion.service.MailNavigationService;
import com.quavivan.account.deletion.view.AccountDeletionActivity;
import com.quavivan.appupdate.service.AppUpdateNavigationService_Factory;
import com.quavivan.appupdate.service.AppUpdateService;
import com.quavivan.appupdate.service.AppUpdateService_Factory;
import com.quavivan.appupdate.service.PlayStoreNavigationService_Factory;
import com.quavivan.appupdate.view.AppUpdateActivity;
import com.quavivan.appupdate.viewmodel.AppUpdateViewModel;
import com.quavivan.appupdate.viewmodel.AppUpdateViewModel_Factory;
import com.quavivan.appupdate.viewmodel.AppUpdateViewModel_HiltModules;
import com.quavivan.galnofen.view.GalnoFenActivity;
import com.quavivan.galnofen.view.GalnoFenPresenterInjector;
import com.quavivan.galnofen.viewmodel.GalnoFenHostViewModel;
import com.quavivan.galnofen.viewmodel.GalnoFenSetupViewModel;
import com.quavivan.galnofen.viewmodel.GalnoFenWebviewViewModel;
import com.quavivan.galnofen.viewmodel.PermissionsViewModel;
import com.quavivan.galnofen.viewmodel.SteerFeatureFlagFour;
import com.quavivan.galnofen.viewmodel.SteerFeatureFlagOne;
import com.quavivan.galnofen.viewmodel.SteerFeatureFlagThree;
import com.quavivan.galnofen.viewmodel.SteerFeatureFlagTwo;
import com.quavivan.common.navigation.service.AppNavigator;
import com.quavivan.data.DataManager;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.data.local.worker.SteerSyncWorkerFactory;
import com.quavivan.data.local.worker.SteerSyncWorkerWrapper;
import com.quavivan.data.local.worker.VersionCheckWorker;
import com.quavivan.database.provider.DatabaseProvider;
import com.quavivan.featureflag.service.LaunchDarklyService;
import com.quavivan.featureflag.service.RemoteConfigFetcher;
import com.quavivan.redemption.service.RedemptionService;
import com.quavivan.startup.service.StartupAnalyticsService;
import com.quavivan.startup.service.VyprLifecycleObserver;
import com.quavivan.steer.analytics.service.SteersAnalyticsService;
import com.quavivan.steer.network.SteerDownloaderService;
import com.quavivan.steer.network.SteerSyncResultMapper;
import com.quavivan.steer.network.SteerSyncScheduler;
import com.quavivan.steer.network.SteerSyncWorker;
import com.quavivan.steer.network.SteerUploaderService;
import com.quavivan.ui.base.BaseActivity;
import com.quavivan.ui.base.BaseActivityFieldInjector;
import com.quavivan.ui.base.BaseNavigationBinder;
import com.quavivan.common.navigation.service.NavigationListener;
import com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService;
import com.quavivan.steer.analytics.service.SteersAnalyticsService;
import com.quavivan.steer.view.SteerActivity;
import com.quavivan.steer.view.SteerPresenter;
import com.quavivan.steer.view.SteersFragment;
import com.quavivan.steer.view.SteersPresenter;
import com.quavivan.steer.viewmodel.SteersCollectionViewModel;
import com.quavivan.steer.viewmodel.SteersViewModel;
import com.quavivan.ui.home.HomeActivity;
import com.quavivan.ui.home.HomeActivityInjectors;
import com.quavivan.ui.home.HomePresenter;
import com.quavivan.ui.home.profile.ProfileFragment;
import app.ui.fragment.FragmentFieldInjector;
import app.ui.fragment.JoinGroupFragment;
import app.ui.fragment.JoinGroupPresenter;
import navigation.SteerNavigationService;
import refresh.SteerRefreshTimerService;
import com.quavivan.ui.home.profile.ProfilePresenter;
import com.quavivan.ui.home.profile.ProfilePresenterInjector;
import com.quavivan.ui.home.points.viewmodel.PointsScreenViewModel;
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel;
import com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel;
import com.quavivan.ui.start.StartActivity;
import com.quavivan.ui.start.StartActivityInjector;
import com.quavivan.ui.start.StartPresenter;
import com.quavivan.ui.test.TestComposeActivity;
import com.quavivan.ui.intro.IntroActivity;
import com.quavivan.ui.intro.IntroActivityInjector;
import com.quavivan.ui.registration.Onboarding2Fragment;
import com.quavivan.ui.registration.Onboarding3Fragment;
import com.quavivan.ui.registration.Onboarding4Fragment;
import com.quavivan.ui.registration.OnboardingFragment;
import com.quavivan.ui.registration.RegEmailFragment;
import com.quavivan.ui.registration.RegEmailFragment_MembersInjector;
import com.quavivan.ui.registration.RegLocationFragment;
import com.quavivan.ui.registration.RegLocationFragment_MembersInjector;
import com.quavivan.ui.registration.RegNameFragment;
import com.quavivan.ui.registration.RegNameFragment_MembersInjector;
import com.quavivan.ui.registration.RegPaypalFragment;
import com.quavivan.ui.registration.RegPaypalFragment_MembersInjector;
import com.quavivan.ui.registration.RegistrationActivity;
import com.quavivan.ui.registration.RegistrationActivity_MembersInjector;
import com.quavivan.ui.registration.RegistrationGenderFragment;
import com.quavivan.ui.registration.RegistrationGenderFragment_MembersInjector;
import com.quavivan.ui.registration.RegistrationPresenter;
import com.quavivan.event.BirthdateUpdateManager;
import com.quavivan.event.GenderUpdateManager;
import com.quavivan.ui.login.LoginActivity;
import com.quavivan.ui.terms.TermsActivity;
import com.quavivan.ui.terms.TermsActivityInjector;
import com.quavivan.ui.terms.TermsPresenter;
import com.quavivan.ui.upgrade.UpgradeActivity;
import com.quavivan.ui.upgrade.UpgradeActivityInjector;
import com.quavivan.ui.verify.ConfirmEmailFlags;
import com.quavivan.ui.verify.ConfirmEmailFragment;
import com.quavivan.ui.verify.ConfirmEmailViewModel;
import com.quavivan.ui.verify.EmailSentFlags;
import com.quavivan.ui.verify.EmailSentFragment;
import com.quavivan.ui.verify.EmailSentViewModel;
import com.quavivan.ui.verify.EmailVerifiedFlags;
import com.quavivan.ui.verify.EmailVerifiedFragment;
import com.quavivan.ui.verify.EmailVerifiedViewModel;
import com.quavivan.ui.verify.WaitFragment;
import com.quavivan.ui.verify.WaitFragmentFlags;
import com.quavivan.ui.verify.WaitViewModel;
import com.quavivan.util.AndroidVersion;
import com.quavivan.util.EventBusHelper;
import com.quavivan.util.LicenseChecker;
import com.quavivan.vypops.api.VyPopsApi;
import com.quavivan.vypops.upload.service.AnswerJsonBuilder;
import com.quavivan.vypops.upload.service.UploadWorkRequestFactory;
import com.quavivan.vypops.upload.service.VyPopsVideoUploadService;
import com.quavivan.vypops.upload.worker.VideoUploadWorker;
import com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper_AssistedFactory_Impl;
import com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper_Factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import core.AppDispatchers;
import core.ApplicationScope;
import factory.VideoUploadWorkerFactory;
import images.ImageDownloadService;
import intents.IntentBuilder;
import login.facebook.FacebookLoginPresenter;
import network.RequestBuilderWrapper;
import okhttp3.OkHttpClient;
import points.PointsAnalyticsService;
import remoteconfig.FirebaseRemoteConfigWrapper;
import retrofit2.Retrofit;

/**
 * The component graph Hilt's processor would generate for App (DaggerApp_HiltComponents_SingletonC),
 * written by hand: one nested implementation per *ComponentBase. Singletons are held in the root;
 * presenters are made anew for each injection. Screens not yet in the build have no inject method
 * here, and their interfaces are not on the component bases.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerHiltAppComponent {
  // No instances: the graph is reached only through builder().
  private DaggerHiltAppComponent() {
  }

  // Each call gives a fresh Builder, and each build() on a fresh Builder makes a separate
  // SingletonCImpl with its own set of singletons, so the app should build it once.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one input the root graph takes, the ApplicationContextModule that supplies the
  // Context and the Application used by nearly every provider below.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws a NullPointerException at once on null, so a missing module is caught
      // at the setter rather than at the first provider that reads the context.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonComponentBase build() {
      // checkBuilderRequirement throws IllegalStateException when applicationContextModule was
      // never set; calling build() twice gives two independent graphs that share no singletons.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for the component that outlives configuration changes of one activity; it must receive
  // the SavedStateHandleHolder before build().
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with NullPointerException, before build() is reached.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // build() fails with IllegalStateException if the holder setter was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builder for one activity instance's component; the component it makes is parented by the
  // retained component that created this builder, so view models built under it share that
  // retained component.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity itself is required; a null fails at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // IllegalStateException if activity() was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries all three ancestors so the fragment component can read singletons from the root and
  // hand view-model requests to its activity's component.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // IllegalStateException if fragment() was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for views created inside a fragment; the component it makes is tied to the fragment
  // component that made this builder.
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      // IllegalStateException if view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, fragmentCImpl, view);
    }
  }

  // Builder for views attached to an activity; the view must be given before build().
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      // IllegalStateException if view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityCImpl, view);
    }
  }

  // Made anew by each ActivityCImpl call to getHiltInternalFactoryFactory or
  // getViewModelComponentBuilder, so each view-model request starts from an empty builder.
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      // Both setters are required: either check throws IllegalStateException when its value was
      // never set, and the setters themselves throw on null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for Android service components; the component it makes keeps only the root, so a
  // service can reach singletons and nothing scoped per service.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // IllegalStateException if service() was not called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps its parent references only and overrides nothing, so views inside a fragment receive no
  // members from this component.
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Injects fragments. Presenter fields get a new presenter on every injection, so a recreated
  // fragment gets a fresh one, while helpers such as PrefsHelper and EventBusHelper are the shared
  // root singletons.
  private static final class FragmentCImpl extends FragmentComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * New on each call; the data manager, event bus helper and remote config fetcher are the
     * root's single instances, and the Context is read from the module each time.
     */
    private ProfilePresenter profilePresenter() {
      return new ProfilePresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.eventBusHelperProvider.get(), singletonCImpl.remoteConfigFetcherProvider.get());
    }

    /**
     * New on each call, sharing the root's data manager and event bus helper with every other
     * presenter.
     */
    private SteersPresenter steersPresenter() {
      return new SteersPresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.eventBusHelperProvider.get());
    }

    @Override
    public void inject(SteersFragment fragment) {
      injectSteersFragment(fragment);
    }

    /**
     * ProfileFragment is injected through an inject method of its own name, which forwards to the
     * private helper that sets the presenter.
     */
    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
      injectProfileFragment2(fragment);
    }

    @Override
    public void inject(JoinGroupFragment fragment) {
      injectJoinGroupFragment(fragment);
    }

    /**
     * The four onboarding fragments accept the inject call but receive no members from this
     * component.
     */
    @Override
    public void inject(OnboardingFragment onboardingFragment) {
    }

    @Override
    public void inject(Onboarding2Fragment onboarding2Fragment) {
    }

    @Override
    public void inject(Onboarding3Fragment onboarding3Fragment) {
    }

    @Override
    public void inject(Onboarding4Fragment onboarding4Fragment) {
    }

    /**
     * The registration fragments below each forward to a private helper that sets their fields
     * through the matching MembersInjector class.
     */
    @Override
    public void inject(RegNameFragment regNameFragment) {
      injectRegNameFragment(regNameFragment);
    }

    @Override
    public void inject(RegPaypalFragment regPaypalFragment) {
      injectRegPaypalFragment(regPaypalFragment);
    }

    @Override
    public void injectRegEmailFragment(RegEmailFragment regEmailFragment) {
      injectRegEmailFragment2(regEmailFragment);
    }

    @Override
    public void injectRegLocationFragment(RegLocationFragment regLocationFragment) {
      injectRegLocationFragment2(regLocationFragment);
    }

    @Override
    public void injectRegistrationGenderFragment(RegistrationGenderFragment registrationGenderFragment) {
      injectRegistrationGenderFragment2(registrationGenderFragment);
    }

    /**
     * The four email-verification fragments each get a NavigationListener of their own, a new
     * instance per injection; nothing else is set on them.
     */
    @Override
    public void inject(ConfirmEmailFragment fragment) {
      BaseNavigationBinder.setNavigationListener(fragment, new NavigationListener());
    }

    @Override
    public void inject(EmailSentFragment fragment) {
      BaseNavigationBinder.setNavigationListener(fragment, new NavigationListener());
    }

    @Override
    public void inject(EmailVerifiedFragment fragment) {
      BaseNavigationBinder.setNavigationListener(fragment, new NavigationListener());
    }

    @Override
    public void inject(WaitFragment fragment) {
      BaseNavigationBinder.setNavigationListener(fragment, new NavigationListener());
    }

    /**
     * Fragments reuse their activity's view-model factory, so a view model asked for from a
     * fragment is built with the activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets the public presenter field directly; the fragment must have been injected before it
     * touches presenter, or the field is still unset.
     */
    private SteersFragment injectSteersFragment(SteersFragment instance) {
      instance.presenter = steersPresenter();
      return instance;
    }

    /**
     * Each registration fragment gets the same two singletons, the PrefsHelper and the
     * EventBusHelper, the latter through the injector method named injectAppUtils.
     */
    private RegNameFragment injectRegNameFragment(RegNameFragment instance) {
      RegNameFragment_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegNameFragment_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }

    private RegPaypalFragment injectRegPaypalFragment(RegPaypalFragment instance) {
      RegPaypalFragment_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegPaypalFragment_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }

    private RegEmailFragment injectRegEmailFragment2(RegEmailFragment instance) {
      RegEmailFragment_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegEmailFragment_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }

    private RegLocationFragment injectRegLocationFragment2(RegLocationFragment instance) {
      RegLocationFragment_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegLocationFragment_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }

    /**
     * Besides the two common helpers, the gender fragment gets both update managers; the
     * BirthdateUpdateManager goes in through the injector method named injectEventBus.
     */
    private RegistrationGenderFragment injectRegistrationGenderFragment2(RegistrationGenderFragment instance) {
      RegistrationGenderFragment_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegistrationGenderFragment_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      RegistrationGenderFragment_MembersInjector.injectGenderUpdateManager(instance, singletonCImpl.genderUpdateManagerProvider.get());
      RegistrationGenderFragment_MembersInjector.injectEventBus(instance, singletonCImpl.birthdateUpdateManagerProvider.get());
      return instance;
    }

    /**
     * The presenter is set through ProfilePresenterInjector rather than by field assignment, with
     * a presenter made for this injection alone.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      ProfilePresenterInjector.injectPresenter(instance, profilePresenter());
      return instance;
    }

    /**
     * JoinGroupPresenter is built inline from the data manager and the application context and set
     * through FragmentFieldInjector.
     */
    private JoinGroupFragment injectJoinGroupFragment(JoinGroupFragment instance) {
      FragmentFieldInjector.injectFragmentField(instance, new JoinGroupPresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));
      return instance;
    }

    /**
     * Each call gives a new builder tied to this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, this);
    }
  }

  // Keeps its parent references only and overrides nothing, so views attached to an activity
  // receive no members from this component.
  private static final class ViewCImpl extends ViewComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Injects activities. Most inject helpers first run injectBaseActivity so the BaseActivity
  // fields are set, then add the screen's own presenter or helpers; GalnoFenActivity and
  // TestComposeActivity are injected without that base step.
  private static final class ActivityCImpl extends ActivityComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * New per injection; it shares the root's data manager and redemption service, so data the
     * home screen loads lives in the same singletons the fragments use.
     */
    private HomePresenter homePresenter() {
      return new HomePresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.redemptionServiceProvider.get());
    }

    /**
     * The license checker passed in is the singleton of case 3, which was itself made from the
     * context and PrefsHelper.
     */
    private StartPresenter startPresenter() {
      return new StartPresenter(singletonCImpl.prefsHelperProvider.get(), singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.licenseCheckerProvider.get());
    }

    /**
     * AccountDeletionActivity, AppUpdateActivity and VyPopsActivity accept the inject call but
     * receive no members from this component.
     */
    @Override
    public void inject(AccountDeletionActivity activity) {
    }

    @Override
    public void injectAppUpdateActivity(AppUpdateActivity appUpdateActivity) {
    }

    @Override
    public void injectActivity(GalnoFenActivity galnoFenActivity) {
      injectGalnoFenActivity(galnoFenActivity);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void inject(IntroActivity intro) {
      injectIntroActivity(intro);
    }

    @Override
    public void inject(LoginActivity login) {
      injectLoginActivity(login);
    }

    @Override
    public void inject(StartActivity start) {
      injectStartActivity(start);
    }

    /**
     * Used by both SteerActivity and GalnoFenActivity; each injection gets its own presenter, but
     * all of them share the singleton SteerSyncScheduler.
     */
    private SteerPresenter steerPresenter() {
      return new SteerPresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.steerSyncSchedulerProvider.get());
    }

    @Override
    public void inject(SteerActivity steer) {
      injectSteerActivity(steer);
    }

    /**
     * Used for IntroActivity; new per injection, with the shared analytics tracker.
     */
    private FacebookLoginPresenter facebookLoginPresenter() {
      return new FacebookLoginPresenter(singletonCImpl.prefsHelperProvider.get(), singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsTrackerProvider.get());
    }

    /**
     * Takes eight inputs, all root singletons plus the context; the two update managers are the
     * same instances the gender fragment receives, so both screens talk to one GenderUpdateManager
     * and one BirthdateUpdateManager.
     */
    private RegistrationPresenter registrationPresenter() {
      return new RegistrationPresenter(singletonCImpl.dataManagerProvider.get(), singletonCImpl.prefsHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.licenseCheckerProvider.get(), singletonCImpl.genderUpdateManagerProvider.get(), singletonCImpl.birthdateUpdateManagerProvider.get(), singletonCImpl.analyticsTrackerProvider.get(), singletonCImpl.startupAnalyticsServiceProvider.get());
    }

    @Override
    public void injectRegistrationActivity(RegistrationActivity registrationActivity) {
      injectRegistrationActivity2(registrationActivity);
    }

    /**
     * New per injection; shares the analytics tracker and startup analytics service with the
     * registration presenter.
     */
    private LoginPresenter loginPresenter() {
      return new LoginPresenter(singletonCImpl.dataManagerProvider.get(), singletonCImpl.prefsHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsTrackerProvider.get(), singletonCImpl.startupAnalyticsServiceProvider.get());
    }

    /**
     * New per injection, with the shared data manager and event bus helper.
     */
    private TermsPresenter termsPresenter() {
      return new TermsPresenter(singletonCImpl.dataManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.eventBusHelperProvider.get());
    }

    @Override
    public void inject(TermsActivity terms) {
      injectTermsActivity(terms);
    }

    @Override
    public void inject(TestComposeActivity activity) {
      injectTestComposeActivity(activity);
    }

    @Override
    public void inject(UpgradeActivity upgrade) {
      injectUpgradeActivity(upgrade);
    }

    @Override
    public void injectVyPopsActivity(com.quavivan.vypops.view.VyPopsActivity vyPopsActivity) {
    }

    /**
     * Pairs the key map with a new ViewModelCBuilder; both are made again on every call, so the
     * key map is rebuilt and each flag holder's isEnabled is read again each time.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The classes listed must match the keys of ViewModelCImpl.getHiltViewModelMap; both maps list
     * the same 24 view models, so adding a view model needs an entry in each. The Boolean beside
     * each class is either true or comes from a flag holder's isEnabled, and for
     * AppUpdateViewModel from its KeyModule.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      Map<Class<?>, Boolean> map = new HashMap<>(8);
      map.put(AppUpdateViewModel.class, AppUpdateViewModel_HiltModules.KeyModule.provide());
      map.put(PointsScreenViewModel.class, true);
      map.put(AccountScreenViewModel.class, true);
      map.put(JoinGroupScreenViewModel.class, true);
      map.put(SteersCollectionViewModel.class, true);
      map.put(SteersViewModel.class, true);
      map.put(AccountDeletionViewModel.class, LandingViewModelFlags.isEnabled());
      map.put(AccountDeletionPointsViewModel.class, PointsViewModelFlags.isEnabled());
      map.put(AccountDeletedViewModel.class, true);
      map.put(ConfirmEmailViewModel.class, ConfirmEmailFlags.isEnabled());
      map.put(EmailSentViewModel.class, EmailSentFlags.isEnabled());
      map.put(EmailVerifiedViewModel.class, EmailVerifiedFlags.isEnabled());
      map.put(WaitViewModel.class, WaitFragmentFlags.isEnabled());
      map.put(viewmodel.LandingViewModel2.class, true);
      map.put(viewmodel.LandingViewModel.class, true);
      map.put(com.quavivan.vypops.permission.ui.viewmodel.VyPopsPermissionScreenViewModel.class, true);
      map.put(viewmodel.VyPopsImageStimulusViewModel.class, true);
      map.put(viewmodel.RecordingViewModel.class, true);
      map.put(com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel.class, true);
      map.put(com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel.class, true);
      map.put(GalnoFenHostViewModel.class, SteerFeatureFlagOne.isEnabled());
      map.put(PermissionsViewModel.class, SteerFeatureFlagTwo.isEnabled());
      map.put(GalnoFenSetupViewModel.class, SteerFeatureFlagThree.isEnabled());
      map.put(GalnoFenWebviewViewModel.class, SteerFeatureFlagFour.isEnabled());
      // Wrapped unmodifiable, so callers cannot add keys to the map they are given.
      return Collections.unmodifiableMap(map);
    }

    /**
     * A new builder per call, parented by this activity's retained component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * A new fragment builder per call; it passes this activity component along so fragments can
     * reach its view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, this);
    }

    /**
     * Sets five base fields, all root singletons; subclass helpers call this before setting their
     * own fields, so screen fields are always assigned after the base ones.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivityFieldInjector.injectLifecycleRegistrar(instance, singletonCImpl.eventBusHelperProvider.get());
      BaseActivityFieldInjector.injectPrefs(instance, singletonCImpl.prefsHelperProvider.get());
      BaseActivityFieldInjector.injectDataManager(instance, singletonCImpl.dataManagerProvider.get());
      BaseActivityFieldInjector.injectSteerSyncer(instance, singletonCImpl.steerSyncSchedulerProvider.get());
      BaseActivityFieldInjector.injectAppUpdateService(instance, singletonCImpl.appUpdateServiceProvider.get());
      return instance;
    }

    /**
     * Base fields first, then a presenter made for this injection and the shared event bus helper.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      injectBaseActivity(instance);
      HomeActivityInjectors.setPresenter(instance, homePresenter());
      HomeActivityInjectors.setUtility(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }

    /**
     * Base fields first; the intro screen's presenter is the Facebook login presenter made for
     * this injection.
     */
    private IntroActivity injectIntroActivity(IntroActivity instance) {
      injectBaseActivity(instance);
      IntroActivityInjector.setPresenter(instance, facebookLoginPresenter());
      IntroActivityInjector.setPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      return instance;
    }

    /**
     * Base fields first; the presenter set here is a new RegistrationPresenter, while PrefsHelper
     * and EventBusHelper are shared.
     */
    private RegistrationActivity injectRegistrationActivity2(RegistrationActivity instance) {
      injectBaseActivity(instance);
      RegistrationActivity_MembersInjector.injectPrefsHelper(instance, singletonCImpl.prefsHelperProvider.get());
      RegistrationActivity_MembersInjector.injectAppUtils(instance, singletonCImpl.eventBusHelperProvider.get());
      RegistrationActivity_MembersInjector.injectPresenter(instance, registrationPresenter());
      return instance;
    }

    /**
     * Base fields first, then the public presenter and prefsHelper fields are assigned directly
     * rather than through an injector helper.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      injectBaseActivity(instance);
      instance.presenter = loginPresenter();
      instance.prefsHelper = singletonCImpl.prefsHelperProvider.get();
      return instance;
    }

    /**
     * Does not call injectBaseActivity, so only the presenter is set on this activity.
     */
    private GalnoFenActivity injectGalnoFenActivity(GalnoFenActivity instance) {
      GalnoFenPresenterInjector.injectPresenter(instance, steerPresenter());
      return instance;
    }

    /**
     * Base fields first, then a presenter made for this injection.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      injectBaseActivity(instance);
      StartActivityInjector.injectPresenter(instance, startPresenter());
      return instance;
    }

    /**
     * Base fields first, then the public presenter field is assigned directly with a new
     * SteerPresenter.
     */
    private SteerActivity injectSteerActivity(SteerActivity instance) {
      injectBaseActivity(instance);
      instance.presenter = steerPresenter();
      return instance;
    }

    /**
     * Base fields first, then a new TermsPresenter through TermsActivityInjector.
     */
    private TermsActivity injectTermsActivity(TermsActivity instance) {
      injectBaseActivity(instance);
      TermsActivityInjector.injectPresenter(instance, termsPresenter());
      return instance;
    }

    /**
     * Only PrefsHelper is set; injectBaseActivity is not called for this activity.
     */
    private TestComposeActivity injectTestComposeActivity(TestComposeActivity instance) {
      instance.prefsHelper = singletonCImpl.prefsHelperProvider.get();
      return instance;
    }

    /**
     * Base fields first, then the shared event bus helper.
     */
    private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
      injectBaseActivity(instance);
      UpgradeActivityInjector.injectEventBus(instance, singletonCImpl.eventBusHelperProvider.get());
      return instance;
    }
  }

  // One per view-model request. It keeps only the root, so every view model's inputs are root
  // singletons or objects made fresh inside its lambda, such as AppNavigator.
  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each value is a lambda run only when that view model is asked for, so nothing is built up
     * front; each get on an entry builds a new view model.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>(8);
      map.put(ConfirmEmailViewModel.class, () -> new ConfirmEmailViewModel(singletonCImpl.dataManagerProvider.get()));
      map.put(EmailSentViewModel.class, () -> new EmailSentViewModel(singletonCImpl.dataManagerProvider.get()));
      map.put(EmailVerifiedViewModel.class, () -> new EmailVerifiedViewModel(singletonCImpl.dataManagerProvider.get()));
      map.put(WaitViewModel.class, () -> new WaitViewModel(singletonCImpl.dataManagerProvider.get()));
      // Built through its factory with a new AppNavigator and a Play Store navigation service over
      // the application context.
      map.put(AppUpdateViewModel.class, () -> AppUpdateViewModel_Factory.newInstance(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), PlayStoreNavigationService_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))));
      map.put(PointsScreenViewModel.class, () -> pointsScreenViewModel());
      map.put(AccountScreenViewModel.class, () -> accountScreenViewModel());
      map.put(JoinGroupScreenViewModel.class, () -> joinGroupScreenViewModel());
      map.put(SteersCollectionViewModel.class, () -> steersCollectionViewModel());
      // Both landing view models share the singleton VyPopsSteerService with the other VyPops and
      // GalnoFen view models, but each gets its own AppNavigator.
      map.put(viewmodel.LandingViewModel2.class, () -> new viewmodel.LandingViewModel2(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      map.put(viewmodel.LandingViewModel.class, () -> new viewmodel.LandingViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      // The permission screen and the GalnoFen setup view model each get a new IntentBuilder over
      // the application context and the shared PermissionsService.
      map.put(com.quavivan.vypops.permission.ui.viewmodel.VyPopsPermissionScreenViewModel.class, () -> new com.quavivan.vypops.permission.ui.viewmodel.VyPopsPermissionScreenViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get(), singletonCImpl.permissionsServiceProvider.get(), new intents.IntentBuilder(singletonCImpl.context())));
      map.put(viewmodel.VyPopsImageStimulusViewModel.class, () -> new viewmodel.VyPopsImageStimulusViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      map.put(viewmodel.RecordingViewModel.class, () -> new viewmodel.RecordingViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      // The review view model builds its own VideoUploadScheduler over the shared WorkManager,
      // with a new UploadWorkRequestFactory, separate from the one inside SteerSyncScheduler.
      map.put(com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel.class, () -> new com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get(), new com.quavivan.vypops.upload.service.VideoUploadScheduler(singletonCImpl.provideWorkManagerProvider.get(), new UploadWorkRequestFactory(new AndroidVersion()))));
      map.put(com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel.class, () -> vyPopsVideoUploadViewModel());
      // steersAnalyticsService() is not cached, so this view model gets its own
      // SteersAnalyticsService and, inside it, its own AccountAnalyticsService.
      map.put(SteersViewModel.class, () -> new SteersViewModel(singletonCImpl.dataManagerProvider.get(), singletonCImpl.steersAnalyticsService(), singletonCImpl.analyticsTrackerProvider.get(), singletonCImpl.prefsHelperProvider.get()));
      map.put(GalnoFenHostViewModel.class, () -> new GalnoFenHostViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      map.put(PermissionsViewModel.class, () -> new PermissionsViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.permissionsServiceProvider.get(), singletonCImpl.vyPopsSteerServiceProvider.get()));
      map.put(GalnoFenSetupViewModel.class, () -> new GalnoFenSetupViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), singletonCImpl.vyPopsSteerServiceProvider.get(), singletonCImpl.permissionsServiceProvider.get(), new IntentBuilder(singletonCImpl.context())));
      map.put(GalnoFenWebviewViewModel.class, () -> galnoFenWebviewViewModel());
      map.put(AccountDeletionViewModel.class, () -> accountDeletionViewModel());
      map.put(AccountDeletionPointsViewModel.class, () -> accountDeletionPointsViewModel());
      // AccountDeletedViewModel gets a new MailNavigationService over the application context.
      map.put(AccountDeletedViewModel.class, () -> new AccountDeletedViewModel(singletonCImpl.dataManagerProvider.get(), new AppNavigator(), new MailNavigationService(singletonCImpl.context())));
      return Collections.unmodifiableMap(map);
    }

    /**
     * Of its seven inputs, only the AppNavigator and the SteersAnalyticsService are made for this
     * view model; the rest are root singletons.
     */
    private GalnoFenWebviewViewModel galnoFenWebviewViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new GalnoFenWebviewViewModel(s.dataManagerProvider.get(), new AppNavigator(), s.vyPopsSteerServiceProvider.get(), s.prefsHelperProvider.get(), s.steerSyncSchedulerProvider.get(), s.steersAnalyticsService(), s.analyticsTrackerProvider.get());
    }

    /**
     * CacheStoreModule is called directly, not through a DoubleCheck provider, so nothing here
     * caches the CacheStore it returns; the rest are root singletons plus a new
     * AccountAnalyticsService.
     */
    private PointsScreenViewModel pointsScreenViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new PointsScreenViewModel(s.redemptionServiceProvider.get(), s.prefsHelperProvider.get(), s.pointsAnalyticsServiceProvider.get(), s.accountAnalyticsService(), s.applicationScopeProvider.get(), s.appDispatchersProvider.get(), s.dataManagerProvider.get(), CacheStoreModule.provideCacheStore(s.context()));
    }

    /**
     * Thirteen inputs. AccountDeletionLauncher and MailNavigationService are made here over the
     * context, BrowserUtils is passed as its Kotlin object instance, and the SchedulerProvider
     * comes from SchedulerProviderModule on each call rather than from a cached provider.
     */
    private AccountScreenViewModel accountScreenViewModel() {
      SingletonCImpl s = singletonCImpl;
      com.quavivan.ui.home.profile.analytics.service.AccountAnalyticsService analytics = s.accountAnalyticsService();
      return new AccountScreenViewModel(new app.account.deletion.AccountDeletionLauncher(s.context()), s.context(), s.dataManagerProvider.get(), com.quavivan.util.BrowserUtils.INSTANCE, analytics, new com.quavivan.account.deletion.service.MailNavigationService(s.context()), s.prefsHelperProvider.get(), app.di.SchedulerProviderModule.provideSchedulerProvider(), s.genderUpdateManagerProvider.get(), s.birthdateUpdateManagerProvider.get(), s.redemptionServiceProvider.get(), s.appDispatchersProvider.get(), s.eventBusHelperProvider.get());
    }

    /**
     * Builds its SteersAnalyticsService inline in the same way steersAnalyticsService() does, with
     * a new CurrentTime and a new AccountAnalyticsService.
     */
    private com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel vyPopsVideoUploadViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel(s.dataManagerProvider.get(), new AppNavigator(), s.vyPopsSteerServiceProvider.get(), s.eventBusHelperProvider.get(), new com.quavivan.steer.analytics.service.SteersAnalyticsService(s.analyticsServiceProvider.get(), s.prefsHelperProvider.get(), new app.time.CurrentTime(), s.accountAnalyticsService()), s.analyticsTrackerProvider.get(), s.prefsHelperProvider.get());
    }

    /**
     * Retrofit.create makes a new BespokeAudienceApi proxy over the shared Retrofit on every call;
     * it goes with PrefsHelper into a new BespokeAudienceService, and the analytics service gets
     * its own AccountAnalyticsService.
     */
    private JoinGroupScreenViewModel joinGroupScreenViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new JoinGroupScreenViewModel(s.dataManagerProvider.get(), new com.quavivan.ui.home.bespokeaudiences.service.BespokeAudienceService(s.prefsHelperProvider.get(), s.provideRetrofitProvider.get().create(api.BespokeAudienceApi.class)), s.appDispatchersProvider.get(), new com.quavivan.ui.home.bespokeaudiences.analytics.BespokeAudienceAnalyticsService(s.analyticsServiceProvider.get(), s.prefsHelperProvider.get(), s.accountAnalyticsService(), s.appDispatchersProvider.get()));
    }

    /**
     * ConnectivityObserver is built from the ConnectivityManager looked up on the application
     * context, with a new NetworkMonitor, on each call; the cast holds because
     * CONNECTIVITY_SERVICE yields a ConnectivityManager.
     */
    private SteersCollectionViewModel steersCollectionViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new SteersCollectionViewModel(s.dataManagerProvider.get(), new SteerNavigationService(), s.eventBusHelperProvider.get(), s.steerSyncSchedulerProvider.get(), s.steerRefreshTimerServiceProvider.get(), new ConnectivityObserver((ConnectivityManager) s.context().getSystemService(Context.CONNECTIVITY_SERVICE), new NetworkMonitor()), s.steersAnalyticsService(), new CurrentTime(), s.applicationScopeProvider.get(), s.launchDarklyServiceProvider.get());
    }

    /**
     * AccountDeletionService gets ConsumerApi, PrefsHelper, DataManager, the Glide instance from
     * GlideModule and account analytics; the data manager passed to both it and the view model is
     * the same singleton.
     */
    private AccountDeletionViewModel accountDeletionViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new AccountDeletionViewModel(new AccountDeletionService(s.consumerApiProvider.get(), s.prefsHelperProvider.get(), s.dataManagerProvider.get(), GlideModule.provideGlide(s.context()), s.accountAnalyticsService()), s.dataManagerProvider.get(), new AppNavigator());
    }

    /**
     * All inputs are root singletons except the AccountAnalyticsService, which is new for this
     * view model.
     */
    private AccountDeletionPointsViewModel accountDeletionPointsViewModel() {
      SingletonCImpl s = singletonCImpl;
      return new AccountDeletionPointsViewModel(s.prefsHelperProvider.get(), s.appDispatchersProvider.get(), s.redemptionServiceProvider.get(), s.accountAnalyticsService(), s.dataManagerProvider.get());
    }

    /**
     * No view model here takes assisted arguments, so the assisted map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  // Lives across one activity's configuration changes and builds a new ActivityCImpl for each
  // activity instance it serves.
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final SingletonCImpl singletonCImpl;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // DoubleCheck makes the lifecycle lazily on first get and returns that same object for every
      // later get on this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets its own builder, parented by this retained component.
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  // Keeps only the root and overrides nothing, so services receive no members from this component.
  private static final class ServiceCImpl extends ServiceComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Root of the graph. The constructor stores the module and runs initialize, which only creates
  // providers, so no dependency is built until something calls get. Two kinds of sources exist:
  // fields holding DoubleCheck-wrapped SwitchingProviders, each built once, and private methods
  // such as accountAnalyticsService() that build a new object on every call.
  private static final class SingletonCImpl extends SingletonComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private Provider<Gson> provideGsonProvider;

    private Provider<PrefsHelper> prefsHelperProvider;

    private Provider<EventBusHelper> eventBusHelperProvider;

    private Provider<LicenseChecker> licenseCheckerProvider;

    private Provider<ApplicationScope> applicationScopeProvider;

    private Provider<AppDispatchers> appDispatchersProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ConsumerApi> consumerApiProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<PublicationApi> publicationApiProvider;

    private Provider<RedemptionApi> redemptionApiProvider;

    private Provider<DatabaseProvider> databaseProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<SteerSyncScheduler> steerSyncSchedulerProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<PointsAnalyticsService> pointsAnalyticsServiceProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<AppUpdateService> appUpdateServiceProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<RemoteConfigFetcher> remoteConfigFetcherProvider;

    private Provider<LaunchDarklyService> launchDarklyServiceProvider;

    private Provider<RedemptionService> redemptionServiceProvider;

    private Provider<StartupAnalyticsService> startupAnalyticsServiceProvider;

    private Provider<VyprLifecycleObserver> vyprLifecycleObserverProvider;

    private Provider<GenderUpdateManager> genderUpdateManagerProvider;

    private Provider<BirthdateUpdateManager> birthdateUpdateManagerProvider;

    private Provider<SteerRefreshTimerService> steerRefreshTimerServiceProvider;

    private Provider<steer.VyPopsSteerService> vyPopsSteerServiceProvider;

    private Provider<permissions.PermissionsService> permissionsServiceProvider;

    private Provider<WorkerAssistedFactory<VersionCheckWorker>> versionCheckWorkerAssistedFactoryProvider;

    private Provider<WorkerAssistedFactory<SteerSyncWorkerWrapper>> steerSyncWorkerWrapperAssistedFactoryProvider;

    private Provider<VideoUploadWorkerFactory> videoUploadWorkerFactoryProvider;

    /**
     * Kept as a raw javax.inject.Provider, so it enters the worker map without the cast the other
     * two worker factories need.
     */
    private javax.inject.Provider videoUploadWorkerWrapperAssistedFactoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Reads the Context from the module on each call rather than keeping it in a field.
     */
    private Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Keys are fully qualified worker class names; HiltWorkerFactory looks up the class name
     * WorkManager asks for and returns null for one it lacks, so a moved or renamed worker class
     * needs its key changed here.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new HashMap<>(3);
      map.put("com.quavivan.data.local.worker.SteerSyncWorkerWrapper", (javax.inject.Provider) steerSyncWorkerWrapperAssistedFactoryProvider);
      map.put("com.quavivan.data.local.worker.VersionCheckWorker", (javax.inject.Provider) versionCheckWorkerAssistedFactoryProvider);
      map.put("com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper", videoUploadWorkerWrapperAssistedFactoryProvider);
      return Collections.unmodifiableMap(map);
    }

    /**
     * Returns a new factory each call; each create builds a SteerSyncWorker with a new result
     * mapper, uploader and downloader service around the shared singletons, and a new
     * ImageDownloadService.
     */
    private SteerSyncWorkerFactory steerSyncWorkerFactory() {
      return new SteerSyncWorkerFactory() {
        @Override
        public SteerSyncWorker create(SteerSyncWorkerWrapper steerSyncWorkerWrapper) {
          return new SteerSyncWorker(steerSyncWorkerWrapper, eventBusHelperProvider.get(), licenseCheckerProvider.get(), new SteerSyncResultMapper(prefsHelperProvider.get(), eventBusHelperProvider.get()), new SteerUploaderService(dataManagerProvider.get()), new SteerDownloaderService(context(), dataManagerProvider.get(), provideOkHttpClientProvider.get(), prefsHelperProvider.get(), new ImageDownloadService(context())));
        }
      };
    }

    /** As injection/AppModule.provideVyPopsApi: NetworkModule has no provider of it. */
    private VyPopsApi vyPopsApi() {
      // Retrofit.create makes a new proxy each call, so each upload service built in case 29 gets
      // its own VyPopsApi over the shared Retrofit.
      return provideRetrofitProvider.get().create(VyPopsApi.class);
    }

    /**
     * Built from a fresh worker map each call; injectApp calls it once, so App keeps that one
     * factory for its WorkManager configuration.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Not cached: each caller gets a new instance with its own CurrentTime and its own
     * AccountAnalyticsService.
     */
    private SteersAnalyticsService steersAnalyticsService() {
      return new SteersAnalyticsService(analyticsServiceProvider.get(), prefsHelperProvider.get(), new app.time.CurrentTime(), accountAnalyticsService());
    }

    /**
     * Not cached either, and called from many places, including cases 25, 30 and 31, so each of
     * those singletons keeps its own copy. Calling it gets RedemptionService (case 24), which in
     * turn gets DataManager (case 19), so the first call can build a large part of the graph.
     */
    private AccountAnalyticsService accountAnalyticsService() {
      return new AccountAnalyticsService(analyticsServiceProvider.get(), dataManagerProvider.get(), prefsHelperProvider.get(), new device.SystemService(context()), redemptionServiceProvider.get());
    }

    /**
     * Only wiring: each SwitchingProvider gets the root and an id, and DoubleCheck makes it build
     * once and return that object from then on. The SwitchingProviders read other fields only
     * inside get, so their order here does not matter to them.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(this, 0));
      this.prefsHelperProvider = DoubleCheck.provider(new SwitchingProvider<PrefsHelper>(this, 1));
      this.eventBusHelperProvider = DoubleCheck.provider(new SwitchingProvider<EventBusHelper>(this, 2));
      this.licenseCheckerProvider = DoubleCheck.provider(new SwitchingProvider<LicenseChecker>(this, 3));
      this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationScope>(this, 4));
      this.appDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<AppDispatchers>(this, 5));
      this.analyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(this, 6));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 7));
      this.errorReportingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ErrorReportingInterceptor>(this, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(this, 9));
      this.consumerApiProvider = DoubleCheck.provider(new SwitchingProvider<ConsumerApi>(this, 10));
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(this, 11));
      this.publicationApiProvider = DoubleCheck.provider(new SwitchingProvider<PublicationApi>(this, 12));
      this.redemptionApiProvider = DoubleCheck.provider(new SwitchingProvider<RedemptionApi>(this, 13));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseProvider>(this, 14));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(this, 15));
      this.steerSyncSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<SteerSyncScheduler>(this, 16));
      this.logoutUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LogoutUseCase>(this, 17));
      this.pointsAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<PointsAnalyticsService>(this, 18));
      // For example, the first dataManagerProvider.get() runs case 19, which gets ConsumerApi
      // (10), which gets Retrofit (9), which gets Gson (0), OkHttpClient (7), PrefsHelper (1) and
      // the interceptor (8) that itself gets AnalyticsService (6); every later get returns the
      // same DataManager.
      this.dataManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataManager>(this, 19));
      this.appUpdateServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateService>(this, 20));
      this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(this, 21));
      this.remoteConfigFetcherProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigFetcher>(this, 22));
      this.launchDarklyServiceProvider = DoubleCheck.provider(new SwitchingProvider<LaunchDarklyService>(this, 23));
      this.redemptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<RedemptionService>(this, 24));
      this.startupAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<StartupAnalyticsService>(this, 25));
      this.vyprLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider<VyprLifecycleObserver>(this, 26));
      this.versionCheckWorkerAssistedFactoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<VersionCheckWorker>>(this, 27));
      this.steerSyncWorkerWrapperAssistedFactoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<SteerSyncWorkerWrapper>>(this, 28));
      this.videoUploadWorkerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoUploadWorkerFactory>(this, 29));
      this.genderUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<GenderUpdateManager>(this, 30));
      this.birthdateUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<BirthdateUpdateManager>(this, 31));
      this.steerRefreshTimerServiceProvider = DoubleCheck.provider(new SwitchingProvider<SteerRefreshTimerService>(this, 32));
      this.vyPopsSteerServiceProvider = DoubleCheck.provider(new SwitchingProvider<steer.VyPopsSteerService>(this, 33));
      this.permissionsServiceProvider = DoubleCheck.provider(new SwitchingProvider<permissions.PermissionsService>(this, 34));
      // Unlike the lines above, this reads videoUploadWorkerFactoryProvider now and passes it on,
      // so it must stay below the line that assigns that field; the provider it makes is not
      // wrapped in DoubleCheck.
      this.videoUploadWorkerWrapperAssistedFactoryProvider = VideoUploadWorkerWrapper_AssistedFactory_Impl.createFactoryProvider(VideoUploadWorkerWrapper_Factory.create(videoUploadWorkerFactoryProvider));
    }

    /**
     * Sets all eight injected fields of App, through injectApp.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * An empty set: no module asks to turn off Hilt's fragment getContext fix, so its default
     * stays.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }

    /**
     * Getting launchDarklyService builds DataManager (case 19) along the way, and
     * startupAnalyticsService builds RedemptionService too; vyprLifecycleObserver then reuses the
     * same StartupAnalyticsService. The worker factory comes from hiltWorkerFactory(), not from a
     * provider.
     */
    private App injectApp(App instance) {
      AppFieldInjector.injectApplicationScope(instance, applicationScopeProvider.get());
      AppFieldInjector.injectAppsflyerService(instance, analyticsTrackerProvider.get());
      AppFieldInjector.injectFeatureFlagService(instance, remoteConfigFetcherProvider.get());
      AppFieldInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      AppFieldInjector.injectLaunchDarklyService(instance, launchDarklyServiceProvider.get());
      AppFieldInjector.injectStartupAnalyticsService(instance, startupAnalyticsServiceProvider.get());
      AppFieldInjector.injectNetworkClient(instance, steerSyncSchedulerProvider.get());
      AppFieldInjector.injectVyprLifecycleObserver(instance, vyprLifecycleObserverProvider.get());
      return instance;
    }

    /**
     * One class for every singleton kind: the id picks a case in get, and each case builds its
     * object from other providers of the same root. It caches nothing itself; the DoubleCheck
     * around each instance does.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        SingletonCImpl s = singletonCImpl;
        // Each (T) cast relies on the id matching the type the field was declared with; a
        // mismatched id would fail with ClassCastException where the result is used.
        switch (id) {
          case 0: // com.google.gson.Gson
          return (T) GsonModule.provideGson();

          case 1: // com.quavivan.data.local.PrefsHelper
          // PrefsHelper needs Gson, so its first get also builds case 0.
          return (T) new PrefsHelper(s.context(), s.provideGsonProvider.get());

          case 2: // com.quavivan.util.EventBusHelper
          return (T) UtilHelperModule.provideUtilHelper();

          case 3: // com.quavivan.util.LicenseChecker
          // LicenseChecker needs PrefsHelper, so its first get can build Gson and PrefsHelper
          // before it.
          return (T) PrefsUtilModule.provideLicenseChecker(s.context(), s.prefsHelperProvider.get());

          case 4: // core.ApplicationScope
          return (T) ApplicationScopeModule.provideApplicationScope();

          case 5: // core.AppDispatchers
          return (T) AppDispatchersModule.provideAppDispatchers();

          case 6: // com.quavivan.analytics.service.AnalyticsService
          // AnalyticsService wraps an AmplitudeClient over the Amplitude instance from
          // AmplitudeModule, given a new AmplitudeEventLogger.
          return (T) new AnalyticsService(new AmplitudeClient(AmplitudeModule.provideAmplitude(s.context(), new AmplitudeEventLogger())));

          case 7: // okhttp3.OkHttpClient
          return (T) OkHttpModule.provideOkHttpClient(s.context());

          case 8: // app.network.ErrorReportingInterceptor
          // The ErrorReportingInterceptor comes from AnalyticsModule.provideAnalyticsService,
          // around a new ApiErrorReporter that holds the shared AnalyticsService.
          return (T) AnalyticsModule.provideAnalyticsService(new ApiErrorReporter(s.analyticsServiceProvider.get()));

          case 9: // retrofit2.Retrofit
          // Retrofit needs cases 0, 7, 1 and 8; the interceptor in turn needs AnalyticsService, so
          // the first Retrofit get can build five other singletons first.
          return (T) RetrofitModule.provideRetrofit(s.provideGsonProvider.get(), s.provideOkHttpClientProvider.get(), s.prefsHelperProvider.get(), s.errorReportingInterceptorProvider.get());

          case 10: // app.api.ConsumerApi
          // ConsumerApi and RedemptionApi (case 13) are both made from the shared Retrofit.
          return (T) ApiServiceModule.provideApiService(s.provideRetrofitProvider.get());

          case 11: // app.api.AuthApi
          // AuthApi does not take the shared Retrofit: RepositoryModule receives Gson,
          // OkHttpClient, PrefsHelper and the interceptor themselves.
          return (T) RepositoryModule.provideRepository(s.provideGsonProvider.get(), s.provideOkHttpClientProvider.get(), s.prefsHelperProvider.get(), s.errorReportingInterceptorProvider.get());

          case 12: // app.api.PublicationApi
          // PublicationApi likewise takes the parts rather than the shared Retrofit, plus a new
          // BaseUrlInterceptor over the context.
          return (T) DataSourceModule.provideDataSource(s.provideGsonProvider.get(), s.provideOkHttpClientProvider.get(), s.prefsHelperProvider.get(), new BaseUrlInterceptor(s.context()), s.errorReportingInterceptorProvider.get());

          case 13: // api.redemption.RedemptionApi
          return (T) RedemptionApiModule.provideRedemptionApi(s.provideRetrofitProvider.get());

          case 14: // com.quavivan.database.provider.DatabaseProvider
          return (T) new DatabaseProvider(s.context());

          case 15: // androidx.work.WorkManager
          return (T) WorkManagerModule.provideWorkManager(s.context());

          case 16: // com.quavivan.steer.network.SteerSyncScheduler
          // SteerSyncScheduler gets its own UploadWorkRequestFactory and the shared WorkManager.
          return (T) new SteerSyncScheduler(new UploadWorkRequestFactory(new AndroidVersion()), s.provideWorkManagerProvider.get());

          case 17: // auth.logout.LogoutUseCase
          // LogoutUseCase shares the DatabaseProvider, SteerSyncScheduler and PrefsHelper that
          // DataManager also receives.
          return (T) new LogoutUseCase(s.context(), s.databaseProvider.get(), s.steerSyncSchedulerProvider.get(), s.prefsHelperProvider.get());

          case 18: // points.PointsAnalyticsService
          return (T) new PointsAnalyticsService(s.analyticsServiceProvider.get());

          case 19: // com.quavivan.data.DataManager
          // Fifteen inputs; the first get builds each of them that does not exist yet, from Gson
          // up to the API services, the database provider and the logout use case.
          return (T) new DataManager(s.consumerApiProvider.get(), s.authApiProvider.get(), s.publicationApiProvider.get(), s.prefsHelperProvider.get(), s.licenseCheckerProvider.get(), s.provideGsonProvider.get(), s.databaseProvider.get(), s.steerSyncSchedulerProvider.get(), s.logoutUseCaseProvider.get(), s.analyticsServiceProvider.get(), s.redemptionApiProvider.get(), s.pointsAnalyticsServiceProvider.get(), s.applicationScopeProvider.get(), s.appDispatchersProvider.get(), s.eventBusHelperProvider.get());

          case 20: // com.quavivan.appupdate.service.AppUpdateService
          // Cases 20 and 22 each wrap RemoteConfigModule.provideRemoteConfig() in a new
          // FirebaseRemoteConfigWrapper of their own.
          return (T) AppUpdateService_Factory.newInstance(new FirebaseRemoteConfigWrapper(RemoteConfigModule.provideRemoteConfig()), CrashlyticsModule.provideCrashlytics(), AppUpdateNavigationService_Factory.newInstance(), s.context());

          case 21: // app.analytics.AnalyticsTracker
          return (T) AnalyticsTrackerModule.provideAnalyticsTracker(s.context());

          case 22: // com.quavivan.featureflag.service.RemoteConfigFetcher
          return (T) new RemoteConfigFetcher(new FirebaseRemoteConfigWrapper(RemoteConfigModule.provideRemoteConfig()), CrashlyticsModule.provideCrashlytics());

          case 23: // com.quavivan.featureflag.service.LaunchDarklyService
          // Takes the Application itself, not only the Context, along with DataManager and
          // PrefsHelper.
          return (T) new LaunchDarklyService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(s.applicationContextModule), s.dataManagerProvider.get(), s.prefsHelperProvider.get());

          case 24: // com.quavivan.redemption.service.RedemptionService
          // The SchedulerProvider comes from SchedulerProviderModule's call, not from a cached
          // provider.
          return (T) new RedemptionService(s.dataManagerProvider.get(), app.di.SchedulerProviderModule.provideSchedulerProvider(), s.redemptionApiProvider.get(), s.prefsHelperProvider.get(), s.databaseProvider.get(), s.appDispatchersProvider.get());

          case 25: // com.quavivan.startup.service.StartupAnalyticsService
          // This singleton and VyprLifecycleObserver (case 26), which takes it, mean App's
          // startupAnalyticsService field and its lifecycle observer share one
          // StartupAnalyticsService.
          return (T) new StartupAnalyticsService(s.analyticsServiceProvider.get(), s.appDispatchersProvider.get(), s.accountAnalyticsService(), s.applicationScopeProvider.get());

          case 26: // com.quavivan.startup.service.VyprLifecycleObserver
          return (T) new VyprLifecycleObserver(s.startupAnalyticsServiceProvider.get(), s.applicationScopeProvider.get(), s.redemptionServiceProvider.get(), s.appDispatchersProvider.get());

          case 27: // com.quavivan.data.local.worker.VersionCheckWorker_AssistedFactory
          // WorkManager supplies the context and parameters at create time; the other inputs are
          // taken from the root then, as their singletons.
          return (T) new WorkerAssistedFactory<VersionCheckWorker>() {
            @Override
            public VersionCheckWorker create(Context appContext, androidx.work.WorkerParameters workerParams) {
              return new VersionCheckWorker(appContext, workerParams, s.dataManagerProvider.get(), s.prefsHelperProvider.get(), s.eventBusHelperProvider.get());
            }
          };

          case 28: // com.quavivan.data.local.worker.SteerSyncWorkerWrapper_AssistedFactory
          return (T) new WorkerAssistedFactory<SteerSyncWorkerWrapper>() {
            @Override
            public SteerSyncWorkerWrapper create(Context context, androidx.work.WorkerParameters workerParameters) {
              // Each wrapper gets a new SteerSyncWorkerFactory from steerSyncWorkerFactory().
              return new SteerSyncWorkerWrapper(context, workerParameters, s.steerSyncWorkerFactory());
            }
          };

          case 29: // factory.VideoUploadWorkerFactory
          return (T) new VideoUploadWorkerFactory() {
            @Override
            public VideoUploadWorker create(androidx.work.Data inputData, com.quavivan.vypops.upload.worker.VideoUploadWorkerWrapper videoUploadWorkerWrapper) {
              // Each create builds a new VyPopsVideoUploadService with a new VyPopsApi and
              // RequestBuilderWrapper, and a new AnswerJsonBuilder over the shared Gson.
              return new VideoUploadWorker(inputData, videoUploadWorkerWrapper, s.eventBusHelperProvider.get(), s.dataManagerProvider.get(), new VyPopsVideoUploadService(s.prefsHelperProvider.get(), s.vyPopsApi(), s.provideOkHttpClientProvider.get(), new RequestBuilderWrapper()), new AnswerJsonBuilder(s.provideGsonProvider.get()));
            }
          };

          case 30: // com.quavivan.event.GenderUpdateManager
          // Made once with its own AccountAnalyticsService; the registration presenter and gender
          // fragment share this instance.
          return (T) new GenderUpdateManager(s.accountAnalyticsService(), s.applicationScopeProvider.get());

          case 31: // com.quavivan.event.BirthdateUpdateManager
          // Made once with its own AccountAnalyticsService, shared by the same screens as case 30.
          return (T) new BirthdateUpdateManager(s.accountAnalyticsService());

          case 32: // refresh.SteerRefreshTimerService
          // Shares the application scope with the other singletons that take it.
          return (T) new SteerRefreshTimerService(s.applicationScopeProvider.get());

          case 33: // steer.VyPopsSteerService
          // Takes no inputs; DoubleCheck still keeps one instance for all view models.
          return (T) new steer.VyPopsSteerService();

          case 34: // permissions.PermissionsService
          return (T) new permissions.PermissionsService(s.context());

          // Only reachable with an id outside 0 to 34; initialize uses just that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
