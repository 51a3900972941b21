/*
 * Forwards the BaseView and ViewContract UI calls (messages, progress, errors and navigation) to
 * the hosting BaseActivity, which is looked up through baseActivity on each call rather than
 * stored. When no activity is attached, the call is dropped, and showMessage, showMessageRes and
 * hideProgress also log a warning. The fragment is registered on the default EventBus only between
 * onStart and onStop, so its subscriber methods, and those of subclasses, receive events only
 * while it is started.
 */
package com.quavivan.ui.base

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.event.FinishIntroEvent
import com.quavivan.util.AppUtils
import contract.ViewContract
import app.logging.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivityFragment : Fragment(), BaseView, ViewContract {

    /**
     * Being an override, this stays open, so subclasses can report a different location.
     */
    override val location = NavLocation.DEFAULT

    override fun navigateToStart() {
        baseActivity?.navigateToStart()
    }

    override fun showMessage(e: String) {
        baseActivity?.showMessage(e) ?: run {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "Couldn't find context to showDialogError on: $e")
            }
        }
    }

    override fun showMessageRes(msgRes: Int) {
        baseActivity?.showMessageRes(msgRes) ?: run {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "Couldn't find context to showProgress on: " + msgRes)
            }
        }
    }

    override fun showProgress() {
        baseActivity?.showProgress()
    }

    override fun showProgress(messageRes: Int) {
        baseActivity?.showProgress(messageRes)
    }

    override fun openHomeAfterTerms() {
        baseActivity?.openHomeAfterTerms()
    }

    /**
     * Null while the fragment is not attached to a context.
     */
    override fun getViewContext(): Context? = context

    override fun navigateToIntro() {
        baseActivity?.navigateToIntro()
    }

    override fun navigateToHome() {
        baseActivity?.navigateToHome()
    }

    override fun showError(message: String) {
        baseActivity?.showError(message)
    }

    override fun showToast(messageRes: Int) {
        baseActivity?.showToast(messageRes)
    }

    override fun hideProgress() {
        baseActivity?.hideProgress() ?: run {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "Couldn't find context to hideProgress on")
            }
        }
    }

    override fun navigateTo(location: NavLocation, arg: String?) {
        baseActivity?.navigateTo(location, arg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishIntroActivities(event: FinishIntroEvent?) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "onFinishIntroActivities($event)")
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so each start registers exactly once; registering
        // the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Null when detached; a host activity that is not a BaseActivity makes this cast throw
     * ClassCastException.
     */
    open val baseActivity: BaseActivity?
        get() = activity as BaseActivity?

    override fun showErrorRes(resID: Int) {
        // Resolves the string and shows it as a toast from this fragment instead of forwarding to
        // the activity.
        val stringErrorHeader = getString(resID)
        toast(stringErrorHeader)
    }

    open fun toast(str: CharSequence) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "Toast: $str")
        }
        // Posting to the main handler lets toast be called from any thread; the activity is read
        // again inside the runnable because the fragment may detach before it runs.
        AppUtils.mainHandler().post {
            val activity = baseActivity
            if (activity != null) {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
