/*
 * Pairs a fraction item with the float value it starts from.
 */
package app.timeline.drawer

data class FullFractionItem(val fraction: FractionItem, val valueFrom: Float)
