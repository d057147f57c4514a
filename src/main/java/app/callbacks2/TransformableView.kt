package app.callbacks2

import android.graphics.PointF

/**
 * Интерфейс для View, который можно перемещать, масштабировать и вращать
 */
interface TransformableView {
    /** Проверяет, находится ли точка внутри преобразованной области */
    fun containsPoint(point: PointF): Boolean

    /** Получает преобразованную область в виде списка точек */
    fun getViewTransformedArea(): List<PointF>

    /**
     * Scale Y is write-only here, unlike scale X.
     */
    var viewScaleX: Float
    fun setViewScaleY(scaleY: Float)
    var viewTranslationX: Float
    var viewTranslationY: Float
    var viewRotation: Float
}
