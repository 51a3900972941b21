/*
 * Adds nothing to BasePresenter: it only types it for ProfileViewContract views and passes on
 * dataManager and context.
 */
package app.ui.fragment

import android.content.Context
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BasePresenter
import com.quavivan.ui.home.profile.ProfileViewContract

class JoinGroupPresenter(dataManager: DataManager, context: Context) : BasePresenter<ProfileViewContract>(
    dataManager = dataManager, appCtx = context,
)
