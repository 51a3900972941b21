/*
 * Shows the postcode step of registration. The field starts from PrefsHelper, and its hint marks
 * the postcode as optional only while the form is neither valid nor complete. Each edit is
 * reformatted for the stored locale, saved, and announced with DataEnteredEvent(false). The
 * keyboard action posts DataEnteredEvent(true).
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
import com.quavivan.util.TextUtils;

import app.logging.AppLog;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RegLocationFragment extends HiltRegLocationFragmentBase {
	@BindView(R.id.postcodeText) EditText postcodeText;
	@BindView(R.id.postcodeTextLayout) TextInputLayout postcodeTextLayout;
	@BindView(R.id.titleBlurb) TextView titleBlurb;

	@Inject PrefsHelper prefsHelper;
	@Inject EventBusHelper eventBus;

	/**
	 * Only a null KeyEvent, meaning an IME action button, posts the completion event and consumes
	 * the action; hardware key events fall through with false.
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
		View root = inflater.inflate(R.layout.fragment_reg_location, container, false);
		ButterKnife.bind(this, root);

		if (getBaseActivity().isInputComplete()) {
			titleBlurb.setText(R.string.reg_edit_blurb);
		}

		// Filled before the watcher is added, so restoring the saved value does not trigger
		// formatting or an event.
		postcodeText.setText(prefsHelper.getPostcode());
		// If either check is true, the plain postcode hint is used; only when both are false does
		// the hint say the field is optional.
		if (getBaseActivity().isFormValid() || getBaseActivity().isInputComplete()) {
			postcodeTextLayout.setHint(getString(R.string.postcode));
		} else {
			postcodeTextLayout.setHint(getString(R.string.postcode_opt));
		}
		postcodeText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(Editable s) {
				AppLog.debug("afterTextChanged: %s", s);
				// setText inside this watcher calls afterTextChanged again. The equality check
				// stops the loop once the text already matches its formatted form. A reformat
				// therefore saves and posts twice: once on the inner pass, then again here.
				String formatted = TextUtils.formatForLocale(s, prefsHelper.getLocale());
				if (!formatted.equals(s.toString())) {
					AppLog.debug("setting formatted text: %s", formatted);
					postcodeText.setText(formatted);
					// Replacing the text resets the cursor, so it is moved back to the end of the
					// formatted value.
					postcodeText.setSelection(formatted.length());
				}
				prefsHelper.setPostcode(formatted);
				eventBus.post(new DataEnteredEvent(false));
			}
		});

		postcodeText.setOnEditorActionListener((v, actionId, event) -> onEditorAction_test(v, actionId, event));

		return root;
	}
}
