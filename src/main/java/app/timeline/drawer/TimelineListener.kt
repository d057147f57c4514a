/*
 * Combines the bar and pin event callbacks into one listener type.
 */
package app.timeline.drawer

interface TimelineListener : TimelineBarListener, TimelinePinListener
