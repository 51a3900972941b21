/*
 * Shows a modal gender picker that opens on first composition. It seeds its selection by mapping
 * the given label to a string resource and finding it among three options. Radio rows change only
 * local state, and only the OK button passes the chosen resource id to onGenderSelected. Back
 * press and outside taps do not close it. The open flag lives in remember, so once closed the
 * dialog stays closed while this call remains in composition.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.quavivan.ui.theme.AppTypography as titleTypography
import com.quavivan.R
import com.quavivan.extension.getGenderLabelRes

/**
 * The options are string resource ids, and the chosen id itself is the value reported back to the
 * caller.
 */
private val genderOptions = listOf(
    R.string.gender_male,
    R.string.gender_female,
    R.string.gender_other
)

// Falls back to the first option when the label is missing or not among the options.
private fun indexOfGender(selectedGenderLabel: String?, genderOptions: List<Int>) =
    selectedGenderLabel?.getGenderLabelRes().let {
        // let is called with a plain dot, so it also runs when the label is null. That gives
        // indexOf(null) = -1, which coerceAtLeast turns into 0.
        genderOptions.indexOf(it).coerceAtLeast(0)
    }

@Composable
private fun GenderRadioButtons(
    radioOptions: List<Int>,
    selectedGender: Int,
    onSave: (Int) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the row and its radio button call onSave with the same id, so a tap anywhere on the
        // row selects it. Selection is decided by comparing resource ids.
        radioOptions.forEach { gender ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (gender == selectedGender),
                        onClick = { onSave(gender) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (gender == selectedGender), onClick = { onSave(gender) },
                    colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.primary_dark))
                )
                Text(
                    text = stringResource(id = gender),
                    color = colorResource(id = R.color.black)
                )
            }
        }
    }
}

@Composable
fun GenderSelectionDialog(
    getSelectedGender: String? = null,
    onGenderSelected: (Int) -> Unit
) {
    // This flag starts true, so the dialog appears as soon as this composable is first shown.
    val isDialogOpen = remember { mutableStateOf(true) }
    // remember has no keys, so the seed is computed once. Later changes to getSelectedGender do
    // not reset the selection.
    val (selectedGender, setSelectedGender) = remember {
        mutableStateOf(
            genderOptions[indexOfGender(
                selectedGenderLabel = getSelectedGender,
                genderOptions = genderOptions
            )]
        )
    }

    if (isDialogOpen.value) {
        AlertDialog(
            onDismissRequest = { isDialogOpen.value = false },
            confirmButton = {
                OkButton {
                    // This reads the selectedGender captured in the latest recomposition, so it
                    // reports the last radio choice made.
                    onGenderSelected(selectedGender)
                    isDialogOpen.value = false
                }
            },
            title = { TitleText() },
            text = {
                GenderRadioButtons(
                    radioOptions = genderOptions,
                    selectedGender = selectedGender,
                    onSave = setSelectedGender
                )
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}

/**
 * Renders the dialog title from the gender title string in the theme's title style.
 */
@Composable
internal fun TitleText() {
    Text(
        text = stringResource(id = R.string.gender_title),
        color = colorResource(id = R.color.black),
        style = titleTypography.title
    )
}

/**
 * Wraps the given click action in a button labelled with the OK string.
 */
@Composable
private fun OkButton(onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        content = {
            Text(
                text = stringResource(id = R.string.ok_title),
                color = colorResource(id = R.color.black)
            )
        })
}
