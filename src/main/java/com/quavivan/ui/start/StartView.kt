package com.quavivan.ui.start

import com.quavivan.ui.base.BaseView

interface StartView : BaseView {
    /** The licence check refused: offer Google Play or quit. */
    fun suggestGooglePlayDownloadOrQuit(allowSkip: Boolean)
}
