/*
 * Receives timeline position params, one object for each accept call.
 */
package app.timeline.drawer

interface TimelineConsumer {
    fun accept(position: TimelinePositionDrawerParams)
}
