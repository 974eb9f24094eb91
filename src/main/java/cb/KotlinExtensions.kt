/*
 * Resumes the caller with an exception only after suspending and hopping through a dispatch,
 * instead of throwing on the caller's current stack.
 */
@file:JvmName("KotlinExtensions")

package cb

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

internal suspend fun suspendAndThrow(k: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        // the exception is delivered later through a dispatch on Dispatchers.Default
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(k)
        })
        // Returning COROUTINE_SUSPENDED makes the caller suspend; otherwise it would continue at
        // once and then be resumed a second time.
        COROUTINE_SUSPENDED
    }
}
