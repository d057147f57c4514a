/*
 * Each entry pairs a slice opening with the intro it plays, which is built once when the enum
 * loads.
 */
package app.animation4

import app.reveal.RevealAnimation
import app.reveal.SliceParams

/** The slice reveals a swipe can open with: SLICE_1 cuts the frame at its middle and slides the halves in from opposite sides. */
enum class SliceType(val initialReveal: InitialReveal) {
    SLICE_1(InitialReveal(RevealAnimation(sliceX = SliceParams())))
}
