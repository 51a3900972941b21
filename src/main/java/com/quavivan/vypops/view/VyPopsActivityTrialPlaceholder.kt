package com.quavivan.vypops.view

// TRIAL PLACEHOLDER (branch start only): replaced by the real VyPopsActivity; never lands on main.
class VyPopsActivity : androidx.activity.ComponentActivity() {
    companion object {
        fun createIntent(context: android.content.Context, steer: com.quavivan.steer.model.Steer, position: Int, dateTime: String) =
            android.content.Intent(context, VyPopsActivity::class.java)
    }
}
