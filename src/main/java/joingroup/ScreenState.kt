package joingroup

/** The join-group screen's states: idle, submitting, and the submit's results. */
sealed class ScreenState {
    object Idle : ScreenState()
    object Loading : ScreenState()
    object SuccessState : ScreenState()
    object NetworkErrorState : ScreenState()
    object GenericError : ScreenState()
    object Error : ScreenState()
    object Invalid : ScreenState()
}
