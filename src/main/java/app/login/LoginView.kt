/*
 * Screen contract: the entered email and password, a login-button switch and two error displays.
 */
package app.login

import com.quavivan.ui.LocalizedException
import com.quavivan.ui.base.BaseScreenView

interface LoginView : BaseScreenView {
    val email: String

    val password: String

    fun setLoginEnabled(enabled: Boolean)

    fun showError(e: LocalizedException)

    fun showPasswordError(e: LocalizedException)
}
