/*
 * PERIOD repeats each cycle forward; MIRROR alternates forward and backward.
 */
package app.anim

enum class LoopType {
    PERIOD, MIRROR
}
