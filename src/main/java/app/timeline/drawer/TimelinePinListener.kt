/*
 * Receives down, move and up events for a timeline pin, each with its params.
 */
package app.timeline.drawer

interface TimelinePinListener {
    fun onPinDown(pinDrawerParams: TimelinePinDrawerParams)
    fun onPinMove(pinDrawerParams: TimelinePinDrawerParams)
    fun onPinUp(pinDrawerParams: TimelinePinDrawerParams)
}
