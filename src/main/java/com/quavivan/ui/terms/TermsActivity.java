/*
 * Terms-acceptance screen in the intro flow that forwards each user choice to TermsPresenter and
 * carries out the requests that come back through TermsView. The agree button calls agree, and the
 * disagree button and the confirmation dialog's disagree button both call release. The terms
 * button calls readTerms, and system back calls disagree. The presenter answers with
 * showBackConfirmation, browseTo or openHomeAfterTerms, and the last of these starts HomeActivity
 * with the logo as a shared element.
 */
package com.quavivan.ui.terms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivan.R;
import com.quavivan.common.navigation.provider.NavLocation;
import com.quavivan.ui.home.HomeActivity;
import com.quavivan.util.BrowserUtils;
import com.quavivan.util.TransitionUtils;
import com.quavivan.util.ViewUtils;

import dagger.hilt.android.AndroidEntryPoint;

import app.logging.AppLog;

@AndroidEntryPoint
public class TermsActivity extends TermsBaseActivity implements TermsView {

    // ========================================= Fields ======================================== //

    TermsPresenter presenter;

    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.agreeButton) View agreeButton;
    @BindView(R.id.disagreeButton) View disagreeButton;
    @BindView(R.id.termsButton) View termsButton;

    // ===================================== Static methods ==================================== //

    public static Intent createIntent(Context context) {
        // A plain intent with no extras, because this screen reads nothing from its intent.
        return new Intent(context, TermsActivity.class);
    }

    // ===================================== Base override ===================================== //

    @Override
    protected boolean isIntroFlow() {
        return true;
    }

    // ===================================== View override ===================================== //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewUtils.inflateLayout(R.layout.activity_terms, this));
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; the fields stay null before this call.
        ButterKnife.bind(this);
        // This name must match the "Logo" in openHomeAfterTerms's Pair, or the logo will not act as
        // the shared element into HomeActivity.
        TransitionUtils.setTransitionName(logo, "Logo");
        agreeButton.setOnClickListener(this::onAgreeClicked);
        disagreeButton.setOnClickListener(this::onDisagreeClicked);
        termsButton.setOnClickListener(this::onTermsClicked);
        // The view is attached only after all three click listeners and the logo transition name
        // are set.
        presenter.attachView(this);
        // The callback is enabled from the start, so back never finishes this activity by default
        // and goes to the presenter instead.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.disagree();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    // ===================================== Logic override ==================================== //

    @Override
    public NavLocation getLocation() {
        return NavLocation.TERMS;
    }

    // ====================================== User events ====================================== //

    private void onAgreeClicked(View view) {
        presenter.agree();
    }

    private void onDisagreeClicked(View view) {
        presenter.release();
    }

    private void onTermsClicked(View view) {
        presenter.readTerms();
    }

    /**
     * Positive-button handler of the back confirmation. It ignores both arguments and takes the
     * same path as the disagree button.
     */
    private void onBackDisagreeClicked(DialogInterface dialogInterface, int dialogInt) {
        presenter.release();
    }

    // ======================================= TermsView ======================================== //

    @Override
    public void showBackConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getViewContext(), R.style.MyAlertDialogStyle);
        builder.setMessage(R.string.terms_back_message);
        builder.setPositiveButton(R.string.terms_back_disagree, this::onBackDisagreeClicked);
        // A null listener on the neutral button just dismisses the dialog and leaves the user on
        // this screen.
        builder.setNeutralButton(R.string.terms_back_cancel, null);
        builder.create().show();
    }

    @Override
    public void browseTo(String url) {
        try {
            // Any exception here is logged and its message is shown to the user instead of
            // propagating.
            BrowserUtils.openUrl(this, url);
        } catch (Exception e) {
            AppLog.wtf(e, "BrowseTo failed");
            showMessage(e.getMessage());
        }
    }

    @Override
    public void openHomeAfterTerms() {
        TransitionUtils.startActivityWithTransition(this,
                HomeActivity.createIntent(this),
                new Pair<>(logo, "Logo"));
    }
}
