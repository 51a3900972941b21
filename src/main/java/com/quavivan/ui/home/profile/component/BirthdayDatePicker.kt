/*
 * Shows the platform DatePickerDialog from Compose to pick a birth date. It opens at the given
 * date, or at today when there is none, and only allows dates at least 18 years back. A chosen
 * date is reported as a yyyy-MM-dd string. Cancel hides the dialog through local state and calls
 * the cancel callback.
 */
package com.quavivan.ui.home.profile.component

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.date.CalendarDate
import com.quavivan.R
import java.time.LocalDate
import java.util.Calendar

@Composable
public fun BirthdayDatePicker(
    date: CalendarDate?,
    onDateSelected: (String) -> Unit,
    onDateCancel: () -> Unit
) {
    var showDialog by remember { mutableStateOf(true) }
    val mContext = LocalContext.current

    if (showDialog) {
        val mCalendar = Calendar.getInstance()

        val mYear: Int
        val mMonth: Int
        val mDay: Int

        if (date != null) {
            mYear = date.year
            // The code treats CalendarDate.month as 1-based, while DatePickerDialog expects
            // 0-based months, so 5 becomes 4. The listener adds the 1 back for LocalDate.
            mMonth = date.month - 1
            mDay = date.dayOfMonth
        } else {
            mYear = mCalendar[Calendar.YEAR]
            mMonth = mCalendar[Calendar.MONTH]
            mDay = mCalendar[Calendar.DAY_OF_MONTH]
        }

        val mDatePickerDialog = DatePickerDialog(
            mContext,
            R.style.BirthdayAlertDialogStyle,
            { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val localDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
                onDateSelected(localDate.toString())
            }, mYear, mMonth, mDay
        )

        // Only dates at least 18 years in the past can be picked
        mCalendar.add(Calendar.YEAR, -18)
        // Back presses and outside taps do not close the dialog, which leaves the Cancel button as
        // the way out.
        mDatePickerDialog.setCancelable(false)
        mDatePickerDialog.datePicker.maxDate = mCalendar.timeInMillis

        mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, stringResource(R.string.dialog_action_cancel)) { _, _ ->
            showDialog = false
            onDateCancel()
        }

        // Keyed on Unit, show runs once when this enters composition. Leaving composition, for
        // example when showDialog turns false, dismisses the native dialog.
        DisposableEffect(Unit) {
            mDatePickerDialog.show()
            onDispose { mDatePickerDialog.dismiss() }
        }
    }
}
