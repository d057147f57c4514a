/*
 * Serializable factory that turns two morphing corner points into an oval stencil strategy by
 * wrapping them in EllipseData. clearBeforeDraw defaults to true and is passed to the stencil as
 * its clearFirst flag.
 */
package com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import stencil.api.StencilStrategy
import stencil.api.StencilStrategyFactory
import stencil.impl.OvalStencil
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class EllipseStencilStrategyData(
    val topLeft: PointMorph,
    val bottomRight: PointMorph,
    val clearBeforeDraw: Boolean = true
) : StencilStrategyFactory, JavaSerializable{
    override fun createStrategy(): StencilStrategy {
        return OvalStencil(
            EllipseData(
            topLeft = topLeft,
            bottomRight = bottomRight
        ),
            clearFirst = clearBeforeDraw
        )
    }
}
