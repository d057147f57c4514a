/*
 * Declares two mutable properties through which an implementing view exposes its blur.
 */
package app.mask

/**
 * A view that can blur what it draws: the blur radius, and whether the blur comes before or after
 * the mask.
 */
interface BlurableView {
    var blurRadius: Float
    var blurMode: MaskPhase
}
