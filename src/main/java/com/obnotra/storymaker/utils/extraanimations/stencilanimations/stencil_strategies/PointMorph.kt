/*
 * Describes a point's motion as one of two variants: a single start-to-end move, or a list of
 * stages. Each variant carries an overall easing, and both can be saved with kotlinx or Java
 * serialization.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import app.reveal.EasingType as Interpolation
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
sealed class PointMorph : JavaSerializable {

    /**
     * Besides the shared overall easing, X and Y each get their own easing, so the two axes can
     * follow different curves.
     */
    @Keep
    @Serializable
    data class Simple(
        val start: Point,
        val end: Point,
        override val overallInterpolation: Interpolation,
        val interpolationX: Interpolation,
        val interpolationY: Interpolation
    ) : PointMorph() {

        companion object
    }

    /**
     * If omitted, the overall easing defaults to LIN.
     */
    @Keep
    @Serializable
    data class Sequence(
        val stages: List<PointMorphSequenceItem>,
        override val overallInterpolation: Interpolation = Interpolation.LIN
    ) : PointMorph() {

        companion object
    }

    abstract val overallInterpolation: Interpolation

    companion object
}
