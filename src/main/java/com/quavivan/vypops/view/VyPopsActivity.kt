/*
 * Runs the VyPops steer as a Compose screen inside a Hilt-injected activity and answers the
 * navigation destination's calls. createIntent packs the steer, its list position and its click
 * time as extras. onCreate sets VyPopsModule as the content. The remaining overrides turn commands
 * into a toast, an error dialog or the activity finishing.
 */
package com.quavivan.vypops.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quavivan.R
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.steer.model.Steer
import com.quavivan.util.resolveTextOrDefault
import com.quavivan.util.showToast
import com.quavivan.vypops.module.VyPopsModule
import com.quavivan.vypops.navigation.argument.VyPopsIntentIdentifiers
import command.ErrorCommand
import command.UiCommand
import command.UnknownDestinationCommand
import dagger.hilt.android.AndroidEntryPoint
import steer.STEER_CLICKED_TIME_KEY
import steer.STEER_POSITION_KEY

/** The VyPops activity the screens of its graph run in. */
@Composable
fun currentActivity() = LocalContext.current as VyPopsActivity

/**
 * Hosts the VyPops video steer: the steer's graph from the landing page to the upload.
 */
@AndroidEntryPoint
class VyPopsActivity : Hilt_VyPopsActivity(), NavigationDestination {

    companion object {
        /**
         * Readers must use the same keys: the steer under the enum constant's name, position and
         * time under the shared steer keys.
         */
        @JvmStatic
        fun createIntent(context: Context, steer: Steer, position: Int, dateTime: String): Intent =
            Intent(context, VyPopsActivity::class.java)
                .putExtra(VyPopsIntentIdentifiers.SteerKey.name, steer)
                .putExtra(STEER_POSITION_KEY, position)
                .putExtra(STEER_CLICKED_TIME_KEY, dateTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injection runs inside super.onCreate, so it is done before the composition starts.
        super.onCreate(savedInstanceState)
        setContent { VyPopsModule() }
    }

    /**
     * Handles no command itself and returns false for each one.
     */
    override fun handleCommand(command: UiCommand) = false

    override fun showMessage(anyMessage: Any) {
        showToast(anyMessage)
    }

    /**
     * An unknown destination closes the steer instead of showing an error.
     */
    override fun handleUnknownDestination(command: UnknownDestinationCommand) {
        finish()
    }

    /**
     * Only the message is shown; resolveTextOrDefault turns a text or a resource into the string.
     */
    override fun showErrorDialog(cmd: ErrorCommand) {
        AlertDialog.Builder(this).setMessage(resolveTextOrDefault(cmd.message))
            .setPositiveButton(R.string.dialog_action_ok, null).show()
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * Progress requests are accepted and ignored.
     */
    override fun showProgress(show: Boolean, anyMessage: Any) {}
}
