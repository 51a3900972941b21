/*
 * Base presenter that ties an attached view, an RxJava CompositeDisposable and a coroutine Job to
 * one attach/detach cycle. attachView builds a fresh disposable container and Job. When monitoring
 * is enabled, it also starts consumer monitoring that runs only while the view is resumed.
 * handleError logs the user out on unauthorized errors and otherwise logs the error and shows a
 * message on the view. detachView drops the view, clears the disposables and cancels the Job.
 * attachView must come before any launch or detachView, because job is lateinit.
 */
package com.quavivan.ui.base

import android.util.Log
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.exception.ErrorUtils
import com.quavivan.util.resolveTextOrDefault
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.AppLog

open abstract class BasePresenter<V : BaseView>(
    val dataManager: DataManager,
    protected val appCtx: Context,
) : CoroutineScope {
    /**
     * Thrown by checkViewAttached when no view is set.
     */
    class MvpViewNotAttachedException : RuntimeException("Please call Presenter.attachView(MvpView) before requesting data to the Presenter")

    protected var view: V? = null
        private set

    private var disposables: CompositeDisposable? = null

    /**
     * Replaced on every attachView, so coroutines from an earlier attachment are not tied to the
     * new one.
     */
    private  lateinit var job: CompletableJob

    /**
     * Coroutines launched from this presenter run on the main thread and all end when detachView
     * cancels job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private fun logUserOutWithSessionExpiredMessage() {
        logUserOutWithMessage(true)
    }

    /**
     * The view is read after logout returns, so a view detached meanwhile gets neither the message
     * nor the navigation.
     */
    private fun logUserOutWithMessage(showSessionMessage: Boolean) {
        launch {
            dataManager.logout()
            view?.run {
                if (showSessionMessage) showErrorRes(R.string.login_again)
                navigateToStart()
            }
        }
    }

    protected fun addDisposable(d: Disposable) {
        // Before attachView, disposables is null and d is not tracked.
        disposables?.add(d)
    }

    /**
     * Attach a view to this Presenter.
     *
     * @param mvpView View to attach
     */
    open fun attachView(mvpView: V) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "RXS: Attaching view: $this")
        }
        this.view = mvpView
        disposables = CompositeDisposable()
        job = Job()

        // repeatOnLifecycle starts monitorConsumer each time the view reaches RESUMED and cancels
        // it when the view drops below that state.
        if(isConsumerMonitorEnabled){
            launch {
                mvpView.lifecycle.repeatOnLifecycle(
                    Lifecycle.State.RESUMED) {
                    dataManager.monitorConsumer(mvpView)
                }
            }
        }

    }

    /**
     * Read once in attachView; subclasses override it with false to skip monitoring.
     */
    open val isConsumerMonitorEnabled: Boolean = true

    fun logUserOut() {
        logUserOutWithMessage(false)
    }

    protected val isViewAttached: Boolean
        get() = view != null

    protected fun handleError(e: Throwable) {

        if (ErrorUtils.isUnauthorized(e)) {
            logUserOutWithSessionExpiredMessage()
        } else {
            handleGeneralError(e)
        }

    }

    /** Reports an error without showing it: logged as an error, which the crash-reporting tree records. */
    protected fun reportError(e: Throwable) = AppLog.e(e)

    private fun handleGeneralError(e: Throwable) {
        // ErrorUtils picks the message for the error, and appCtx turns it into displayable text.
        val message = appCtx.resolveTextOrDefault(ErrorUtils.errorMessageFor(e))
        val details = "showing ErrorDialog:$message on $this"

        // Retryable errors are logged at ASSERT and others at WARN, both with the throwable
        // attached.
        if (ErrorUtils.isRetryable(e)) {
            if (AppLog.isLoggable(Log.ASSERT, null)) {
                AppLog.log(Log.ASSERT, null, e, details)
            }
        } else {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, e, details)
            }
        }

        view?.showMessage(message)
    }

    open fun detachView() {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "RXS: Detaching view: $this")
        }

        view = null
        // clear all disposables as a default
        disposables?.clear()

        // Stops the monitoring loop and any logout still in progress.
        job.cancel()
    }

    protected fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }
}
