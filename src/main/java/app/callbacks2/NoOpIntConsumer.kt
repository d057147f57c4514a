/*
 * Singleton integer callback that ignores its argument, usable wherever an (Int) -> Unit is
 * required.
 */
package app.callbacks2

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
