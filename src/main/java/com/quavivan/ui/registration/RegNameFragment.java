/*
 * Shows the first and last name step of registration. Both fields are restored from PrefsHelper
 * before their watchers are attached, so only real edits are saved and announced with
 * DataEnteredEvent(false). The title depends on the host's form state. The keyboard action on the
 * last name field posts DataEnteredEvent(true).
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

import com.quavivan.R;
import com.quavivan.data.local.PrefsHelper;
import com.quavivan.event.DataEnteredEvent;
import com.quavivan.util.EventBusHelper;
import com.quavivan.util.SimpleTextWatcher;

import app.logging.AppLog;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RegNameFragment extends RegNameFragmentBase {
	@BindView(R.id.firstNameText) EditText firstNameText;
	@BindView(R.id.lastNameText) EditText lastNameText;
	@BindView(R.id.titleBlurb) TextView titleBlurb;

	@Inject PrefsHelper prefsHelper;
	@Inject EventBusHelper eventBus;

	/**
	 * A null KeyEvent is the IME action button: the completion event is posted and the action
	 * consumed. A hardware key event returns false so normal handling continues.
	 */
	private boolean onEditorAction_test(TextView v, int actionId, KeyEvent event) {
		AppLog.debug("onEvent(%s, %s)", actionId, event);
		if (event == null) {
			eventBus.post(new DataEnteredEvent(true));
			return true;
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_reg_name, container, false);
		ButterKnife.bind(this, root);

		firstNameText.setText(prefsHelper.getFirstName());
		lastNameText.setText(prefsHelper.getLastName());

		// isFormValid wins over isInputComplete: when both are true, the title shows the redeem
		// text, not the edit text.
		if (getBaseActivity().isFormValid()) {
			titleBlurb.setText(R.string.reg_name_blurb_redeem);
		} else if (getBaseActivity().isInputComplete()) {
			titleBlurb.setText(R.string.reg_edit_blurb);
		} else {
			titleBlurb.setText(R.string.reg_name_blurb);
		}
		firstNameText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				prefsHelper.setFirstName(s);
				eventBus.post(new DataEnteredEvent(false));
			}
		});
		lastNameText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				prefsHelper.setLastName(s);
				eventBus.post(new DataEnteredEvent(false));
			}
		});

		// Only the last name field submits the step; the keyboard action on the first name field
		// keeps its default behaviour.
		lastNameText.setOnEditorActionListener((v, actionId, event) -> onEditorAction_test(v, actionId, event));

		return root;
	}
}
