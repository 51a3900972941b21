package accountstate

/**
 * The profile screen's update and dialog state: the view model's save/load results and the
 * dialog each row opens.
 */
sealed class UpdateState {
    object Idle : UpdateState()
    object Saving : UpdateState()
    object Loading : UpdateState()
    object Failed : UpdateState()
    object PaypalAddressTaken : UpdateState()
    object EditBirthDate : UpdateState()
    object DeleteAccountPrompt : UpdateState()
    object BirthdayEditDialog : UpdateState()
    object EmailEditDialog : UpdateState()
    object GenderSelection : UpdateState()
}
