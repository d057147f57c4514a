/*
 * Supplies the current time as a Long through a single now() method.
 */
package app.reveal

interface Clock {
    fun now(): Long
}
