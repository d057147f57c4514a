package app.anim

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import app.callbacks2.CircleClipAnimator
import app.callbacks2.OffsetAnimatable
import app.callbacks2.StaticMaskStyle
import app.logging.Log2
import app.mask.CornerShape
import app.mask.IndexedReporter
import app.mask.MaskableView
import app.mask.MatrixTransform
import app.shapes.withTransform
import brush.BrushStrategy
import com.obnotra.storymaker.utils.extraanimations.coloranimations.ColorInfo
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo
import stencil.api.StencilStrategy

/**
 * Every subclass adapts one animated value to one target, exposing a fixed type of 1, 2 or 3, an
 * optional prepare step, and applyValue, which casts the untyped value and writes it to the
 * target. Each subclass is a data class over its target, so two properties over the same target
 * compare equal.
 */
sealed class AnimatedProperty<TV> {
    abstract val type: Int

    open fun prepare() {}

    /**
     * Callers pass the current animated value and an optional completion callback. Most subclasses
     * invoke the callback before returning, but BrushProperty, TextTyping and Text post it to the
     * main looper, so it runs only after the current main-thread message finishes. A value of the
     * wrong type throws ClassCastException before the callback is reached.
     */
    abstract fun applyValue(value: TV, callback: Function0<Unit>?)

    /**
     * The handler is created lazily, once per property instance, on first use, and is always bound
     * to the main looper whichever thread applyValue runs on.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    data class TranslationXProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 3

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            // Casting to Number accepts any boxed numeric type, so an Int 1 or a Double 0.5 works
            // as well as a Float.
            val newValue = (value as Number).toFloat()
            // The target is written only when the value differs, so repeated frames with the same
            // value leave the view untouched.
            if (v.translationX != newValue) {
                v.translationX = newValue
            }
            callback?.invoke()
        }
    }

    data class TranslationYProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 3

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.translationY != newValue) {
                v.translationY = newValue
            }
            callback?.invoke()
        }
    }

    data class ScaleXProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 2

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.scaleX != newValue) {
                v.scaleX = newValue
            }
            callback?.invoke()
        }
    }

    data class ScaleYProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 2

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.scaleY != newValue) {
                v.scaleY = newValue
            }
            callback?.invoke()
        }
    }

    data class RotationProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 3

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.rotation != newValue) {
                v.rotation = newValue
            }
            callback?.invoke()
        }
    }

    data class AlphaProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 2

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.alpha != newValue) {
                v.alpha = newValue
            }
            callback?.invoke()
        }
    }

    data class VisibilityProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            // Only View.VISIBLE is passed through; every other number, including View.GONE,
            // becomes View.INVISIBLE, so the view keeps its layout space while hidden.
            val newValue =
                    if ((value as Number).toInt() == View.VISIBLE) View.VISIBLE else View.INVISIBLE
            if (v.visibility != newValue) {
                v.visibility = newValue
            }
            callback?.invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    data class SliceXProperty(
        val v: OffsetAnimatable
    ) : AnimatedProperty<Any>() {

        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            // The value must be a SliceXState; its first component is the left offset and its
            // second the right. Both offsets are written and one invalidate is issued when either
            // one changed.
            val (cleft, cright) = value as SliceXState
            if (v.getOffsetX1() != cleft || v.getOffsetX2() != cright) {
                v.setOffsetX1(cleft)
                v.setOffsetX2(cright)
                v.invalidate()
            }
            callback?.invoke()
        }
    }

    // a shape without a transform is left unchanged
    data class StaticMorphOffsetXProperty(
        val v: StaticMaskStyle
    ) : AnimatedProperty<Any>() {
        override val type: Int = 3

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            val shape = v.staticMaskShape
            if (shape != null) {
                val transform = shape.transform
                // The new offset is applied by building a new shape through withTransform with a
                // copied transform and assigning it back to the style, rather than changing the
                // old transform in place.
                if (transform != null && transform.offsetX != newValue) {
                    v.staticMaskShape = shape.withTransform(
                            transform.copy(offsetX = newValue)
                    )
                }
            }
            callback?.invoke()
        }
    }

    // a shape without a transform gets a default one
    data class StaticMorphOffsetYProperty(
        val v: StaticMaskStyle
    ) : AnimatedProperty<Any>() {
        override val type: Int = 3

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            val shape = v.staticMaskShape
            // When transform is null, the safe call yields null, which never equals a Float, so
            // the condition holds and a default MatrixTransform carrying only the new offsetY is
            // attached.
            if (shape != null && shape.transform?.offsetY != newValue) {
                v.staticMaskShape = shape.withTransform(
                        (shape.transform ?: MatrixTransform()).copy(offsetY = newValue)
                )
            }
            callback?.invoke()
        }
    }

    data class StaticMorphProgressProperty(
        val v: StaticMaskStyle
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        @Suppress("UNCHECKED_CAST")
        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            // The safe cast makes this a no-op for a null shape or any shape other than
            // CornerShape.RoundMax; the callback still runs.
            val shape = v.staticMaskShape as? CornerShape.RoundMax
            if (shape != null && shape.morphFactor != newValue) {
                v.staticMaskShape = shape.copy(morphFactor = newValue)
            }
            callback?.invoke()
        }
    }

    data class PivotYProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.pivotY != newValue) {
                v.pivotY = newValue
            }
            callback?.invoke()
        }
    }

    data class PivotXProperty(
        val v: View
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.pivotX != newValue) {
                v.pivotX = newValue
            }
            callback?.invoke()
        }
    }

    data class BrushProperty(
        val v: MaskableView,
        val brushInfo: BrushInfo,
        val patternStrategy: BrushStrategy
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            // The stroke is drawn into the mask canvas at the given progress. postInvalidate can
            // be called from any thread, and the callback goes through the main-thread handler.
            patternStrategy.drawStroke(v.maskCanvas, newValue, brushInfo)
            (v as View).postInvalidate()
            v.postInvalidate()
            handler.post { callback?.invoke() }
        }

        /**
         * prepare turns on the mask and lets the strategy set up the mask canvas with the view's
         * resources, so it has to run before the first applyValue.
         */
        override fun prepare() {
            v.useMask = true
            patternStrategy.prepareBrush(v.maskCanvas, brushInfo, v.getResources())
            (v as View).postInvalidate()
        }
    }

    data class StencilProperty(
        val v: MaskableView,
        val patternStrategy: StencilStrategy
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            // Progress is drawn into the mask canvas here, and a new DrawCanvas carrying the same
            // progress replaces the overlay draw function. The overlay therefore repaints the
            // stencil at this progress on whatever canvas the view hands it later.
            patternStrategy.draw(v.maskCanvas, newValue)
            with(v) {
                setMaskOverlayDrawFunc(DrawCanvas(newValue))
                postInvalidate()
            }
            callback?.invoke()
        }

        /**
         * prepare enables the mask and has the stencil strategy set up the mask canvas, so it must
         * run before applyValue draws into that canvas.
         */
        override fun prepare() {
            v.useMask = true
            patternStrategy.prepare(v.maskCanvas, v.getResources())
            v.postInvalidate()
        }

        /**
         * DrawCanvas is an inner class, so it reads patternStrategy from its enclosing property.
         * Its only state is the progress captured when it was created.
         */
        inner class DrawCanvas(private val progress: Float) : (Canvas) -> Unit {
            override fun invoke(canvas: Canvas) {
                patternStrategy.draw(canvas, progress)
            }
        }
    }

    data class ColorProperty(
        val v: IndexedReporter,
        val colorInfo: ColorInfo
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        /**
         * The evaluator is declared in the class body rather than the constructor, so it is not
         * part of the data class equality or copy.
         */
        private val argbEvaluator = ArgbEvaluator()

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val percent = (value as Number).toFloat()
            // The evaluator interpolates each ARGB channel between the start and end colors.
            // Percent 0 gives colorStart and percent 1 gives colorEnd. The result is reported
            // under colorTag on every call, with no check for an unchanged color.
            val newColor = argbEvaluator
                    .evaluate(percent, colorInfo.colorStart, colorInfo.colorEnd) as Int
            v.report(colorInfo.colorTag, newColor)
            callback?.invoke()
        }
    }

    data class StaticMaskBorderWidthProperty(val v: StaticMaskStyle) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.staticMaskBorderWidth != newValue) {
                v.staticMaskBorderWidth = newValue
            }
            callback?.invoke()
        }
    }

    data class GuidelinePosition(val v: Guideline) : AnimatedProperty<Any>() {
        override val type: Int = 2

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            // This assumes the guideline sits directly in a ConstraintLayout. guidePercent is a
            // fraction of the parent, so 0.5 places the guideline at the middle. The params are
            // reassigned so the layout picks up the change.
            val lp: ConstraintLayout.LayoutParams = v.layoutParams as ConstraintLayout.LayoutParams
            if (lp.guidePercent != newValue) {
                lp.guidePercent = newValue
                v.layoutParams = lp
            }
            callback?.invoke()
        }
    }

    data class TextTyping(
        val v: TextView,
        val markerCharacter: CharSequence,
        val wholeText: String
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            // The marker is appended while progress is below 1 and dropped once typing reaches the
            // end.
            val prototype = markerCharacter
            val marker = if (newValue < 1f) prototype else ""
            // The cut is the text length times progress, truncated. For example, "Hello" at 0.5
            // gives 5 × 0.5 = 2.5, which truncates to 2, so the view shows "He" plus the marker;
            // at 1f the cut is 5 and the full text shows with no marker.
            val cut = (wholeText.length * newValue).toInt()
            try {
                // A progress below 0 or above 1 makes substring throw. The exception is logged and
                // the callback is never posted for that frame.
                v.text = wholeText.substring(0, cut) + marker
                handler.post { callback?.invoke() }
            } catch (e: Exception) {
                Log2.logError(e)
            }
        }
    }

    data class Text(
        val v: TextView
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            // The value must already be a CharSequence; numbers are not converted to text here.
            val newValue = value as CharSequence
            // The comparison uses the plain string form, so new text that differs only in spans or
            // styling is not applied.
            if (v.text.toString() != newValue) {
                v.text = newValue
            }
            // The callback is posted even when the text was unchanged.
            handler.post { callback?.invoke() }
        }
    }

    data class CircleClipProperty(
        val v: CircleClipAnimator
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            val newValue = (value as Number).toFloat()
            if (v.circleClipRadius != newValue) {
                v.circleClipRadius = newValue
            }
            callback?.invoke()
        }
    }

    data class LottieProgressProperty(
        val v: LottieAnimationView
    ) : AnimatedProperty<Any>() {
        override val type: Int = 1

        override fun applyValue(value: Any, callback: Function0<Unit>?) {
            // Lottie progress is a fraction of the animation, where 0 is the first frame and 1 is
            // the last.
            val newvalue = (value as Number).toFloat()
            if (v.progress != newvalue) {
                v.progress = newvalue
            }
            callback?.invoke()
        }
    }
}
