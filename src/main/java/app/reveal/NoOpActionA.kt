/*
 * Module-internal singleton callback that does nothing when invoked.
 */
package app.reveal

internal object NoOpActionA: ()->Unit {
    override fun invoke() { }
}
