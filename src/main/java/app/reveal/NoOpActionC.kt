/*
 * Module-internal singleton callback with an empty body, so invoking it has no effect.
 */
package app.reveal

internal object NoOpActionC: ()->Unit {
    /**
     * NoOperation method.
     * */
    override fun invoke() {}
}
