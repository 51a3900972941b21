package accountstate

/** The PayPal address field: blank, a valid address, an invalid one, or being edited. */
enum class InputState { Empty, Valid, Invalid, Done }
