/*
 * Runs a suspend lambda with a receiver as a two-step state machine inside the given coroutine
 * context. The first resume calls n with o as its receiver and this object as its continuation.
 * The second resume returns the delivered value, and any later resume throws.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as b_2, but keeps the given coroutine context.
@Suppress("UNCHECKED_CAST")
public class c_2(
    completion: Continuation<*>,
    context: CoroutineContext,
    public val n: suspend Any?.() -> Any?,
    public val o: Any?
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    public var m: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val m = this.m
        if (m != 0) {
            if (m != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.m = 2
            return result.getOrThrow()
        }
        // The state is set before n runs, so that a resume arriving after n suspends takes the
        // result branch.
        this.m = 1
        result.getOrThrow()
        val n = this.n
        return (n as Function2<Any?, Continuation<Any?>, Any?>).invoke(this.o, this)
    }
}
