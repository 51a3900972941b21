package com.quavivan.galnofen.view

// TRIAL PLACEHOLDER (branch start only): replaced by the real GalnoFenActivity; never lands on main.
class GalnoFenActivity : androidx.activity.ComponentActivity() {
    companion object {
        fun createIntent(context: android.content.Context, steer: com.quavivan.steer.model.Steer, position: Int, dateTime: String) =
            android.content.Intent(context, GalnoFenActivity::class.java)
    }
}
