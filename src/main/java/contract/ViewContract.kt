package contract

import android.app.Activity
import com.quavivan.common.navigation.provider.NavLocation

/**
 * What presenters, view models and the consumer monitor may ask of a screen: where it is, where to
 * go next, and progress, errors and toasts.
 */
interface ViewContract {
    val location: NavLocation

    fun navigateTo(location: NavLocation, path: String?)

    fun getActivity(): Activity?

    fun navigateToIntro()

    fun navigateToHome()

    /** Back to the start of the app (intro). */
    fun showProgress2()

    fun showError(message: String)

    fun showProgress(messageRes: Int)

    fun hideProgress()

    fun showToast(messageRes: Int)
}
