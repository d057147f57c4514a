package coroutine.internal

import app.reflect.ArityFunction
import app.reflect.LambdaRenderer
import coroutine.context.Continuation

/**
 * Base class for continuations that represent lambda expressions with restricted suspension.
 */
abstract class RestrictedLambda(
    arity: Int,
    hidden: Continuation<Any?>?
) : RestrictedResumable(hidden), ArityFunction<Any?> {
    /**
     * Number of arguments.
     */
    override val arity: Int = arity

    /**
     * With no completion this renders as a lambda; once a completion is set, the base toString is
     * used.
     */
    override fun toString(): String =
        if (completion == null)
            LambdaRenderer.renderLambdaToString(this)
        else
            super.toString()
}
