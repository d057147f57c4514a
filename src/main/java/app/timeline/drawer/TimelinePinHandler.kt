/*
 * A pin listener that also decides which items and indexes it handles.
 */
package app.timeline.drawer

interface TimelinePinHandler : TimelinePinListener {
    fun accepts(item : TimeLineItem, idx: Int) : Boolean
}
