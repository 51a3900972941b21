/*
 * Fetch outcome: either Empty or an error state wrapping a Throwable.
 */
package app.result

sealed class FetchState {
    object Empty : FetchState()

    sealed class FetchErrorState : FetchState() {
        data class Exception(val error: Throwable) : FetchErrorState()
    }
}
