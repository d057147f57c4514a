/*
 * Holds offsexX1 and offsexX2, each interpolated independently by SliceAutomationTrackRegion.
 */
package app.anim

data class SliceXState(val offsexX1: Float, val offsexX2: Float)
