package com.quavivan.ui.registration

// TRIAL PLACEHOLDER (branch start only): replaced by the real RegistrationActivity; never lands on main.
class RegistrationActivity : com.quavivan.ui.base.BaseActivity() {
    lateinit var prefsHelper: com.quavivan.data.local.PrefsHelper
    lateinit var eventBusHelper: com.quavivan.util.EventBusHelper
    lateinit var presenter: RegistrationPresenter
    companion object {
        @JvmStatic
        fun createIntent(context: android.content.Context?) = android.content.Intent(context, RegistrationActivity::class.java)
        fun createRedeemIntent(context: android.content.Context?) = android.content.Intent(context, RegistrationActivity::class.java)
    }
}
