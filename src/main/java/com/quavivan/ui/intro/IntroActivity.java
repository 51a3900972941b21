/*
 * Runs the intro screen, where the user chooses how to sign in or register. onCreate binds the
 * views with ButterKnife, wires the three buttons to the injected FacebookLoginPresenter, and
 * attaches this activity as the presenter's view; onDestroy detaches it. The presenter calls back
 * through the overridden navigation methods, which open the registration, login, terms or home
 * screens, the last three with a shared "Logo" element transition. Facebook login keeps its
 * CallbackManager in a field, and onActivityResult must pass results through that same manager or
 * the registered callback never fires.
 */
package com.quavivan.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quavivan.R;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.ui.home.HomeActivity;
import com.quavivan.ui.login.LoginActivity;
import com.quavivan.ui.registration.RegistrationActivity;
import com.quavivan.ui.terms.TermsActivity;
import com.quavivan.util.TransitionUtils;
import com.quavivan.util.ViewUtils;

import app.logging.AppLog;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

import javax.inject.Inject;

import login.facebook.FacebookLoginPresenter;

import intro.IntroInjector;

import androidx.core.util.Pair;

import androidx.activity.OnBackPressedCallback;

@AndroidEntryPoint
public class IntroActivity extends IntroBaseActivity implements IntroInjector {
    /**
     * IntroActivity_ViewBinding fills these as required views during ButterKnife.bind, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.loginButton) Button loginButton;
    @BindView(R.id.facebookButton) Button facebookButton;
    @BindView(R.id.regButton) TextView regButton;
    @BindView(R.id.serverSelect) TextView serverSelect;

    @Inject PrefsHelper prefsHelper;

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Inject FacebookLoginPresenter presenter;
    /**
     * Only loginWithFacebook assigns this, so it stays null until that method has run;
     * onActivityResult reads it.
     */
    CallbackManager callbackManager;

    private void onLoginButtonClick(View view) {
        presenter.onCancel();
    }

    private void onFacebookButtonClick(View view) {
        presenter.triggerUpdate();

    }

    private void onRegisterButtonClick(View view) {
        presenter.logout();
    }

    /**
     * Always true for this screen.
     */
    @Override
    protected boolean isIntroFlow() {
        return true;
    }

    @Override
    public void navigateToStart() {
        // Does nothing beyond logging, so no new activity is pushed on top of the current one.
        AppLog.info("We are already on the intro page, ignoring navigateToStart");
    }

    @Override
    public void navigateToRegistration() {
        startActivity(RegistrationActivity.createIntent(this));
    }

    @Override
    public void openHomeAfterTerms() {
        // The logo's "Logo" transition name is set in onCreate, so the pair must use the same
        // string for the shared element to animate.
        TransitionUtils.startActivityWithTransition(this, HomeActivity.createIntent(this),
                new Pair<>(logo, "Logo"));
    }

    @Override
    public void loginWithFacebook() {
        try {
            AppLog.debug("loginWithFacebook");
            // A fresh manager on every call replaces the previous one, so onActivityResult always
            // routes to the callback registered below.
            callbackManager = CallbackManager.Factory.create();
            // Logging out any existing session first means each attempt starts a new login instead
            // of reusing an earlier token.
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onError(FacebookException error) {
                    String message = error.getMessage();
                    // A message containing CONNECTION_FAILURE is swapped for the localized
                    // connection text and not reported; every other error is logged at wtf level
                    // and its raw message, possibly null, is shown as is.
                    if (message != null && message.contains("CONNECTION_FAILURE")) {
                        message = getString(R.string.connection_error_dialog_message);
                    } else {
                        AppLog.wtf(error, "Error logging in with Facebook: %s", message);
                    }
                    showMessage(message);
                }

                @Override
                public void onSuccess(final LoginResult loginResult) {
                    AppLog.debug("Login success");
                    // The LoginResult goes to the presenter, which decides the next screen through
                    // this activity's navigation callbacks.
                    presenter.onFacebookLoginSuccess(loginResult);
                }

                @Override
                public void onCancel() {
                    AppLog.debug("Login cancelled");
                    showErrorRes(R.string.facebook_login_cancel);
                }
            });
            // Asks for the public_profile and email read permissions; the outcome comes back
            // through onActivityResult into the callback above.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
            AppLog.debug("Completed loginWithFacebook");
        } catch (Exception ex) {
            // A failure while setting up the login is only logged, and the user sees no message.
            AppLog.warn(ex, ex.getMessage());
        }
    }

    @Override
    public void hideContent() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the logo and the rest of the
        // layout do not shift.
        loginButton.setVisibility(View.INVISIBLE);
        facebookButton.setVisibility(View.INVISIBLE);
        regButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyState() {
        TransitionUtils.startActivityWithTransition(this, TermsActivity.createIntent(this), new Pair<>(logo, "Logo"));
    }

    @Override
    public void navigateToLogin() {
        // Both views travel as shared elements, each paired with its own transition name.
        Pair<View, String> logoTransitionPair = new Pair<>(logo, "Logo");
        Pair<View, String> loginButtonTransitionPair = new Pair<>(loginButton, "LoginButton");
        TransitionUtils.startActivityWithTransition(this, LoginActivity.createIntent(this), logoTransitionPair, loginButtonTransitionPair);
    }

    // This callback is needed for the Facebook result handler
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try {
            // If loginWithFacebook has not run yet, callbackManager is null, so the dereference
            // below throws; that exception goes to presenter.handleError and super is not called.
            AppLog.info("onActivityResult(%s, %s, %s)", requestCode, resultCode, data);

            // Have Facebook try to handle the result - if it doesn't, we do with the superclass function
            if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
                AppLog.warn("Facebook couldn't handle this result");
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            presenter.handleError(e, "onActivityResult");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to come after setContentView, because it looks the views up in the
        // inflated layout.
        setContentView(ViewUtils.inflateLayout(R.layout.activity_intro, this));
        ButterKnife.bind(this);

        TransitionUtils.setTransitionName(logo, "Logo");
        ViewUtils.setCompoundDrawable(facebookButton, R.drawable.facebook_blue, 1);

        loginButton.setOnClickListener(view -> onLoginButtonClick(view));
        facebookButton.setOnClickListener(view -> onFacebookButtonClick(view));
        regButton.setOnClickListener(view -> onRegisterButtonClick(view));

        // The server picker is always hidden on this screen.
        serverSelect.setVisibility(View.GONE);

        // The presenter is attached only after the views are bound, so its callbacks can use the
        // view fields; it is detached again in onDestroy.
        presenter.attachView(this);
        // Back simply finishes this activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
