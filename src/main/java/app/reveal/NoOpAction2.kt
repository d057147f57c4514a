package app.reveal

/**
 * A reusable function value that does nothing when invoked, usable wherever a non-null action is
 * required.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
