/*
 * Sealed root type of every event the controller's sink receives.
 */
package timeline.interaction

sealed interface TimelineInteractionEvent
