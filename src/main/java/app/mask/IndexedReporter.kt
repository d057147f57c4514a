/*
 * Callback that receives a string with its index and can be written as a lambda.
 */
package app.mask

fun interface IndexedReporter {
    fun report(value: String, index: Int)
}
