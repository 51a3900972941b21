package state

/** The Points tab's state: loading the consumer, a redemption under way and its outcome. */
sealed class PointsUiState {
    object Idle : PointsUiState()
    object Loading : PointsUiState()
    object InProgress : PointsUiState()
    object RedeemSuccess : PointsUiState()
    object ConnectionError : PointsUiState()
    object Failed : PointsUiState()
    object Error : PointsUiState()
}
