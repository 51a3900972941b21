/*
 * Hosts the email verification flow by inflating the activity_verify layout; callers get its
 * launch Intent from intentFor.
 */
package com.quavivan.ui.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavivan.R
import com.quavivan.ui.base.BaseActivity
import com.quavivan.util.ViewUtils

/**
 * Launching point for the email verification flow.
 */
class VerifyActivity : BaseActivity() {

    companion object {

        /**
         * JvmStatic lets Java callers use VerifyActivity.intentFor directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun intentFor(ctx: Context): Intent {
            return Intent(ctx, VerifyActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewUtils.inflateLayout(R.layout.activity_verify, this))
    }
}
