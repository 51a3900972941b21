/*
 * Draws one account row as a horizontal row of fixed height and full width with side margins,
 * choosing its inner content by the cell type. The PayPal branch passes only the view model to its
 * own content and ignores the icon, label and text parameters. Every other type draws those three
 * values. In both branches the content fills the row height and takes the remaining width through
 * weight(1f).
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel

import account.AccountCellType

import com.quavivan.ui.theme.margin

@Composable
fun AccountProfileCell(
    iconRes: Int,
    labelRes: Int,
    contentText: String,
    cellType: AccountCellType,
    viewModel: AccountScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so the 79 dp height, full width and
    // horizontal margins are added after whatever the caller has set.
    Row(
        modifier.height(79.dp)
            .fillMaxWidth()
            .padding(
                start = margin(),
                end = margin()
            ),
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        // The PayPal cell has its own content; every other cell shows icon, label and text.
        if (cellType == AccountCellType.PayPal) {
            AccountProfileCellPaypalContent(
                viewModel,
                Modifier.fillMaxHeight()
                    .padding(start = margin())
                    .weight(1f)
            )
        } else {
            AccountProfileBaseContent(
                iconRes,
                labelRes,
                contentText,
                Modifier.fillMaxHeight()
                    .padding(start = margin())
                    .weight(1f)
            )
        }
    }
}
