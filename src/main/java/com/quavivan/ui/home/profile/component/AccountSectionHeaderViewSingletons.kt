/*
 * Holds one stored composable lambda that renders AccountSectionHeaderView with the localized
 * profile section header string.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.quavivan.R

internal object AccountSectionHeaderViewSingletons {
    internal val lambda: @Composable () -> Unit = {
        AccountSectionHeaderView(stringResource(R.string.profile_section_header))
    }
}
