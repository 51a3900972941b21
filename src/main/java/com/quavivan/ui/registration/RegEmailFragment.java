/*
 * Shows the email and password step of registration. Both fields are filled from PrefsHelper, and
 * every edit is written back at once and announced with DataEnteredEvent(false). The keyboard
 * action on the password field posts DataEnteredEvent(true). When the host reports the input as
 * complete, the password fields are hidden and the title changes. The stored password is cleared
 * when the view is destroyed.
 */
package com.quavivan.ui.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.quavivan.R;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.event.DataEnteredEvent;
import com.quavivan.util.EventBusHelper;
import com.quavivan.util.SimpleTextWatcher;

import app.logging.AppLog;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RegEmailFragment extends HiltRegEmailFragmentBase {
	@BindView(R.id.emailText) EditText emailText;
	@BindView(R.id.passwordText) EditText passwordText;
	@BindView(R.id.passwordTextFrame) TextInputLayout passwordTextFrame;
	@BindView(R.id.titleBlurb) TextView titleBlurb;

	@Inject PrefsHelper prefsHelper;
	@Inject EventBusHelper eventBus;

	/**
	 * A null KeyEvent means the call came from the soft keyboard's action button rather than a
	 * hardware key. Only that case posts the completion event and consumes the action; key events
	 * return false, so default handling still runs.
	 */
	private boolean onEditorAction_test(TextView v, int actionId, KeyEvent event) {
		if (event == null) {
			eventBus.post(new DataEnteredEvent(true));
			return true;
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_reg_email, container, false);
		ButterKnife.bind(this, root);

		// Once input is complete, this step only edits the email; INVISIBLE keeps the hidden
		// fields' space in the layout.
		if (getBaseActivity().isInputComplete()) {
			titleBlurb.setText(R.string.reg_edit_blurb);
			passwordText.setVisibility(View.INVISIBLE);
			passwordTextFrame.setVisibility(View.INVISIBLE);
		}

		// The saved email is set before the watcher is added, so restoring it neither writes it
		// back nor posts an event.
		emailText.setText(prefsHelper.getEmail());
		emailText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				prefsHelper.setEmail(s);
				// false marks a change in progress, as opposed to the true posted when the
				// keyboard action submits the step.
				eventBus.post(new DataEnteredEvent(false));
			}
		});
		passwordText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				prefsHelper.setPassword(s);
				eventBus.post(new DataEnteredEvent(false));
			}
		});

		passwordText.setOnEditorActionListener((v, actionId, event) -> onEditorAction_test(v, actionId, event));

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppLog.warn("Deleting password");
		// The password is dropped from storage here, and onCreateView never fills the password
		// field from it, so a recreated view starts with an empty password.
		prefsHelper.setPassword(null);
	}
}
