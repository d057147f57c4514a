/*
 * Predicate that answers true for every Double, NaN included.
 */
package app.callbacks

object TrueResultMapper : (Double) -> Boolean {
	override fun invoke(value: Double): Boolean {
		return true
	}
}
