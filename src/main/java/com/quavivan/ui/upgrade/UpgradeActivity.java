/*
 * Upgrade prompt that shows the app's version name and offers to open a store URL. When the
 * Required extra is true, the second button becomes Quit and posts an AppQuitEvent on the event
 * bus; otherwise it just finishes. Back presses are consumed and only logged, so the user must
 * choose one of the buttons to leave.
 */
package com.quavivan.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivan.R;
import com.quavivan.event.AppQuitEvent;
import com.quavivan.util.AppUtils;
import com.quavivan.util.BrowserUtils;
import com.quavivan.util.EventBusHelper;

import dagger.hilt.android.AndroidEntryPoint;

import app.logging.AppLog;

@AndroidEntryPoint
public class UpgradeActivity extends UpgradeBaseActivity {

    EventBusHelper eventBus;

    @BindView(R.id.versionNumber) TextView versionNumber;
    @BindView(R.id.upgradeButton) Button upgradeButton;
    @BindView(R.id.laterButton) Button laterButton;

    /**
     * The "Required" and "PlayUrl" keys must match the ones read in onCreate and onUpgradeClicked.
     */
    public static Intent createIntent(Context context, boolean required, String playUrl) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("Required", required);
        intent.putExtra("PlayUrl", playUrl);
        return intent;
    }

    @Override
    protected boolean canShowUi() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        // Bound after setContentView, so the three view fields exist before they are used below.
        ButterKnife.bind(this);
        versionNumber.setText(AppUtils.getVersionName(this));

        upgradeButton.setOnClickListener(this::onUpgradeClicked);

        if (getBooleanExtra("Required")) {
            laterButton.setText(R.string.quit);
            laterButton.setOnClickListener(this::onQuitClicked);
        } else {
            laterButton.setOnClickListener(this::onLaterClicked);
        }
        // This enabled callback swallows back presses, so a required upgrade cannot be skipped
        // that way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppLog.warnMessage("Ignoring back pressed event");
            }
        });
    }

    private void onUpgradeClicked(View view) {
        BrowserUtils.openInBrowser(getViewContext(), getStringExtra("PlayUrl"), true);
    }

    private void onQuitClicked(View view) {
        // Quitting is left to whatever handles AppQuitEvent; this activity does not finish itself
        // here.
        eventBus.post(new AppQuitEvent());
    }

    private void onLaterClicked(View view) {
        finish();
    }
}
