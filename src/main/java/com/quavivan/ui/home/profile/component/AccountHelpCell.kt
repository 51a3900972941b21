/*
 * Draws one help-and-support row, a fixed-height, full-width line with a localized title, followed
 * by a divider, plus a preview that renders it with the FAQ string.
 */
package com.quavivan.ui.home.profile.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import com.quavivan.ui.theme.margin

@Composable
fun AccountHelpCell(@StringRes titleResource: Int, modifier: Modifier = Modifier) {
  // The caller's modifier comes first, so the fixed 79 dp height, full width and side margins are
  // chained after whatever the caller set.
  Row(
    modifier = modifier
      .height(79.dp)
      .fillMaxWidth()
      .padding(start = margin(), end = margin()),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = stringResource(titleResource),
      color = colorResource(id = R.color.help_and_support_cell_body_text),
      fontSize = 16.sp,
      maxLines = 2,
      style = AppTypography.body
    )
  }
  // The divider is emitted below the row, as a sibling in the caller's layout
  Divider()
}

@Composable
@Preview(showBackground = true)
fun AccountHelpCellPreview() {
  // Renders the cell with the FAQ title on a background for the tooling preview.
  AccountHelpCell(R.string.help_and_support_faq_cell)
}
