package com.quavivan.ui.home.profile

import androidx.compose.runtime.Composable
import com.quavivan.ui.home.profile.component.AccountScreen
import com.quavivan.ui.theme.VyprTheme

/** The Profile tab's content: the account screen in the app theme. */
@Composable
fun ProfileFragmentContent() {
    VyprTheme { AccountScreen() }
}
