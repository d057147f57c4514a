/*
 * Holds one timeline point: a mutable value, a color and an optional tag.
 */
package app.timeline.drawer

data class FractionItem(var value : Float, val color : Int, var tag:Any? = null)
