/*
 * Geometry helpers that move points between a view's own coordinates and its parent's. viewMatrix
 * builds the view-to-parent matrix that corners and isPointInsideView share. corners maps the four
 * corners out with it, and isPointInsideView maps a point back in by its inverse. transformedBy
 * maps any points by a given matrix, and distance measures between two points.
 */
package app.utils

import android.graphics.Matrix
import android.graphics.PointF
import android.view.View
import app.callbacks2.TransformableView

/**
 * Packs the points as interleaved x,y pairs for Matrix.mapPoints and returns new points, leaving
 * the originals unchanged.
 */
fun List<PointF>.transformedBy(m: Matrix): List<PointF> {
    val coords = FloatArray(size * 2)
    forEachIndexed { index, point ->
        coords[index * 2] = point.x
        coords[index * 2 + 1] = point.y
    }
    m.mapPoints(coords)
    return (0 until size).map { PointF(coords[it * 2], coords[it * 2 + 1]) }
}

/**
 * Null when the object is not a View.
 */
fun TransformableView.asView(): View? = this as? View

fun distance(p1: PointF, p2: PointF): Float {
    val dx = p2.x - p1.x
    val dy = p2.y - p1.y
    // Straight-line length; for example, points (0,0) and (3,4) are 5 apart.
    return Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
}

// View matrix moved to the view's position in its parent
fun viewMatrix(view: View): Matrix {
    val values = FloatArray(9)
    val matrix = Matrix()
    view.getLocationOnScreen(IntArray(2))
    // Copies the view's own rotation and scale, which already include its translation.
    view.matrix.getValues(values)
    matrix.setValues(values)
    // x - translationX is the layout position, so translation is not applied twice. The result
    // maps view-local points into parent coordinates.
    matrix.postTranslate(view.x - view.translationX, view.y - view.translationY)
    return matrix
}

fun View.corners(): List<PointF> {
    val matrix = viewMatrix(this)
    getLocationOnScreen(IntArray(2))
    val w = width.toFloat()
    val h = height.toFloat()
    // Corners in order: top-left, bottom-left, bottom-right, top-right.
    val points = floatArrayOf(0.0F, 0.0F, 0.0F, h, w, h, w, 0.0F)
    // Maps the corners in place into parent coordinates.
    matrix.mapPoints(points)
    return listOf(
        PointF(points[0], points[1]),
        PointF(points[2], points[3]),
        PointF(points[4], points[5]),
        PointF(points[6], points[7])
    )
}

/**
 * The point must be in the parent's coordinates. Points on the edges count as inside.
 */
fun isPointInsideView(view: View, point: PointF): Boolean {
    val matrix = viewMatrix(view)
    val inverse = Matrix()
    // A matrix that can't be inverted, such as one with scale 0, leaves inverse as identity, so
    // the point is then tested unmapped.
    matrix.invert(inverse)
    val points = floatArrayOf(point.x, point.y)
    inverse.mapPoints(points)
    val local = PointF(points[0], points[1])
    // With width 100, a local x of 100 counts as inside.
    return local.x >= 0.0F && local.x <= view.width && local.y >= 0.0F && local.y <= view.height
}
