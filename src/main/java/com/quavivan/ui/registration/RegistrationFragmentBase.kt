package com.quavivan.ui.registration

import com.quavivan.ui.base.BaseActivityFragment

/**
 * Base of the wizard's pages: the hosting activity, typed as the wizard whose mode flags they read.
 */
abstract class RegistrationFragmentBase : BaseActivityFragment() {
    override val baseActivity: RegistrationActivity?
        get() = activity as RegistrationActivity?
}
