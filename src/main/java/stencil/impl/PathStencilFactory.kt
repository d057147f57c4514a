package stencil.impl

import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.Point
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PointMorph
import common.Side
import common.dp
import util.createMorph

object PathStencilFactory {
    /**
     * Строит [PathStencilStrategyData] для прямоугольника: морфы четырёх углов
     * и, если задана сторона, морфы двух концов этой стороны.
     *
     * @param top Значение top-маркера.
     * @param left Значение left-маркера.
     * @param bottom Значение bottom-маркера.
     * @param right Значение right-маркера.
     * @param topMorph Второе значение top-маркера для морфа; по умолчанию [top].
     * @param leftMorph Второе значение left-маркера для морфа; по умолчанию [left].
     * @param bottomMorph Второе значение bottom-маркера для морфа; по умолчанию [bottom].
     * @param rightMorph Второе значение right-маркера для морфа; по умолчанию [right].
     * @param slideSide Сторона, морфы которой идут вторым списком; null — пустой список.
     * @param valueGroup Целое значение для [PathStencilStrategyData]; по умолчанию -1.
     * @param strokeWidth Ширина контура; по умолчанию 8 dp.
     * @param closed Флаг для [PathStencilStrategyData]; по умолчанию true.
     */
    fun buildPathData(
        top: Float,
        left: Float,
        bottom: Float,
        right: Float,
        topMorph: Float = top,
        leftMorph: Float = left,
        bottomMorph: Float = bottom,
        rightMorph: Float = right,
        slideSide: Side? = null,
        valueGroup: Int = -1,
        strokeWidth: Float = 8.dp,
        closed: Boolean = true,
    ): PathStencilStrategyData {
        // Side morphs repeat the two corner morphs of the chosen side in path order, for example
        // Right gives top-right then bottom-right. When the morph values equal the base values,
        // start and end points coincide.
        val sideMorphs: List<PointMorph> = when (slideSide) {
            null -> listOf()
            Side.Top -> listOf(
                createMorph(leftMorph, topMorph, Point(left, top)),
                createMorph(rightMorph, topMorph, Point(right, top)),
            )
            Side.Right -> listOf(
                createMorph(rightMorph, topMorph, Point(right, top)),
                createMorph(rightMorph, bottomMorph, Point(right, bottom)),
            )
            Side.Bottom -> listOf(
                createMorph(rightMorph, bottomMorph, Point(right, bottom)),
                createMorph(leftMorph, bottomMorph, Point(left, bottom)),
                )
            Side.Left -> listOf(
                createMorph(leftMorph, topMorph, Point(left, top)),
                createMorph(leftMorph, bottomMorph, Point(left, bottom)),
            )
        }
        // Corners go clockwise from top-left: top-left, top-right, bottom-right, bottom-left. The
        // order forms the closed rectangle, so reordering it would cross the outline.
        val cornerMorphs = listOf(
            createMorph(leftMorph, topMorph, Point(left, top)),
            createMorph(rightMorph, topMorph, Point(right, top)),
            createMorph(rightMorph, bottomMorph, Point(right, bottom)),
            createMorph(leftMorph, bottomMorph, Point(left, bottom)),
        )
        return PathStencilStrategyData(cornerMorphs, sideMorphs, valueGroup, strokeWidth, closed)
    }
}
