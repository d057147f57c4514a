package stencil.api

import android.content.res.Resources
import android.graphics.Canvas
import java.io.Serializable

/**
 * Стратегия рисования фигурного маскирования.
 */
interface StencilStrategy : Serializable {
    /**
     * Used as the strategy's label; the shown implementations return fixed strings, and
     * SimpleOvalStencil reuses "OvalStencil", so it is not unique per class.
     */
    val name: String

    /**
     * Готовит стратегию к рисованию.
     */
    fun prepare(canvas: Canvas, resources: Resources)
    /**
     * Рисует на полноразмерном канвасе.
     */
    fun draw(canvas: Canvas, phase: Float)
    /**
     * Рисует на канвасе с размерами width × height; canvas может быть null.
     */
    fun drawSized(canvas: Canvas?, width: Int, height: Int, phase: Float)
}
