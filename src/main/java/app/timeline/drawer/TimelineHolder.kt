/*
 * Declares an empty class with no members, state or behavior.
 */
package app.timeline.drawer

class TimelineHolder
