package account

import com.quavivan.ui.home.profile.model.AccountSection

/** One row of the profile screen; help rows have a label only. */
data class AccountRowItem(
    val drawableRes: Int? = null,
    val labelRes: Int,
    val bodyText: String? = null,
    val section: AccountSection,
    val cellType: AccountCellType,
)
