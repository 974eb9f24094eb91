package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the suspend function with its receiver on the first resume and hands back the result on the second.
@Suppress("UNCHECKED_CAST")
public class b_2(
    public val m: Any?,
    completion: Continuation<*>,
    public val l: suspend Any?.() -> Any?
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * Holds 0 before the call, 1 while waiting for it, and 2 once finished. Any resume at 2
     * throws.
     */
    public var k: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val k = this.k
        if (k != 0) {
            if (k != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.k = 2
            return result.getOrThrow()
        }
        this.k = 1
        // A failure passed to the first resume is rethrown here, so l never runs.
        result.getOrThrow()
        val l = this.l
        // Passing this as the continuation means a suspension resumes here with k at 1.
        return (l as Function2<Any?, Continuation<Any?>, Any?>).invoke(m, this)
    }
}
