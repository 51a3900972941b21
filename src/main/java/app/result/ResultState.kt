/*
 * Closed result hierarchy: a success is Idle or ConflictsResolved holding a q_2.b_2 value, and an
 * error carries either a message or a Throwable.
 */
package app.result

import org.alvotra.store.store5.q_2

sealed class ResultState {
    sealed class SuccessState : ResultState() {
        object Idle : SuccessState()

        data class ConflictsResolved(val value: q_2.b_2) : SuccessState()
    }

    sealed class ErrorState : ResultState() {
        data class Message(val message: String) : ErrorState()

        data class Exception(val error: Throwable) : ErrorState()
    }
}
