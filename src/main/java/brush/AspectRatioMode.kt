/*
 * Lists the ways to size a point p against a base, each mode carrying its own fit function.
 */
package brush

import android.graphics.PointF

enum class AspectRatioMode(val fitFunction: (PointF, PointF) -> PointF) {
    NO_RATIO(AspectRatioMode.NoRatioFit),
    BY_MIN(AspectRatioMode.MinRatioFit),
    BY_MAX(AspectRatioMode.MaxRatioFit)    ;

    object NoRatioFit : (PointF, PointF) -> PointF {
        override fun invoke(p: PointF, base: PointF): PointF {
            // Returns a copy of p and ignores base.
            return PointF(p.x, p.y)
        }
    }

    object MinRatioFit : (PointF, PointF) -> PointF {
        override fun invoke(p: PointF, base: PointF): PointF {
            // Scales base by the smaller axis ratio so it fits inside p: p 200x100 with base 50x50
            // gives ratio 2 and 100x100.
            val min = kotlin.math.min(p.x / base.x, p.y / base.y)
            return PointF(base.x * min, base.y * min)
        }
    }

    object MaxRatioFit : (PointF, PointF) -> PointF {
        override fun invoke(p: PointF, base: PointF): PointF {
            // The larger ratio makes base cover p: the same input gives 200x200.
            val max = kotlin.math.max(p.x / base.x, p.y / base.y)
            return PointF(base.x * max, base.y * max)
        }
    }
}
