/*
 * Supplies a size as a pair of two integers.
 */
package app.callbacks2

interface SizeProvider {
    fun getSize(): Pair<Int, Int>
}
