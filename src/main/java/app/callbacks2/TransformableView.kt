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

    var viewScaleX: Float
    var viewScaleY: Float
    var viewTranslationX: Float
    var viewTranslationY: Float
    var viewRotation: Float
}
