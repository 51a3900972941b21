/*
 * Shows the PayPal email step of registration. The field starts from PrefsHelper, every edit is
 * saved back and announced with DataEnteredEvent(false), and the keyboard action posts
 * DataEnteredEvent(true). The title and hint depend on the host's form state, and the hint marks
 * the field optional only in the default case.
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

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RegPaypalFragment extends RegPaypalFragmentBase {
	@BindView(R.id.paypalText) EditText paypalText;
	@BindView(R.id.paypalTextLayout) TextInputLayout paypalTextLayout;
	@BindView(R.id.titleBlurb) TextView titleBlurb;

	@Inject PrefsHelper prefsHelper;
	@Inject EventBusHelper eventBus;

	/**
	 * Only the IME action button, which passes a null KeyEvent, submits the step and consumes the
	 * action; hardware keys return false.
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
		View root = inflater.inflate(R.layout.fragment_reg_paypal, container, false);
		ButterKnife.bind(this, root);

		paypalText.setText(prefsHelper.getPaypal());
		// The checks run in order: a valid form gets the redeem title, a complete one gets the
		// edit title, and only when neither holds is the field's hint marked optional.
		if (getBaseActivity().isFormValid()) {
			titleBlurb.setText(R.string.reg_paypal_blurb_redeem);
			paypalTextLayout.setHint(getString(R.string.paypal_email));
		} else if (getBaseActivity().isInputComplete()) {
			titleBlurb.setText(R.string.reg_edit_blurb);
			paypalTextLayout.setHint(getString(R.string.paypal_email));
		} else {
			titleBlurb.setText(R.string.reg_paypal_blurb);
			paypalTextLayout.setHint(getString(R.string.paypal_email_opt));
		}
		// Added after the saved value is restored, so setText above does not save it again or post
		// an event.
		paypalText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				prefsHelper.setPaypal(s);
				eventBus.post(new DataEnteredEvent(false));
			}
		});

		paypalText.setOnEditorActionListener((v, actionId, event) -> onEditorAction_test(v, actionId, event));

		return root;
	}
}
