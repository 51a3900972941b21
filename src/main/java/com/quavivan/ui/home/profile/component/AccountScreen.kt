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
import com.quavivan.ui.home.profile.model.AccountInputState
import com.quavivan.ui.home.profile.model.AccountRow
import com.quavivan.ui.home.profile.model.AccountRowAction
import com.quavivan.ui.home.profile.model.AccountSection
import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountScreen(model: AccountScreenViewModel = hiltViewModel()) {
    val updateStateFlow = model.updateStateFlow.collectAsState()
    val consumerState = model.consumerStateFlow.collectAsState()
    // Rows are rebuilt from the latest consumer state on every recomposition.
    val rows = buildRowList(consumerState.value)

    // groupBy keeps sections in the order their first row appears in rows, so section order
    // follows buildRowList.
    val rowsBySection = rows.groupBy(AccountRow::section)

    val owner = LocalLifecycleOwner.current
    DisposableLifeCycleEffect(owner, onStarted = model::recordAccountTabViewed, onStopped = {
        model.apply {
            // Input is reset on stop only while idle, so an input still in progress survives the
            // screen going to the background.
            if (inputState == AccountInputState.Idle) resetInput()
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
                accountSectionHeaderView(stringResource(id = section.titleResource))
            }

            itemsIndexed(
                items = rowsForSection,
                key = { _, item -> item.titleResource }
            ) { index, item ->
                SetRowContent(item, rowsForSection, index, model)
            }
        }
    }

    setAccountDialogs(updateStateFlow.value, model)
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
            accountProfileCell(
                row.iconResource ?: R.drawable.ic_profile_email,
                row.titleResource,
                row.subtitle ?: "",
                row.action,
                model,
                Modifier.clickable(onClick = getRowOnClickAction(row))
            )

            // Draws dividers only between rows, never after the last one. With 3 rows, lastIndex
            // is 2, so dividers follow indexes 0 and 1.
            val isNotLastRow by remember {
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
            accountHelpCell(
                row.titleResource,
                Modifier.clickable(
                    onClick = getRowOnClickAction(row)
                )
            )
        }
    }
}

@Composable
private fun getRowOnClickAction(
    row: AccountRow,
    model: AccountScreenViewModel = hiltViewModel()
): () -> Unit {
    return when (row.action) {
        AccountRowAction.Email -> model::onEmailRowClicked
        // The row stays clickable but the click does nothing.
        AccountRowAction.NoOp -> { {} }
        AccountRowAction.Faq -> model::onFaqButtonClicked
        AccountRowAction.PrivacyPolicy -> model::onPrivacyPolicyButtonClicked
        AccountRowAction.Logout -> model::onLogoutClicked
        AccountRowAction.AccountDeletion -> model::onAccountDeletionClicked
        AccountRowAction.Birthday -> model::onBirthdayRowClicked
        AccountRowAction.Gender -> {
            model::onGenderRowClicked
        }
    }
}
