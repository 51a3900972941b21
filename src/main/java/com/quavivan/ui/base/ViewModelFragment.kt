/*
 * Base for fragments driven by a BaseViewModel and acting as a NavigationDestination. On first
 * creation it passes the fragment arguments to the view model and asks it to load data; once the
 * view exists, it binds the view model, view lifecycle owner, nav controller and itself to the
 * injected navigationListener. The overrides are the destination callbacks: toasts, an error
 * dialog, a single reusable progress dialog, and a fallback that opens HomeActivity and finishes
 * the current activity for closeActivity and unknown destinations.
 */
package com.quavivan.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.common.navigation.service.NavigationListener
import com.quavivan.ui.home.HomeActivity
import com.quavivan.util.resolveFragmentText
import com.quavivan.util.showToast
import command.ErrorCommand
import command.UiCommand
import command.UnknownDestinationCommand
import javax.inject.Inject
import app.logging.AppLog
import app.progressdialog.ProgressDialogHelper

abstract class ViewModelFragment<VM : BaseViewModel> :
    Fragment(), NavigationDestination {

    /**
     * Supplied by the subclass and read in onCreate, so it must be usable by then.
     */
    protected abstract val viewModel: VM

    @Inject
    lateinit var navigationListener: NavigationListener

    private var progressDialog: ProgressDialogHelper? = null

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    private fun openHomeAndFinish() {
        activity?.let {
            it.startActivity(HomeActivity.createIntent(it))
            it.finish()
        }
    }

    /**
     * Returns false for every command; subclasses override it to handle their own.
     */
    override fun handleCommand(command: UiCommand): Boolean {
        return false
    }

    override fun showMessage(anyMessage: Any) {
        activity?.let {
            it.showToast(anyMessage)
        }
    }

    override fun handleUnknownDestination(command: UnknownDestinationCommand) {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, null, "handleUnknownDestination(command:$command) in $this")
        }
        openHomeAndFinish()
    }

    override fun showErrorDialog(cmd: ErrorCommand) {
        activity?.let {
            // Falls back to the generic error title when the command has none.
            AlertDialog.Builder(it, R.style.MyAlertDialogStyle)
                .setTitle(resolveFragmentText(cmd.title ?: R.string.dialog_error_title))
                .setMessage(resolveFragmentText(cmd.message))
                .setPositiveButton(R.string.dialog_action_ok, null)
                .create()
                .show()
        }
    }

    override fun closeActivity() {
        openHomeAndFinish()
    }

    /**
     * Holds at most one dialog: show(true, "A") creates and shows it, show(true, "B") only changes
     * its text, and show(false, any) dismisses it and clears the field so the next show builds a
     * new one; the message is ignored when hiding.
     */
    override fun showProgress(show: Boolean, anyMessage: Any) {
        if (show) {
            val msg = resolveFragmentText(anyMessage)
            activity?.let {
                val dialog = progressDialog
                if (dialog != null) {
                    dialog.setMessage(msg)
                } else {
                    progressDialog =
                        ProgressDialogHelper(it).apply {
                            setMessage(msg)
                            show()
                        }
                }
            }
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh creation, so arguments are passed and loadData runs once,
        // not again when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            viewModel.arguments = arguments
            viewModel.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses viewLifecycleOwner so the binding follows the view, which can be recreated while
        // the fragment lives.
        navigationListener.bind(viewModel, viewLifecycleOwner, findNavController(),
            this)
    }
}
