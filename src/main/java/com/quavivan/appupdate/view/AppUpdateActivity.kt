/*
 * Shows the app update screen in its own activity. Callers build the launch intent with
 * createIntent, which stores the mandatory flag and the store URL as extras under the two key
 * constants. onCreate renders AppUpdateModule inside EdgeToEdgeScreen, and composables reach the
 * hosting activity through activity().
 */
package com.quavivan.appupdate.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quavivan.appupdate.module.AppUpdateModule
import com.quavivan.util.compose.EdgeToEdgeScreen
import dagger.hilt.android.AndroidEntryPoint

const val APP_UPDATE_TYPE_KEY = "is_update_mandatory"

const val STORE_URL_KEY = "store_url"

/**
 * This casts the composition's context, so calling it from a composition not hosted by
 * AppUpdateActivity throws ClassCastException.
 */
@Composable
fun activity() = LocalContext.current as AppUpdateActivity

@AndroidEntryPoint
class AppUpdateActivity : Hilt_AppUpdateActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isMandatory: Boolean, storeUrl: String): Intent {
            val intent = Intent(context, AppUpdateActivity::class.java)
                .putExtra(APP_UPDATE_TYPE_KEY, isMandatory)
                .putExtra(STORE_URL_KEY, storeUrl)
            // NEW_TASK lets a non-activity context, such as an application context, start this
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EdgeToEdgeScreen {
                AppUpdateModule()
            }
        }
        val isMandatoryUpdate = intent.getBooleanExtra(APP_UPDATE_TYPE_KEY, false)
        // Back navigation is swallowed while the update is mandatory.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!isMandatoryUpdate) {
                        // The callback disables itself before re-dispatching so the dispatcher
                        // falls through to the default back handling and finishes the activity
                        // instead of looping back here. It is then re-enabled for the next press.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }
}
