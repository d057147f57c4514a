/*
 * Pairs a colour with an alpha as an RxJava BiFunction, and filters rotation angles by which
 * layout the panel is editing. ColorAlphaCombiner has one shared instance, and the three aliases
 * name that same class for text, background and frame colours.
 */
package app.functions

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.obnotra.storymaker.ui.TextPropertiesView

/** A colour of the text panel with the alpha of its slider, as the text's params hold them. */
class ColorAlphaCombiner private constructor() : BiFunction<Int, Float, Pair<Int, Float>> {
    override fun apply(color: Int, alpha: Float): Pair<Int, Float> = color to alpha

    companion object {
        /**
         * Exposed as a static field so Java callers share the single instance that the private
         * constructor allows.
         */
        @JvmField
        val INSTANCE = ColorAlphaCombiner()
    }
}

typealias TextColorCombiner = ColorAlphaCombiner
typealias BackgroundColorCombiner = ColorAlphaCombiner
typealias FrameColorCombiner = ColorAlphaCombiner

/** Lets the angle of a text turned by hand through while the panel edits that text. */
class WobbleHandler(private val layout: RotatableTextLayout, private val view: TextPropertiesView) : Predicate<Int> {
    /**
     * The angle itself is ignored. An angle passes only while the panel's layout is this very
     * instance (identity, not equality), so rotations of any other layout are dropped.
     */
    override fun test(angle: Int): Boolean = view.rotatableTextLayout === layout
}
