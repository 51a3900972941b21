package contract

import com.quavivan.common.navigation.provider.NavLocation

/**
 * A screen that the consumer checks navigate: where it is, and how to go elsewhere. What presenters
 * ask of a screen (progress, errors, toasts) is in BaseView.
 */
interface ViewContract {
    val location: NavLocation

    fun navigateTo(location: NavLocation, argument: String?)
}
