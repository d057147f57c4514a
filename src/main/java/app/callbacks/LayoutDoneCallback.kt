/*
 * Logs that the story was laid out, then runs the given block.
 */
package app.callbacks

import app.logging.Log2

internal class LayoutDoneCallback(private val block: () -> Unit) : () -> Unit {
  override fun invoke() {
    Log2.info("Story laid out")
    block()
  }
}
