package com.quavivan.steer.view

// TRIAL PLACEHOLDER (branch start only): replaced by the real SteerActivity; never lands on main.
class SteerActivity : androidx.activity.ComponentActivity() {
    companion object {
        fun createIntent(context: android.content.Context, steerId: Int, steerListPosition: Int, steerClickedTime: String) =
            android.content.Intent(context, SteerActivity::class.java)
    }
}
