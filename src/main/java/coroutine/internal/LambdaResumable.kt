/*
 * A continuation for a lambda that reports its arity, taking its context from the completion
 * through InterceptingResumable.
 */
package coroutine.internal

import app.reflect.ArityFunction
import app.reflect.LambdaRenderer
import coroutine.context.Continuation

/**
 * Base class for continuations that represent lambda expressions.
 */
abstract class LambdaResumable(
    /**
     * Number of arguments.
     */
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptingResumable(completion), ArityFunction<Any?> {
    /**
     * Leaves completion null, so toString renders the lambda through LambdaRenderer.
     */
    constructor(arity: Int) : this(arity,null)

    /**
     * With a completion set, the inherited text is used instead.
     */
    override fun toString(): String =
        if (completion == null)
            LambdaRenderer.renderLambdaToString(this)
        else
            super.toString()
}
