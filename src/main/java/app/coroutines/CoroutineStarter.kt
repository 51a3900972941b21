package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.f_2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.z_2
import kotlinx.coroutines.y1_2

/**
 * Runs [function] in the calling thread with the thread context of [receiver] installed and
 * resumes the continuation with the outcome unless the function suspended.
 */
fun startCoroutineCancellable(
    function: (Continuation<Any?>) -> Any?,
    receiver: Continuation<Any?>) {
    val coroutine = f_2.a(receiver)
    val result = try {
        val context = receiver.context
        // The value saved here is handed back in the finally block, even when function throws.
        val oldValue = ThreadContextKt.c(context, null)
        try {
            function.invoke(coroutine)
        } finally {
            ThreadContextKt.a(context, oldValue)
        }
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    // On COROUTINE_SUSPENDED, the function resumes the continuation itself later.
    if (result !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(result))
    }
}

/**
 * Same as the single-argument form, passing [receiver] as the first argument of [function].
 */
fun startCoroutineCancellable(
    function: Function2<Any?, Continuation<Any?>, Any?>,
    receiver: Any?,
    completion: Continuation<Any?>) {
    val coroutine = f_2.a(completion)
    val result = try {
        val context = completion.context
        val oldValue = ThreadContextKt.c(context, null)
        try {
            function.invoke(receiver, coroutine)
        } finally {
            ThreadContextKt.a(context, oldValue)
        }
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(result))
    }
}

/**
 * Runs [function] in the calling thread without touching the thread context and resumes the
 * continuation with the outcome unless the function suspended.
 */
fun startCoroutineUndispatched(
    function: Function1<Continuation<Any?>, Any?>,
    completion: Continuation<Any?>) {
    // Unlike startCoroutineCancellable, this saves and restores no thread context around the call.
    val coroutine = f_2.a(completion)
    val result = try {
        function.invoke(coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(result))
    }
}

fun startCoroutineUndispatched(
    function: Function2<Any?, Continuation<Any?>, Any?>,
    receiver: Any?,
    completion: Continuation<Any?>) {
    val coroutine = f_2.a(completion)
    val result = try {
        function.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        coroutine.resumeWith(Result.success(result))
    }
}

/**
 * Runs [block] directly on [coroutine] and completes it with the outcome, returning either
 * the final value or [COROUTINE_SUSPENDED].
 */
fun runScopedBlock(
    coroutine: z_2<Any?>,
    receiver: Any?,
    block: Function2<Any?, Continuation<Any?>, Any?>
): Any? {
    val result = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // The throwable is wrapped in b0_2, so it passes through w0 like any other result.
        b0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val releaseRes = coroutine.w0(result)
    // When w0 returns y1_2.b, the caller gets COROUTINE_SUSPENDED instead of a value.
    if (releaseRes === y1_2.b) return COROUTINE_SUSPENDED
    // A b0_2 from w0 has its wrapped throwable rethrown to the caller.
    if (releaseRes is b0_2) throw releaseRes.a
    return y1_2.h(releaseRes)
}

/**
 * Like [runScopedBlock], but a timeout raised by [coroutine] itself does not propagate.
 */
fun runWithTimeoutBlock(
    coroutine: z_2<Any?>,
    receiver: Any?,
    block: Function2<Any?, Continuation<Any?>, Any?>
): Any? {
    var result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        b0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        result = COROUTINE_SUSPENDED
    } else {
        val releaseRes = coroutine.w0(result)
        if (releaseRes === y1_2.b) {
            result = COROUTINE_SUSPENDED
        } else if (releaseRes is b0_2) {
            val cause = releaseRes.a
            // Only a TimeoutCancellationException whose coroutine is this one is swallowed. Any
            // other failure is rethrown.
            if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                throw cause
            }
            // Even after a matching timeout, an exception the block itself threw is rethrown.
            // Otherwise the block's own result is returned without passing through y1_2.h.
            if (result is b0_2) {
                throw result.a
            }
        } else {
            result = y1_2.h(releaseRes)
        }
    }
    return result
}
