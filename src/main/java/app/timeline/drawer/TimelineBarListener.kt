/*
 * Receives down, move and up events for a timeline bar, each with its params.
 */
package app.timeline.drawer

interface TimelineBarListener {
    fun onBarDown(barDrawerParams: TimelineBarDrawerParams)
    fun onBarMove(barDrawerParams: TimelineBarDrawerParams)
    fun onBarUp(barDrawerParams: TimelineBarDrawerParams)
}
