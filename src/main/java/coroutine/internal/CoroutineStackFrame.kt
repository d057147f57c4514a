package coroutine.internal

/**
 * Stack frame of a suspended call.
 */
interface CoroutineStackFrame {
    /**
     * Frames form a chain through their callers; a null value ends the chain.
     */
    val callerFrame: CoroutineStackFrame?
    fun getStackTraceElement(): StackTraceElement?
}
