package app.callbacks2

import app.functional.Consumer
import app.reflect.Lambda

/**
 * Consumer that ignores the list it receives.
 */
object ListCheckAction : Lambda(1), Consumer<List<Any>> {
    override fun invoke(x0: List<Any>) {
    }
}
