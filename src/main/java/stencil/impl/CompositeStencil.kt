/*
 * Combines several strategies into one. prepare() builds a fresh child from each factory, prepares
 * it with the same canvas and resources, and keeps the children in factory order. draw() can clear
 * the canvas first, then asks each child to draw with the same phase. drawSized() draws nothing.
 */
package stencil.impl

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import stencil.api.StencilStrategy
import stencil.api.StencilStrategyFactory

/**
 * Композитная стратегия фигурного маскирования.
 * Просто вызывает draw() всех стратегий-участниц по очереди.
 *
 * Составляющие стратегии создаются из фабрик в prepare().
 */
class CompositeStencil(
    val sequence: List<StencilStrategyFactory>,
    val clearFirst: Boolean,
) : StencilStrategy {
    override val name = "CompositeStencil"

    /**
     * Stays empty until prepare() runs, so an earlier draw() only clears, if clearFirst is set.
     * Each prepare() call replaces the list with newly created children.
     */
    var strategies: List<StencilStrategy> = listOf()

    init {
        Paint()
    }

    override fun prepare(canvas: Canvas, resources: Resources) {
        strategies = buildList {
            for (childFactory in sequence) {
                val child = childFactory.createStrategy()
                child.prepare(canvas, resources)
                add(child)
            }
        }
    }

    override fun drawSized(canvas: Canvas?, width: Int, height: Int, phase: Float) {
        // no-op
    }

    override fun draw(canvas: Canvas, phase: Float) {
        if (clearFirst) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        // Children draw in list order, so later children paint over earlier ones.
        strategies.forEach { it.draw(canvas, phase) }
    }
}
