/*
 * Runs the given action when it isn't null; the Float argument is ignored.
 */
package app.callbacks

object InvokeOptionalAction : (Float, (() -> Unit)?) -> Unit {
    override fun invoke(value: Float, action: (() -> Unit)?) {
        action?.invoke()
    }
}
