/*
 * Collects the user's gender and date of birth during registration. Each text field opens a dialog
 * when it gains focus. The user's choice is saved to PrefsHelper, a change is recorded in
 * GenderUpdateManager or BirthdateUpdateManager, and a DataEnteredEvent is posted. onCreateView
 * must run before anything else, because it binds the views, stores the host activity and fills
 * the fields from saved preferences.
 */
package com.quavivan.ui.registration

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import com.quavivan.R
import com.quavivan.data.local.PrefsHelper
import com.quavivan.event.BirthdateUpdateManager
import com.quavivan.event.DataEnteredEvent
import com.quavivan.event.GenderUpdateManager
import com.quavivan.ui.widget.GenderDialogFragment
import com.quavivan.util.AppUtils
import com.quavivan.util.EventBusHelper
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.date.CalendarDate
import app.logging.AppLog
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class RegistrationGenderFragment : RegistrationGenderFragmentBase(), GenderDialogFragment.GenderSelectionListener, DatePickerDialog.OnDateSetListener {
    /**
     * Set in onCreateView by casting the host activity, which throws if the host is not a
     * RegistrationActivity. The title and the gender hint read form state from it.
     */
    private lateinit var registrationActivity: RegistrationActivity

    @Inject
    lateinit var prefsHelper: PrefsHelper
    @Inject
    lateinit var eventBusHelper: EventBusHelper
    @Inject
    lateinit var genderUpdateManager: GenderUpdateManager
    @Inject
    lateinit var birthdateUpdateManager: BirthdateUpdateManager

    @BindView(R.id.genderTextInputLayout)
    lateinit var genderTextInputLayout: TextInputLayout
    @BindView(R.id.genderTextInputEditText)
    lateinit var genderEditText: EditText
    @BindView(R.id.dateOfBirthTextInputLayout)
    lateinit var dateOfBirthTextInputLayout: TextInputLayout
    @BindView(R.id.dateOfBirthTextInputEditText)
    lateinit var dateOfBirthEditText: EditText
    @BindView(R.id.dateOfBirthInstructionsTextView)
    lateinit var dateOfBirthInstructionsTextView: TextView
    @BindView(R.id.dateOfBirthLockedImageView)
    lateinit var dateOfBirthLockedImageView: ImageView
    @BindView(R.id.titleBlurb)
    lateinit var titleTextView: TextView

    /**
     * One dialog instance is created with the fragment and reused for every showing, so its
     * listener and selection are set again before each show.
     */
    private val genderDialogFragment = GenderDialogFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v: View = inflater.inflate(R.layout.fragment_reg_gender, container, false)
        // Binding has to happen before the setup calls below, since they all write to bound views.
        ButterKnife.bind(this, v)

        registrationActivity = requireActivity() as RegistrationActivity

        setupTitle()
        setupGenderField()
        setupDateOfBirthField()

        return v
    }

    private fun setupTitle() {
        // Only a complete form changes the title; otherwise the layout's own text stays.
        if (registrationActivity.isInputComplete()) {
            titleTextView.setText(R.string.reg_edit_blurb)
        }
    }

    private fun setupGenderField() {
        val genderTitle = getGenderTitle(registrationActivity)
        genderTextInputLayout.hint = genderTitle
        genderEditText.onFocusChangeListener = createGenderFocusListener()

        setGenderText(prefsHelper.gender.toString())
    }

    private fun getGenderTitle(registrationActivity: RegistrationActivity): String {
        // The gender field is presented as mandatory once the form is valid or complete,
        // otherwise as optional.
        return if (registrationActivity.isFormValid() || registrationActivity.isInputComplete()) {
            getString(R.string.gender_title)
        } else {
            getString(R.string.gender_title_opt)
        }
    }

    private fun setupDateOfBirthField() {
        val dateFocusListener = createDateFocusListener()
        dateOfBirthEditText.onFocusChangeListener = dateFocusListener

        val date = prefsHelper.birthDate
        // With no saved birth date the safe call passes null, which leaves the field empty.
        dateOfBirthEditText.setText(date?.format("d MMM yyyy"))
    }

    private fun createGenderFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { textView: View, hasFocus: Boolean ->
            if (hasFocus) {
                showGenderDialog()
            }
            // Focus is cleared right after it is gained, so the field loses focus again and the
            // next tap triggers another focus change that reopens the dialog.
            textView.clearFocus()
        }
    }

    private fun createDateFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { textView: View, hasFocus: Boolean ->
            if (hasFocus) {
                showDatePicker()
            }
            textView.clearFocus()
        }
    }


    private fun showGenderDialog() {
        genderDialogFragment.setListener(this)
        // The current saved gender is passed in its string form so the dialog can show it as
        // selected.
        genderDialogFragment.setSelectedGender(prefsHelper.gender.toString())
        genderDialogFragment.show(childFragmentManager)
    }

    private fun showDatePicker() {
        val today = CalendarDate()
        val maxDate = Calendar.getInstance()
        // The picker opens on the saved birth date, or on today when none is saved.
        val date = prefsHelper.birthDate ?: today
        // The picker takes a zero-based month, which is why onDateSet adds one when it builds the
        // CalendarDate.
        val datePickerDialog = DatePickerDialog.newInstance(this, date.year, date.monthIndex, date.dayOfMonth)
        // The latest date the picker allows is the same calendar day 18 years earlier. For
        // example, if today is day D of year Y, the last selectable day is day D of year Y−18.
        maxDate.add(Calendar.YEAR, -18)
        datePickerDialog.maxDate = maxDate
        datePickerDialog.accentColor = requireActivity().resources.getColor(R.color.primary_dark, null)
        datePickerDialog.show(childFragmentManager, "DobDialog")
    }

    // ========================================================================
    // GenderDialogFragment.GenderSelectionListener
    // ========================================================================

    override fun onGenderSelected(newGender: String) {
        // The old value is compared before it is overwritten, so a pending change is recorded only
        // when the choice differs. The previous gender may be null.
        if (prefsHelper.gender?.toString() != newGender) {
            genderUpdateManager.setPendingGender(prefsHelper.gender?.toString(), newGender)
        }

        prefsHelper.gender = newGender
        setGenderText(newGender)

        // Picking a gender posts the event with false, while setting a date posts it with true.
        eventBusHelper.post(DataEnteredEvent(false))
    }

    private fun setGenderText(genderValue: String) {
        val genderText = AppUtils.formatGender(baseActivity, genderValue)
        genderEditText.setText(genderText)
    }

    //
    // DatePickerDialog.OnDateSetListener
    //

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Converts the picker's zero-based month back to one-based. For example, monthOfYear 0
        // becomes month 1.
        val dateSet = CalendarDate(year, monthOfYear + 1, dayOfMonth)
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "onDateSet: prefsHelper.dateOfBirth: ${prefsHelper.birthDate}")
        }
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "onDateSet: dateSet: $dateSet")
        }
        // This check must run before setBirthday below. Otherwise the stored date would already
        // equal dateSet, and a change would never be detected.
        if (prefsHelper.birthDate != dateSet) {
            if (AppLog.isLoggable(Log.INFO, null)) {
                AppLog.log(Log.INFO, null, null, "onDateSet: birthdateChanged")
            }
            birthdateUpdateManager.setBirthdateChanged()
        }

        dateOfBirthEditText.setText(dateSet.format("d MMM yyyy"))
        // The date is saved as a string. It is first formatted as "d MMM yyyy", then parsed back
        // through normalizeDate, and that result is stored.
        prefsHelper.setBirthday(CalendarDate.normalizeDate(dateSet.format("d MMM yyyy")).toString())

        eventBusHelper.post(DataEnteredEvent(true))
    }
}
