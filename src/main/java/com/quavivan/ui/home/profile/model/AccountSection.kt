/*
 * Pairs each account screen section with the string resource used as its header.
 */
package com.quavivan.ui.home.profile.model

import com.quavivan.R

enum class AccountSection(val titleResource: Int) {
    Profile(R.string.profile_section_header),
    HelpAndSupport(R.string.help_and_support_section_header)
}
