package app.callbacks2

import app.functional.Consumer
import app.reflect.Lambda

/**
 * Consumer that ignores the integer it receives.
 */
object IntValueIgnored : Lambda(1), Consumer<Int> {
    override fun invoke(x0: Int) {
    }
}
