package app.callbacks2

import app.functional.Consumer
import app.reflect.Lambda

/**
 * Consumer that ignores the boolean it receives.
 */
object BooleanNoOpConsumer : Lambda(1), Consumer<Boolean> {
    override fun invoke(x0: Boolean) {
    }
}
