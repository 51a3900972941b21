/*
 * Presenter for the profile screen that also handles logout click events from the event bus.
 * attachProfileView attaches the view and then registers with the bus, and detachView unregisters,
 * so events arrive only between those calls. A logout event shows a message, then calls
 * dataManager.logout in a coroutine launched on this presenter, after which it hides progress and
 * navigates to the start screen.
 */
package com.quavivan.ui.home.profile

import android.content.Context
import org.greenrobot.eventbus.Subscribe as EventHandler
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.featureflag.service.RemoteConfigFetcher
import com.quavivan.ui.base.BasePresenter
import com.quavivan.util.EventBusHelper
import events.LogOutClickedEvent
import kotlinx.coroutines.launch
import app.logging.AppLog

class ProfilePresenter(
    dataManager: DataManager,
    context: Context,
    private val eventBusHelper: EventBusHelper,
    private val featureFlagService: RemoteConfigFetcher
)  : BasePresenter<ProfileViewContract>(dataManager, context) {


  private fun signOut() {
    view?.showMessageRes(R.string.logging_out)
    // The view is reached with ?. because it may have been detached while logout was suspended.
    this.launch {
      dataManager.logout().also{
        AppLog.i { "Logout success:$it" }
        view?.hideProgress()
        view?.navigateToStart()
      }
    }
  }

  override fun detachView() {
    super.detachView()
    eventBusHelper.unregister(this)
  }

  @EventHandler
  fun onLogOutClickedEvent(event: LogOutClickedEvent) {
    signOut()
  }

  /**
   * Read by ProfileFragment.onViewCreated to decide whether to add the join-group menu.
   */
  fun isFeatureEnabled(): Boolean {
    return featureFlagService.hasBespokeAudiences()
  }


  fun attachProfileView(mvpView: ProfileViewContract) {
    super.attachView(mvpView)
    eventBusHelper.register(this)
  }
}
