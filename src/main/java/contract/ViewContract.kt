package contract

import android.app.Activity
import com.quavivan.common.navigation.provider.NavLocation

/**
 * A screen that the consumer checks navigate: where it is, and how to go elsewhere; and what
 * presenters ask of it: progress, errors and toasts.
 */
interface ViewContract {
    val location: NavLocation

    fun navigateTo(location: NavLocation, argument: String?)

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
