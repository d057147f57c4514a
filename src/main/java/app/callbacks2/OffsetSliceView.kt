/*
 * Both properties are read-write, so callers can move the split or toggle pass-through at any
 * time.
 */
package app.callbacks2

/**
 * A view drawn as two horizontal slices split at ySlicePivot (0 top, 1 bottom), which can also let
 * touches pass through to the views beneath.
 */
interface OffsetSliceView {
    var ySlicePivot: Float
    var bypassTouches: Boolean
}
