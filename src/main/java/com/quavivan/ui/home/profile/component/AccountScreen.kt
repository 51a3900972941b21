/*
 * Renders the account screen as a lazy list of rows grouped by section, each section under a
 * sticky header, followed by dialogs driven by the view model's update state. AccountScreen
 * collects two state flows from the view model, builds rows from the consumer state and groups
 * them by section. It then hands each row to SetRowContent, which picks a profile or help cell and
 * wires its click through getRowOnClickAction. A lifecycle effect tracks a screen view on resume
 * and may reset input on pause.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui.lifecycle.SetDisposableLifeCycleEffect as DisposableLifeCycleEffect

import com.quavivan.R
import accountstate.InputState
import account.AccountRowItem as AccountRow
import account.AccountCellType
import com.quavivan.ui.home.profile.model.AccountSection
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountScreen(model: AccountScreenViewModel = hiltViewModel()) {
    val updateStateFlow = model.getUpdateStateFlow().collectAsState()
    val consumerState = model.getConsumerStateFlow().collectAsState()
    // Rows are rebuilt from the current consumer state on every recomposition.
    val rows = buildRowList(consumerState.value)

    // groupBy keeps sections in the order their first row appears, and keeps rows in list order
    // within each section, so headers follow the row order.
    val rowsBySection = rows.groupBy(AccountRow::section)

    val owner = LocalLifecycleOwner.current
    DisposableLifeCycleEffect(owner, onResume = model::trackScreenView, onPause = {
        model.apply {
            // Input is reset on pause only while empty, so an input still in progress survives the
            // screen going to the background.
            if (inputState == InputState.Empty) resetInput()
        }
    })
    LazyColumn(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.toolbar_height),
            bottom = dimensionResource(id = R.dimen.toolbar_height)
        )
    ) {
        rowsBySection.forEach { (section, rowsForSection) ->
            stickyHeader {
                AccountSectionHeaderView(stringResource(id = section.titleResource))
            }

            // Lazy list keys must be unique across the whole list, so each labelRes can appear
            // only once among all rows.
            itemsIndexed(
                items = rowsForSection,
                key = { _, item -> item.labelRes }
            ) { index, item ->
                SetRowContent(item, rowsForSection, index, model)
            }
        }
    }

    // Dialogs are composed after the list and react to each new value of the update state.
    SetAccountDialogs(updateStateFlow.value, model)
}

@Composable
private fun SetRowContent(
    row: AccountRow,
    sectionRows: List<AccountRow>,
    index: Int,
    model: AccountScreenViewModel
) {
    when (row.section) {
        AccountSection.Profile -> {
            // A null drawable falls back to the email icon, and null body text shows as empty.
            AccountProfileCell(
                row.drawableRes ?: R.drawable.ic_profile_email,
                row.labelRes,
                row.bodyText ?: "",
                row.cellType,
                model,
                Modifier.clickable(onClick = getRowOnClickAction(row))
            )

            // Dividers go between rows only: with 3 rows, lastIndex is 2, so dividers follow
            // indices 0 and 1 but not 2.
            val isNotLastRow by remember(index, sectionRows) {
                derivedStateOf {
                    index < sectionRows.lastIndex
                }
            }

            if (isNotLastRow) {
                Divider(
                    startIndent = dimensionResource(id = R.dimen.account_divider_inset)
                )
            }
        }

        AccountSection.HelpAndSupport -> {
            AccountHelpCell(
                row.labelRes,
                Modifier.clickable(
                    onClick = getRowOnClickAction(row)
                )
            )
        }
    }
}

/**
 * Maps a row's cell type to its click handler; the model comes from hiltViewModel by default
 * rather than from the caller.
 */
@Composable
private fun getRowOnClickAction(
    row: AccountRow,
    model: AccountScreenViewModel = hiltViewModel()
): () -> Unit {
    return when (row.cellType) {
        AccountCellType.Email -> model::onEmailRowClicked
        // PayPal rows are clickable but do nothing.
        AccountCellType.PayPal -> { {} }
        AccountCellType.Faq -> model::openFaq
        AccountCellType.PrivacyPolicy -> model::openPrivacyPolicy
        AccountCellType.LogOut -> model::onLogoutClicked
        AccountCellType.AccountDeletion -> model::navigateToAccountDeletion
        AccountCellType.Birthday -> model::showEditBirthDate
        AccountCellType.Gender -> {
            model::onGenderRowClicked
        }
    }
}
