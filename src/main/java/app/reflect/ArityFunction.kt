package app.reflect

/**
 * A function which arity is known.
 */
public interface ArityFunction<R> : Function<R> {
    /**
     * The function arity.
     */
    public val arity: Int
}
