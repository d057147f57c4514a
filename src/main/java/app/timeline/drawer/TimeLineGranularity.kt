/*
 * Holds two float tick values for a timeline, tick and bigTick.
 */
package app.timeline.drawer

data class TimeLineGranularity(val tick: Float, val bigTick: Float)
