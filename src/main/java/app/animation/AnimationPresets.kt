/*
 * Builds reveal transitions as InOutReveal pairs: a show side and a hide side, each an
 * InteractiveReveal holding RevealAnimation values made by nesting AnimationBuilder calls around a
 * base TransitionKind animation. The companion's static builders take a mask Int in which each
 * checked bit replaces one parameter with a fixed value, such as a scale, 1000 or 1500 ms, or a
 * null easing. The short named forms below them call those builders with fixed masks on the shared
 * instance. Presets that need no mask live on the instance, and many companion forms reach them
 * through fadeOutPreset. The private mapShow and mapHide rewrite a finished pair by applying a
 * function to the noCrop and crop parts of one side.
 */
package app.animation

import app.animation4.InOutReveal
import app.animation4.InteractiveReveal
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import java.util.Collections

/**
 * Reveal animation presets and the list helpers the catalogue builds them with; the animation
 * picker dialog is in AnimationPicker.kt.
 */
class AnimationPresets {

    /**
     * Holds the single shared instance, the generic list helpers and every mask-driven builder.
     * The builders take the instance as an explicit parameter so that instance methods and
     * companion forms can share them.
     */
    companion object {
        /**
         * Exposed as a plain static field so Java callers read it without a getter. fadeOutPreset
         * below points to this same object.
         */
        @JvmField
        val instance = AnimationPresets()

        /**
         * Wraps the vararg array rather than copying it. A call with no arguments returns the
         * shared empty list instead of a zero-length wrapper.
         */
        @JvmStatic
        fun <T> listOfElements(vararg elements: T): List<T> {
            // The size check only chooses emptyList for zero elements. Any other count returns an
            // asList view of the vararg array.
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        /**
         * Gives a one-element list for a non-null element and an empty list for null. A null
         * therefore never appears as a list entry.
         */
        @JvmStatic
        fun <T> listOfNotNullElement(element: T?): List<T> {
            // Goes through singletonListOf, so the one-element result is immutable.
            return if (element != null) singletonListOf(element) else emptyList()
        }

        /**
         * Drops every null from the arguments and keeps the order of the rest. All-null or empty
         * input gives an empty list.
         */
        @JvmStatic
        fun <T : Any> listOfNotNullElements(vararg elements: T?): List<T> {
            // filterNotNull builds a new list, so later changes to the vararg array do not reach
            // the result.
            return elements.filterNotNull()
        }

        /**
         * Builds a show-only circular reveal that grows from the centre. Mask bit 1 forces 1500 ms
         * and bit 2 selects EASY_IN_OUT_SPECIAL. With mask 1, as in zoomOut, the result lasts 1500
         * ms with a null easing.
         */
        @JvmStatic
        fun createCenterZoom(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            // Bit 1 set replaces the caller's duration with 1500 ms. Clear, the caller's value is
            // used as given.
            val durationMs = if ((mask and 1) != 0) 1500L else duration
            // an easing passed in is not used; only the default one is applied
            val easingType = if ((mask and 2) != 0) EasingType.EASY_IN_OUT_SPECIAL else null
            // Only show2 is passed, so the hide side is whatever InOutReveal gives when hide2 is
            // omitted. The chain applies duration, then a zero start delay, then pivot (1, 1),
            // then easing, with easing outermost.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.withEasing(
                                    AnimationBuilder.withPivot(
                                            AnimationBuilder.withStartDelay(
                                                    AnimationBuilder.withDuration(
                                                            CircleReveals.create(RevealOrigins.center()),
                                                            durationMs
                                                    ), 0L
                                            ), 1.0f, 1.0f
                                    ), easingType
                            )
                    )
            )
        }

        /**
         * Returns the shared empty list for zero elements and an immutable singleton for one.
         * Lists of two or more are returned as the same instance, not copied.
         */
        @JvmStatic
        fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
            // Only the size is checked, so a mutable list of two or more elements stays mutable
            // for anyone who still holds it.
            return when (list.size) {
                // A zero-size input never returns the caller's own empty list, even if it is
                // mutable.
                0 -> emptyList()
                // Copies out the single element, so later changes to the source list do not show
                // in the result.
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        /**
         * Slides the photo in from fromX and out to toX, each side scaling by the same value. Bit
         * 4 forces scale 0 and bit 8 forces 1000 ms. Example: mask 24 sets bit 8 but not bit 4, so
         * the caller's scale is kept and the duration becomes 1000 ms.
         */
        @JvmStatic
        fun createSlideRightBy(
                presets: AnimationPresets,
                fromX: Float, toX: Float,
                scale: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Bit 4 makes both sides scale from and to 0 instead of the given scale.
            val scaleValue = if ((mask and 4) != 0) 0.0f else scale
            // Bit 8 makes both sides last 1000 ms. Bit 16, also set in mask 24 by callers, is not
            // checked here.
            val durationMs = if ((mask and 8) != 0) 1000L else duration
            // Both sides start from the NONE animation, so each side's motion comes only from the
            // builder calls wrapped around it.
            val none = TransitionKind.NONE
            // The show side uses fromTranslationX and fromScale, while the hide side uses
            // toTranslationX and toScale with the same scaleValue. This keeps entry and exit
            // symmetric.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.withDuration(
                                            AnimationBuilder.fromScale(
                                                    AnimationBuilder.fromTranslationX(none.animation, fromX),
                                                    scaleValue
                                            ), durationMs
                                    )
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.asHide(
                                    AnimationBuilder.withDuration(
                                            AnimationBuilder.toScale(
                                                    AnimationBuilder.toTranslationX(none.animation, toX),
                                                    scaleValue
                                            ), durationMs
                                    )
                            )
                    )
            )
        }

        /**
         * Forwards x, y and the resolved duration to the instance createTranslate. Bit 4 forces
         * 1000 ms, and the easing forwarded is always null.
         */
        @JvmStatic
        fun createTranslateDefault(
                presets: AnimationPresets,
                x: Float, y: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // With mask 4, as in the two-Float createTranslateDefault(x, y), the result is an
            // x-to-y translate over 1000 ms.
            return presets.createTranslate(x, y, if ((mask and 4) != 0) 1000L else duration, null)
        }

        /**
         * Forwards to the instance createRotate. Mask bit 1 sets the show side's starting scale to
         * 0.
         */
        @JvmStatic
        fun createRotateDefault(
                presets: AnimationPresets,
                scale: Float, showX: Float,
                hideX: Float, showY: Float,
                hideY: Float,
                mask: Int
        ): InOutReveal {
            // Only scale is subject to the mask. The four offsets pass through unchanged.
            return presets.createRotate(if ((mask and 1) != 0) 0.0f else scale, showX, hideX, showY, hideY)
        }

        /**
         * Slides the photo in from the right edge (1.0) and out to the left (-1.0) through
         * createSlideRightBy. This form's own bit 1 forces scale 0.
         */
        @JvmStatic
        fun createSlideLeft(presets: AnimationPresets, scale: Float, mask: Int): InOutReveal {
            // Mask 24 hands on bit 8, so the slide always lasts 1000 ms whatever duration is
            // passed. Example: scale 0.5 with mask 0 enters from 1.0 at scale 0.5 and leaves to
            // -1.0 over 1000 ms.
            return createSlideRightBy(presets, 1.0f, -1.0f, if ((mask and 1) != 0) 0.0f else scale, 0L, null, 24)
        }

        /**
         * Same shape as createSlideRightBy, but each side is wrapped in withBounce instead of a
         * duration. There is no duration parameter for the mask to replace.
         */
        @JvmStatic
        fun createSlideInOut(presets: AnimationPresets, fromX: Float, toX: Float, scale: Float, mask: Int): InOutReveal {
            // Bit 4 forces scale 0 on both sides. It is the only bit checked here.
            val scaleValue = if ((mask and 4) != 0) 0.0f else scale
            // Both sides start from NONE, so translation, scale and bounce are the only motion
            // added.
            val none = TransitionKind.NONE
            // withBounce is applied after the scale, and asShow or asHide is outermost, matching
            // the order used in createSlideRightBy.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.withBounce(
                                            AnimationBuilder.fromScale(
                                                    AnimationBuilder.fromTranslationX(none.animation, fromX),
                                                    scaleValue
                                            )
                                    )
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.asHide(
                                    AnimationBuilder.withBounce(
                                            AnimationBuilder.toScale(
                                                    AnimationBuilder.toTranslationX(none.animation, toX),
                                                    scaleValue
                                            )
                                    )
                            )
                    )
            )
        }

        /**
         * Applies bit 1 to the scale, then hands off to the instance createSlideRight, which
         * slides from -1.0 to 1.0 over 1000 ms.
         */
        @JvmStatic
        fun createSlideRightDefault(presets: AnimationPresets, scale: Float, mask: Int): InOutReveal {
            // Bit 1 set sends scale 0. Clear, the caller's scale is used.
            return presets.createSlideRight(if ((mask and 1) != 0) 0.0f else scale)
        }

        /**
         * Builds the same pair as the instance createVerticalSlide: in from fromY and out to toY.
         * The duration and mask parameters are not read.
         */
        @JvmStatic
        fun createVerticalSlideDefault(
                presets: AnimationPresets,
                fromY: Float, toY: Float,
                duration: Long,
                mask: Int
        ): InOutReveal {
            // Starts from NONE, so vertical translation is the only change on either side.
            val none = TransitionKind.NONE
            // Both animations are passed as secondary, leaving the first InteractiveReveal slot at
            // its default.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            secondary = AnimationBuilder.asShow(AnimationBuilder.fromTranslationY(none.animation, fromY))
                    ),
                    hide2 = InteractiveReveal(
                            secondary = AnimationBuilder.asHide(AnimationBuilder.toTranslationY(none.animation, toY))
                    )
            )
        }

        /**
         * Slides in vertically from fromY at showScale and out to toY at hideScale. The hide side
         * alone has a speed factor. Bits 4 and 8 force the show and hide scales to 0 respectively.
         */
        @JvmStatic
        fun createScaleWithOffset(
                presets: AnimationPresets,
                fromY: Float, toY: Float,
                showScale: Float, hideScale: Float,
                speed: Float,
                mask: Int
        ): InOutReveal {
            // Bit 4 affects only the show side's starting scale.
            val showScaleValue = if ((mask and 4) != 0) 0.0f else showScale
            // Bit 8 affects only the hide side's ending scale, so the two scales can be forced
            // independently.
            val hideScaleValue = if ((mask and 8) != 0) 0.0f else hideScale
            // Shared base for both sides; each side nests its own translation and scale around it.
            val none = TransitionKind.NONE
            // The show side gets no withSpeed, so speed changes only how the hide side plays.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.fromScale(
                                            AnimationBuilder.fromTranslationY(none.animation, fromY),
                                            showScaleValue
                                    )
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.asHide(
                                    AnimationBuilder.withSpeed(
                                            AnimationBuilder.toScale(
                                                    AnimationBuilder.toTranslationY(none.animation, toY),
                                                    hideScaleValue
                                            ), speed
                                    )
                            )
                    )
            )
        }

        /**
         * Moves the photo in from (showX, showY) starting at scale and out to (hideX, hideY). Bit
         * 1 forces scale 0. The easing parameter is not read.
         */
        @JvmStatic
        fun createCustomTranslate(
                presets: AnimationPresets,
                scale: Float, showX: Float,
                hideX: Float, showY: Float,
                hideY: Float,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Bit 1 set means the photo grows from scale 0 while it moves in.
            val scaleValue = if ((mask and 1) != 0) 0.0f else scale
            // Both sides start from NONE before the translations are nested on.
            val none = TransitionKind.NONE
            // The show side applies scale first, then X, then Y. The hide side translates on X and
            // Y only and keeps its size.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.fromTranslationY(
                                            AnimationBuilder.fromTranslationX(
                                                    AnimationBuilder.fromScale(none.animation, scaleValue),
                                                    showX
                                            ), showY
                                    )
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.asHide(
                                    AnimationBuilder.toTranslationY(
                                            AnimationBuilder.toTranslationX(none.animation, hideX),
                                            hideY
                                    )
                            )
                    )
            )
        }

        /**
         * Declared as returning Nothing so callers can use it where a value is expected. It always
         * throws ArithmeticException.
         */
        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            // The message is fixed and carries no index value.
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Forwards to the instance createAlphaFade. Bit 1 forces 1000 ms.
         */
        @JvmStatic
        fun createFade(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            // With mask 1, as used by the shorter createFade forms, any duration passed is
            // replaced by 1000 ms.
            return presets.createAlphaFade(if ((mask and 1) != 0) 1000L else duration)
        }

        /**
         * Forwards to the instance createCircularFade. Bit 1 forces 1000 ms.
         */
        @JvmStatic
        fun createCircularFadeDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            // Bit 1 clear passes the caller's duration through unchanged.
            return presets.createCircularFade(if ((mask and 1) != 0) 1000L else duration)
        }

        /**
         * Forwards to createZoomInWithEasing with a null easing. Bit 1 forces 1000 ms.
         */
        @JvmStatic
        fun createZoomInDefault(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            // The easing argument is not forwarded, so the zoom always uses
            // createZoomInWithEasing's null-easing path.
            return presets.createZoomInWithEasing(if ((mask and 1) != 0) 1000L else duration, null)
        }

        /**
         * Builds a two-part show side: the photo enters from fromX at scaleValue, and a second
         * animation runs from toX and scales to scaleValue. The hide side is a plain NONE exit.
         * Bit 4 forces scale 1.0 and bit 8 forces 1000 ms.
         */
        @JvmStatic
        fun createBounce(
                presets: AnimationPresets,
                fromX: Float, toX: Float,
                scale: Float,
                duration: Long,
                mask: Int
        ): InOutReveal {
            // Bit 4 forces 1.0, not 0. This is why createBounceFromLeft, which passes scale 0.0
            // with mask 4, still bounces at full size.
            val scaleValue = if ((mask and 4) != 0) 1.0f else scale
            // Bit 8 forces 1000 ms. Example: mask 12 sets bits 4 and 8, so bounceOut gets scale
            // 1.0 and 1000 ms whatever it passes.
            val durationMs = if ((mask and 8) != 0) 1000L else duration
            // All three animations in the pair are built from this NONE base.
            val none = TransitionKind.NONE
            // The second show animation uses fromTranslationX(toX) with toScale and has no asShow
            // wrapper. Only the first show animation is marked as a show.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.withDuration(
                                            AnimationBuilder.fromScale(
                                                    AnimationBuilder.fromTranslationX(none.animation, fromX),
                                                    scaleValue
                                            ), durationMs
                                    )
                            ),
                            AnimationBuilder.toScale(
                                    AnimationBuilder.withDuration(
                                            AnimationBuilder.fromTranslationX(none.animation, toX),
                                            durationMs
                                    ), scaleValue
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.withDuration(AnimationBuilder.asHide(none.animation), durationMs)
                    )
            )
        }

        /**
         * Applies bit 1 to the duration, then calls the instance createBounceFromLeft, which
         * bounces from -1.0 to 1.0.
         */
        @JvmStatic
        fun createBounceFromLeftDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            // Bit 1 set gives 1000 ms. Clear, the caller's duration is used.
            return presets.createBounceFromLeft(if ((mask and 1) != 0) 1000L else duration)
        }

        /**
         * Builds a circular reveal that grows from the offset point (x, y), with SHOW as the first
         * show animation and an instant NONE exit. Bits 1, 2, 4 and 8 force x to 0, y to 0,
         * duration to 1000 ms and easing to null respectively.
         */
        @JvmStatic
        fun createZoomInAt(
                presets: AnimationPresets,
                x: Float, y: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Bit 1 moves the circle's origin to x = 0 without touching y.
            val xValue = if ((mask and 1) != 0) 0.0f else x
            // Bit 2 moves the origin to y = 0 without touching x.
            val yValue = if ((mask and 2) != 0) 0.0f else y
            // Bit 4 forces a 1000 ms duration, which the hide side uses as well.
            val durationMs = if ((mask and 4) != 0) 1000L else duration
            // Unlike the other builders, this one does use the caller's easing unless bit 8 clears
            // it.
            val easingType = if ((mask and 8) != 0) null else easing
            // The chain applies easing, then duration, then pivot (1, 1) to the circle reveal. The
            // hide side reuses durationMs, so both sides run for the same time.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            TransitionKind.SHOW.animation,
                            AnimationBuilder.withPivot(
                                    AnimationBuilder.withDuration(
                                            AnimationBuilder.withEasing(
                                                    CircleReveals.create(
                                                            RevealOrigins.toCircle(RevealOrigins.offset(xValue, yValue))
                                                    ), easingType
                                            ), durationMs
                                    ), 1.0f, 1.0f
                            )
                    ),
                    hide2 = InteractiveReveal(
                            AnimationBuilder.asHide(AnimationBuilder.withDuration(TransitionKind.NONE.animation, durationMs))
                    )
            )
        }

        /**
         * Applies bit 1 to the duration, then calls the instance createBounceFromRight, which
         * bounces from 1.0 to -1.0.
         */
        @JvmStatic
        fun createBounceFromRightDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            // Bit 1 set gives 1000 ms. Clear, the caller's duration is used.
            return presets.createBounceFromRight(if ((mask and 1) != 0) 1000L else duration)
        }

        /**
         * Shows the photo with two show animations, FROM_BOTTOM and FROM_TOP, each scaling in from
         * 0.99, and exits through a plain NONE hide. Bit 1 forces 1000 ms. The easing parameter is
         * not read.
         */
        @JvmStatic
        fun createVerticalShift(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            // The one duration is shared by both show animations and the hide animation.
            val durationMs = if ((mask and 1) != 0) 1000L else duration
            // The easing is set to null explicitly, and withEasing is the outermost call.
            val fromTop = AnimationBuilder.withEasing(
                    AnimationBuilder.asShow(
                            AnimationBuilder.withDuration(
                                    AnimationBuilder.fromScale(TransitionKind.FROM_TOP.animation, 0.99f),
                                    durationMs
                            )
                    ), null
            )
            // Built the same way as fromTop, so the two differ only in their TransitionKind.
            val fromBottom = AnimationBuilder.withEasing(
                    AnimationBuilder.asShow(
                            AnimationBuilder.withDuration(
                                    AnimationBuilder.fromScale(TransitionKind.FROM_BOTTOM.animation, 0.99f),
                                    durationMs
                            )
                    ), null
            )
            // fromBottom goes in the first InteractiveReveal slot and fromTop in the second.
            // Swapping them changes which slot each animation fills.
            val show = InteractiveReveal(fromBottom, fromTop)
            // A timed NONE hide, so the old photo stays as it is for durationMs rather than
            // animating.
            val hideAnimation = AnimationBuilder.asHide(
                    AnimationBuilder.withDuration(TransitionKind.NONE.animation, durationMs)
            )
            // The single hide animation fills only the first slot.
            val hide = InteractiveReveal(hideAnimation)
            // Named arguments are used because InOutReveal's constructor also has other
            // parameters.
            return InOutReveal(show2 = show, hide2 = hide)
        }

        /**
         * Show side: a primary animation entering from fromY at scaleValue, and a secondary that
         * runs from toY and scales to scaleValue. Hide side: a bare NONE exit. Bit 4 forces scale
         * 1.0.
         */
        @JvmStatic
        fun createScaleAlpha(presets: AnimationPresets, fromY: Float, toY: Float, scale: Float, mask: Int): InOutReveal {
            // Bit 4 forces 1.0. The instance createScaleAlpha passes mask 4, so its photos keep
            // full size.
            val scaleValue = if ((mask and 4) != 0) 1.0f else scale
            // Shared base for both show animations and for the hide animation.
            val none = TransitionKind.NONE
            // The second show animation has no asShow wrapper, just as in createBounce.
            return InOutReveal(
                    show2 = InteractiveReveal(
                            AnimationBuilder.asShow(
                                    AnimationBuilder.fromScale(
                                            AnimationBuilder.fromTranslationY(none.animation, fromY),
                                            scaleValue
                                    )
                            ),
                            AnimationBuilder.toScale(
                                    AnimationBuilder.fromTranslationY(none.animation, toY),
                                    scaleValue
                            )
                    ),
                    hide2 = InteractiveReveal(AnimationBuilder.asHide(none.animation))
            )
        }

        /**
         * Returns size - 1 without any check, so an empty list gives -1.
         */
        @JvmStatic
        fun <T> lastIndex(list: List<T>): Int {
            // Example: a three-element list gives 2, one element gives 0, an empty list gives -1.
            return list.size - 1
        }

        /**
         * Wraps Collections.singletonList, so the result is immutable and fixed at one element,
         * which may be null.
         */
        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            // Kotlin's T may be nullable here, so a null element gives a one-element list holding
            // null.
            return Collections.singletonList(element)
        }

        /**
         * Maps 0, 1 and 2 to 1, 2 and 3. Every other value, including 3 and negatives, maps to 0.
         */
        @JvmStatic
        fun toOneBasedIndex(value: Int): Int {
            // Example: 2 gives 3, but 3 gives 0, not 4. Callers must keep input in 0..2 to get a
            // shifted index.
            return when (value) {
                // First of the three shifted cases.
                0 -> 1
                // Second shifted case.
                1 -> 2
                // Last shifted case. Any value past it falls through to 0.
                2 -> 3
                else -> 0
            }
        }

        // The catalogue's names. fadeOut is the shared instance the presets hang off.

        @JvmField
        val fadeOutPreset = instance

        /**
         * Same as listOfElements: wraps the arguments, and an empty call gives the shared empty
         * list.
         */
        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> = listOfElements(*elements)

        /**
         * Delegates to singletonListOf, so the result is immutable.
         */
        @JvmStatic
        fun <T> singletonList2(element: T): List<T> = singletonListOf(element)

        /**
         * A null element gives an empty list, and a non-null element gives an immutable singleton.
         */
        @JvmStatic
        fun <T> listOfNullable(element: T?): List<T> = listOfNotNullElement(element)

        /** The photo comes in from [startY] and goes out to [endY] of its height, each over [delay]. */
        fun createTranslateDefault(fadeOut: AnimationPresets = fadeOutPreset, startY: Float, endY: Float, delay: Long = 1000L): InOutReveal =
            fadeOut.createVerticalSlide(startY, endY).let {
                // Only the crop part of each side is rewrapped with withDuration(delay). The
                // noCrop parts, and any side or crop that is null, pass through unchanged.
                it.copy(
                    inAnim = it.inAnim?.copy(crop = it.inAnim.crop?.let { reveal -> AnimationBuilder.withDuration(reveal, delay) }),
                    outAnim = it.outAnim?.copy(crop = it.outAnim.crop?.let { reveal -> AnimationBuilder.withDuration(reveal, delay) })
                )
            }

        /** The photo comes in from [x] and goes out to [y] of its width. */
        fun createTranslateDefault(x: Float, y: Float): InOutReveal = createTranslateDefault(fadeOutPreset, x, y, 0L, null, 4)

        /**
         * Calls the two-Float createTranslateDefault, which uses mask 4, so this is an x-to-y
         * translate over 1000 ms.
         */
        fun createTranslate(x: Float, y: Float): InOutReveal = createTranslateDefault(x, y)

        /**
         * Bounces from -1.0 to 1.0 at full size over a fixed 1000 ms.
         */
        fun createBounceLeft(fadeOut: AnimationPresets = fadeOutPreset): InOutReveal = fadeOut.createBounceFromLeft(1000L)

        /**
         * Bounces from 1.0 to -1.0 at full size over a fixed 1000 ms.
         */
        fun createBounceRight(fadeOut: AnimationPresets = fadeOutPreset): InOutReveal = fadeOut.createBounceFromRight(1000L)

        /**
         * Reorders the arguments for the static builder: showX = fromX, hideX = toX, showY =
         * fromY, hideY = toY. Mask 1 forces the starting scale to 0.
         */
        fun createCustomTranslate(fadeOut: AnimationPresets = fadeOutPreset, fromY: Float, toY: Float, fromX: Float, toX: Float): InOutReveal =
            createCustomTranslate(fadeOut, 0.0f, fromX, toX, fromY, toY, null, 1)

        /**
         * fadeStartPercent becomes the show side's fromY and the hide side's toY is 0. scaleX and
         * scaleY become the show and hide scales. Speed is 1.0 and mask 0 keeps every value.
         */
        fun createScaleWithOffset(fadeOut: AnimationPresets = fadeOutPreset, scaleX: Float, scaleY: Float, fadeStartPercent: Float): InOutReveal =
            createScaleWithOffset(fadeOut, fadeStartPercent, 0.0f, scaleX, scaleY, 1.0f, 0)

        /**
         * Mask 1 means a 1000 ms zoom whatever duration would otherwise apply.
         */
        fun createZoomInDefault(fadeOut: AnimationPresets): InOutReveal = createZoomInDefault(fadeOut, 0L, null, 1)

        /**
         * Mask 1 means a 1000 ms alpha fade.
         */
        fun createFade(fadeOut: AnimationPresets): InOutReveal = createFade(fadeOut, 0L, 1)

        /** The photo comes in from ([showX], [showY]) at [scale] and goes out to ([hideX], [hideY]). */
        fun createRotate(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal =
            fadeOutPreset.createRotate(scale, showX, hideX, showY, hideY)

        /**
         * Passes the arguments in order to the five-Float companion createRotate, which uses the
         * shared instance.
         */
        fun createScaleTranslate(scale: Float, fromX: Float, toX: Float, fromY: Float, toY: Float): InOutReveal =
            createRotate(scale, fromX, toX, fromY, toY)

        /**
         * Mask 8 forces 1000 ms, and the scale is fixed at 1.0, so only the horizontal start and
         * end points vary.
         */
        fun createSlideFromX2(fromX: Float, toX: Float): InOutReveal = createSlideRightBy(fadeOutPreset, fromX, toX, 1.0f, 0L, null, 8)

        /** The mirror of createBounceRight. */
        fun startCode(): InOutReveal = createBounceLeft()

        /** The image stays as it is for [duration], then gives way at once. */
        fun createHold(duration: Long = 1000L): InOutReveal = InOutReveal(
            show2 = InteractiveReveal(AnimationBuilder.withDuration(AnimationBuilder.asShow(TransitionKind.SHOW.animation), duration)),
            hide2 = InteractiveReveal(AnimationBuilder.withDuration(AnimationBuilder.asHide(TransitionKind.NONE.animation), duration))
        )

        /**
         * An instant SHOW with a 1 ms NONE hide, taken from the instance createDefaultShow.
         */
        fun createStill(): InOutReveal = fadeOutPreset.createDefaultShow()

        /** The photo settles from a close-up within its clip over [duration]. */
        fun createPanIn(duration: Long = 1000L): InOutReveal = createPan(AnimationBuilder.fromScale(TransitionKind.NONE.animation, 1.2f), duration)

        /** The photo moves into a close-up within its clip over [duration]. */
        fun createPanOut(duration: Long = 1000L): InOutReveal = createPan(AnimationBuilder.toScale(TransitionKind.NONE.animation, 1.2f), duration)

        /**
         * Both sides are passed as secondary. The hide side is a timed NONE, so the old photo
         * stays still for the same duration as the pan.
         */
        private fun createPan(photo: RevealAnimation, duration: Long): InOutReveal = InOutReveal(
            show2 = InteractiveReveal(secondary = AnimationBuilder.withDuration(AnimationBuilder.asShow(photo), duration)),
            hide2 = InteractiveReveal(secondary = AnimationBuilder.withDuration(AnimationBuilder.asHide(TransitionKind.NONE.animation), duration))
        )

        // Forms of TwinStories and ValentineStories

        fun createZoomInDefault(): InOutReveal = fadeOutPreset.createZoomInDefault()

        /**
         * Calls the instance createVerticalShift, which uses mask 1, so both vertical show
         * animations last 1000 ms.
         */
        fun createVerticalShift(): InOutReveal = fadeOutPreset.createVerticalShift()

        /**
         * Mask 1 forces scale 0, so the photo grows from nothing while sliding from 1.0 to -1.0
         * over 1000 ms.
         */
        fun createSlideLeft(): InOutReveal = createSlideLeft(fadeOutPreset, 0.0f, 1)

        /**
         * Uses createSlideRight's default scale of 0, giving a -1.0 to 1.0 slide over 1000 ms.
         */
        fun createSlideRight(): InOutReveal = fadeOutPreset.createSlideRight()

        /**
         * Goes through the masked createFade, so the fade lasts 1000 ms.
         */
        fun createFade(): InOutReveal = createFade(fadeOutPreset)

        /**
         * Passes durationMs straight through with no mask, so 0 or negative values reach the
         * builders unchanged.
         */
        fun createCircularFade(durationMs: Long): InOutReveal = fadeOutPreset.createCircularFade(durationMs)

        /** The photo comes in from [start] and goes out to [end] of its height. */
        fun createZoom(start: Float, end: Float): InOutReveal = createTranslateDefault(fadeOutPreset, start, end)

        /**
         * Calls the same overload as createZoom with the same arguments, so the two give identical
         * pairs.
         */
        fun deepCenterTransform(start: Float, end: Float): InOutReveal = createTranslateDefault(fadeOutPreset, start, end)

        /**
         * Same as createZoomInDefault(): a 1000 ms circular zoom with no easing.
         */
        fun deepZoomInTransform(): InOutReveal = createZoomInDefault()

        fun createTranslate(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal =
            createRotate(scale, showX, hideX, showY, hideY)

        /** The photo comes in at [start] of its size from [y] of its height, and goes out at [end] of it. */
        fun createScaleWithOffset(start: Float, end: Float, y: Float): InOutReveal =
            createScaleWithOffset(fadeOutPreset, y, 0.0f, start, end, 1.0f, 0)

        /**
         * No mask is involved, so the duration reaches both sides as given.
         */
        fun fade(duration: Long): InOutReveal = fadeOutPreset.createAlphaFade(duration)

        /**
         * ALPHA in and ALPHA_OUT out, with no duration set here.
         */
        fun crossFade(): InOutReveal = fadeOutPreset.createAlpha()

        // Forms of FashionStories, FilmStories and MagStories

        /** The photo comes in from [endX] and goes out to [endY] of its width (a null [fadeOut] leaves positional calls to the vertical form). */
        fun createTranslateDefault(fadeOut: AnimationPresets? = null, endX: Float, endY: Float): InOutReveal =
            createTranslateDefault(fadeOut ?: fadeOutPreset, endX, endY, 0L, null, 4)

        /** The photo comes in from [fromYp] and goes out to [toYp] of its height. */
        fun createTranslateDefault(fromYp: Float, toYp: Float, fadeOut: AnimationPresets = fadeOutPreset): InOutReveal =
            fadeOut.createVerticalSlide(fromYp, toYp)

        /** createScaleTranslate with [startDelay] where the first form has the scale the photo grows from. */
        fun createScaleTranslate(fadeOut: AnimationPresets = fadeOutPreset, fromX: Float, toX: Float, fromY: Float, toY: Float, startDelay: Float): InOutReveal =
            fadeOut.createRotate(startDelay, fromX, toX, fromY, toY)

        /** The photo comes in from ([fromX], [fromY]) turning from [fromRotation] degrees and goes out to ([toX], [toY]). */
        fun createRotate(fadeOut: AnimationPresets = fadeOutPreset, fromX: Float, toX: Float, fromY: Float, toY: Float, fromRotation: Float): InOutReveal =
            fadeOut.createRotate(1f, fromX, toX, fromY, toY).mapShow { AnimationBuilder.fromRotation(it, fromRotation) }

        /**
         * A fixed 1000 ms circular reveal through the shared instance.
         */
        fun createCircular(): InOutReveal = createCircularFade(1000L)

        /**
         * Alias of fade with no change to durationMs.
         */
        fun createTimedFade(durationMs: Long): InOutReveal = fade(durationMs)

        /** The fade of [durationMs], the new photo starting [startOffsetMs] later. */
        fun createFadeWithOffset(durationMs: Long, startOffsetMs: Long): InOutReveal =
            createTimedFade(durationMs).mapShow { AnimationBuilder.delayed(it, it.animationDelay + startOffsetMs) }

        /** The new photo shows from alpha [fromVisibility] while the last one fades to [toVisibility]. */
        fun createVisibilityFade(durationMs: Long, fromVisibility: Float, toVisibility: Float): InOutReveal =
            createTimedFade(durationMs).mapShow { it.copy(fromAlpha = fromVisibility) }.mapHide { it.copy(toAlpha = toVisibility) }

        /** The photo comes in from [startX] and goes out to [endX] of its width, shown from [alpha], over [duration]. */
        fun createSlideFromX(fadeOut: AnimationPresets = fadeOutPreset, startX: Float, endX: Float, alpha: Float, duration: Long): InOutReveal =
            createSlideRightBy(fadeOut, startX, endX, 1.0f, duration, null, 0).mapShow { it.copy(fromAlpha = alpha) }

        /**
         * Rebuilds only the show side, applying change to its noCrop and crop parts. A null part,
         * or a null show side, stays null, so change runs at most twice.
         */
        private fun InOutReveal.mapShow(change: (RevealAnimation) -> RevealAnimation) =
            copy(inAnim = inAnim?.let { it.copy(noCrop = it.noCrop?.let(change), crop = it.crop?.let(change)) })

        /**
         * Mirror of mapShow for the hide side. The show side is copied untouched.
         */
        private fun InOutReveal.mapHide(change: (RevealAnimation) -> RevealAnimation) =
            copy(outAnim = outAnim?.let { it.copy(noCrop = it.noCrop?.let(change), crop = it.crop?.let(change)) })
        // Forms of MagazineStories, MediumStories, MoodboardStories, PaletteStories and SeptemberStories

        fun createAlpha(): InOutReveal = fadeOutPreset.createAlpha()

        /**
         * The photo comes in from [initialPosition] of its width and goes out to the other side,
         * at [speed], eased by [easing] where given.
         */
        fun createTranslateDefault(speed: Float, initialPosition: Float, easing: EasingType? = null): InOutReveal =
            fadeOutPreset.createTranslate(initialPosition, -initialPosition, (1000L / speed).toLong(), easing)

        /** The photo comes in from [x] and goes out to [y] of its width, over [duration]. */
        fun createTranslateDefault(x: Float, y: Float, duration: Long): InOutReveal =
            createTranslateDefault(fadeOutPreset, x, y, duration, null, 0)

        /**
         * Hands all four values to the instance createTranslate, which applies the easing on both
         * sides.
         */
        fun createTranslate(x: Float, y: Float, duration: Long, easing: EasingType?): InOutReveal =
            fadeOutPreset.createTranslate(x, y, duration, easing)

        /**
         * Alias of the two-Float createTranslateDefault, so it is an x-to-y translate over 1000
         * ms.
         */
        fun createOffset(x: Float, y: Float): InOutReveal = createTranslateDefault(x, y)

        /**
         * Alias of the instance createAlphaFade on the shared object.
         */
        fun createAlphaFade(duration: Long): InOutReveal = fadeOutPreset.createAlphaFade(duration)

        /**
         * Passes the duration directly, with no mask, to the left bounce.
         */
        fun createBounceLeftDefault(duration: Long): InOutReveal = fadeOutPreset.createBounceFromLeft(duration)

        /**
         * Passes the duration directly, with no mask, to the right bounce.
         */
        fun createBounceRight(duration: Long): InOutReveal = fadeOutPreset.createBounceFromRight(duration)

        /** The photo comes in from [offset] of its width, turning from [fromRotation] to [toRotation] degrees, and goes out to the other side. */
        fun createRotate(fromRotation: Float, toRotation: Float, offset: Float): InOutReveal {
            // Shared NONE base for both the entering and the leaving animation.
            val none = TransitionKind.NONE.animation
            // Rotation is set from fromRotation to toRotation before the horizontal offset is
            // added. Example: offset 0.3 enters from 0.3 of the width.
            val comeIn = AnimationBuilder.fromTranslationX(AnimationBuilder.toRotation(AnimationBuilder.fromRotation(none, fromRotation), toRotation), offset)
            // The hide side uses the mirrored offset. With offset 0.3 the photo leaves toward
            // -0.3, and it does not rotate on exit.
            return InOutReveal(
                show2 = InteractiveReveal(secondary = AnimationBuilder.asShow(comeIn)),
                hide2 = InteractiveReveal(secondary = AnimationBuilder.asHide(AnimationBuilder.toTranslationX(none, -offset)))
            )
        }

        /** The photo comes in from ([showX], [showY]) at [scale] and goes out to ([hideX], [hideY]). */
        fun createScale(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal =
            createScaleTranslate(scale, showX, hideX, showY, hideY)

        /**
         * Same delegation as createScale: the scale and four offsets go to the five-Float
         * createScaleTranslate.
         */
        fun createScaleTransition(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal =
            createScaleTranslate(scale, showX, hideX, showY, hideY)

        /**
         * Returns the same instant show and 1 ms hide as createStill.
         */
        fun createUnused(): InOutReveal = createStill()

        /**
         * A 1000 ms alpha fade through the masked createFade.
         */
        fun fadeLayer(): InOutReveal = createFade(fadeOutPreset)

        /**
         * Same pair as createStill and createUnused.
         */
        fun baseLayer(): InOutReveal = createStill()

        /**
         * Circular reveal of the given duration, with no mask.
         */
        fun revealLayer(duration: Long): InOutReveal = fadeOutPreset.createCircularFade(duration)

        /**
         * Delegates to createSlideFromX2, so scale is 1.0 and the duration is fixed at 1000 ms.
         */
        fun createSlideFromRight(fromX: Float, toX: Float): InOutReveal = createSlideFromX2(fromX, toX)

        /**
         * Same delegation as createSlideFromRight; the two are interchangeable.
         */
        fun createSlideFromX(fromX: Float, toX: Float): InOutReveal = createSlideFromX2(fromX, toX)

        /** The transitions of SeptemberStories' layered views: just [transition]. */
        fun wrapOut(transition: InOutReveal): List<InOutReveal> = singletonList2(transition)

        /**
         * A 1000 ms alpha fade, the same as fadeLayer.
         */
        fun fadeOut(): InOutReveal = createFade(fadeOutPreset)

        /**
         * Alias of createAlphaFade with the caller's duration.
         */
        fun dissolveOut(duration: Long): InOutReveal = fadeOutPreset.createAlphaFade(duration)

        /**
         * Mask 0 keeps the 0.0 scale passed, giving the same right-to-left 1000 ms slide as
         * createSlideLeft().
         */
        fun slideOut(): InOutReveal = createSlideLeft(fadeOutPreset, 0.0f, 0)

        /**
         * A bounced ZOOM_IN entry with an ALPHA_OUT exit.
         */
        fun scaleOut(): InOutReveal = fadeOutPreset.createZoomInAlphaOut()

        /**
         * Mask 1 gives a 1500 ms centre zoom with a null easing, because bit 2 is not set.
         */
        fun zoomOut(): InOutReveal = createCenterZoom(fadeOutPreset, 0L, null, 1)

        /** The photo bounces in from [fromX] and on to [toX] of its width. */
        fun bounceOut(fromX: Float, toX: Float): InOutReveal = createBounce(fadeOutPreset, fromX, toX, 0.0f, 0L, 12)
    }

    /**
     * The photo appears at once through SHOW, and the previous one is dismissed by a NONE hide
     * lasting 1 ms.
     */
    fun createDefaultShow(): InOutReveal {
        // The show side has no duration of its own. Only the hide side is timed.
        return InOutReveal(
                show2 = InteractiveReveal(TransitionKind.SHOW.animation),
                hide2 = InteractiveReveal(
                        AnimationBuilder.asHide(AnimationBuilder.withDuration(TransitionKind.NONE.animation, 1L))
                )
        )
    }

    /**
     * Horizontal translate: in from x, out to y, both sides timed by duration and eased by easing.
     * A null easing is passed to withEasing as given.
     */
    fun createTranslate(x: Float, y: Float, duration: Long, easing: EasingType?): InOutReveal {
        // Both sides build on this same NONE base.
        val none = TransitionKind.NONE
        // Order on each side is: translation, then asShow or asHide, then duration, then easing.
        // Easing is outermost here, unlike createZoomInWithEasing.
        return InOutReveal(
                show2 = InteractiveReveal(
                        secondary = AnimationBuilder.withEasing(
                                AnimationBuilder.withDuration(
                                        AnimationBuilder.asShow(AnimationBuilder.fromTranslationX(none.animation, x)),
                                        duration
                                ), easing
                        )
                ),
                hide2 = InteractiveReveal(
                        secondary = AnimationBuilder.withEasing(
                                AnimationBuilder.withDuration(
                                        AnimationBuilder.asHide(AnimationBuilder.toTranslationX(none.animation, y)),
                                        duration
                                ), easing
                        )
                )
        )
    }

    /**
     * Despite its name, no rotation is added. The show side starts at scale and moves in from
     * (showX, showY), and the hide side moves to (hideX, hideY) at its current size.
     */
    fun createRotate(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal {
        // Shared NONE base for both sides.
        val none = TransitionKind.NONE
        // Both sides are passed as secondary. Scale is applied before the X and Y offsets on the
        // show side only.
        return InOutReveal(
                show2 = InteractiveReveal(
                        secondary = AnimationBuilder.asShow(
                                AnimationBuilder.fromTranslationY(
                                        AnimationBuilder.fromTranslationX(
                                                AnimationBuilder.fromScale(none.animation, scale),
                                                showX
                                        ), showY
                                )
                        )
                ),
                hide2 = InteractiveReveal(
                        secondary = AnimationBuilder.asHide(
                                AnimationBuilder.toTranslationY(
                                        AnimationBuilder.toTranslationX(none.animation, hideX),
                                        hideY
                                )
                        )
                )
        )
    }

    /**
     * Vertical-only pair: in from fromY and out to toY, with no duration or scale set.
     */
    fun createVerticalSlide(fromY: Float, toY: Float): InOutReveal {
        // Shared NONE base for both sides.
        val none = TransitionKind.NONE
        // Both sides are passed as secondary, the same shape as createVerticalSlideDefault.
        return InOutReveal(
                show2 = InteractiveReveal(
                        secondary = AnimationBuilder.asShow(AnimationBuilder.fromTranslationY(none.animation, fromY))
                ),
                hide2 = InteractiveReveal(
                        secondary = AnimationBuilder.asHide(AnimationBuilder.toTranslationY(none.animation, toY))
                )
        )
    }

    /**
     * Slides from the left edge (-1.0) to the right (1.0). The default scale 0 makes the photo
     * grow from nothing as it enters.
     */
    fun createSlideRight(scale: Float = 0.0f): InOutReveal {
        // Mask 24 sets bit 8 of createSlideRightBy, so this slide always lasts 1000 ms.
        return createSlideRightBy(this, -1.0f, 1.0f, scale, 0L, null, 24)
    }

    /**
     * The first show slot holds NONE. The second holds a centred CIRCULAR animation that turns
     * from -600 to 0 degrees while scaling from 0. The hide side is a bare NONE.
     */
    fun createRotateCircular(): InOutReveal {
        // Used both as the first show slot and as the hide base.
        val none = TransitionKind.NONE
        // centered is applied right after the starting rotation, before the target rotation and
        // scale are set.
        return InOutReveal(
                show2 = InteractiveReveal(
                        none.animation,
                        AnimationBuilder.asShow(
                                AnimationBuilder.fromScale(
                                        AnimationBuilder.toRotation(
                                                AnimationBuilder.centered(
                                                        AnimationBuilder.fromRotation(TransitionKind.CIRCULAR.animation, -600.0f)
                                                ), 0.0f
                                        ), 0.0f
                                )
                        )
                ),
                hide2 = InteractiveReveal(AnimationBuilder.asHide(none.animation))
        )
    }

    /**
     * ZOOM_IN with bounce brings the photo in, and ALPHA_OUT takes the old one away.
     */
    fun createZoomInAlphaOut(): InOutReveal {
        // No duration is set on either side.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.asShow(AnimationBuilder.withBounce(TransitionKind.ZOOM_IN.animation))
                ),
                hide2 = InteractiveReveal(AnimationBuilder.asHide(TransitionKind.ALPHA_OUT.animation))
        )
    }

    /**
     * Same as createZoomInAlphaOut, except the exit runs through withSpeed with a factor of 2.0.
     */
    fun createZoomInAlphaOutScaled(): InOutReveal {
        // Only the hide side gets the speed factor. The bounced zoom-in is unchanged.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.asShow(AnimationBuilder.withBounce(TransitionKind.ZOOM_IN.animation))
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.asHide(AnimationBuilder.withSpeed(TransitionKind.ALPHA_OUT.animation, 2.0f))
                )
        )
    }

    /**
     * ALPHA in and ALPHA_OUT out, each marked as show or hide, with no timing.
     */
    fun createAlpha(): InOutReveal {
        // Used by crossFade and the companion createAlpha.
        return InOutReveal(
                show2 = InteractiveReveal(AnimationBuilder.asShow(TransitionKind.ALPHA.animation)),
                hide2 = InteractiveReveal(AnimationBuilder.asHide(TransitionKind.ALPHA_OUT.animation))
        )
    }

    /**
     * Fade with separate show and hide durations: ALPHA in over durationShowMs, ALPHA_OUT out with
     * a nested pair of duration calls.
     */
    fun createAlphaWithDelays(durationShowMs: Long, durationHideMs: Long): InOutReveal {
        // Unlike createAlphaFade, the hide side here uses ALPHA_OUT rather than a timed NONE.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asShow(TransitionKind.ALPHA.animation),
                                durationShowMs
                        )
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.withDuration(
                                        AnimationBuilder.asHide(TransitionKind.ALPHA_OUT.animation),
                                        100L
                                ),
                                durationHideMs
                        )
                )
        )
    }

    /**
     * ALPHA brings the new photo in over duration while the old one holds through a NONE hide of
     * the same length.
     */
    fun createAlphaFade(duration: Long): InOutReveal {
        // Both sides share the one duration, so the swap finishes at the same time on each side.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asShow(TransitionKind.ALPHA.animation),
                                duration
                        )
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asHide(TransitionKind.NONE.animation),
                                duration
                        )
                )
        )
    }

    /**
     * A CIRCULAR reveal brings the photo in over durationMs, with a NONE hide of the same length.
     */
    fun createCircularFade(durationMs: Long): InOutReveal {
        // The same layout as createAlphaFade, with CIRCULAR in place of ALPHA.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asShow(TransitionKind.CIRCULAR.animation),
                                durationMs
                        )
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asHide(TransitionKind.NONE.animation),
                                durationMs
                        )
                )
        )
    }

    /**
     * CIRCULAR reveal whose origin is set to (x, y) with a factor of 2.0, paired with a NONE hide
     * of the same duration.
     */
    fun createCircularWithScale(duration: Long, x: Float, y: Float): InOutReveal {
        // withCircularOrigin is applied last, after asShow and the duration.
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.withCircularOrigin(
                                AnimationBuilder.withDuration(
                                        AnimationBuilder.asShow(TransitionKind.CIRCULAR.animation),
                                        duration
                                ),
                                x, y, 2.0f
                        )
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.withDuration(
                                AnimationBuilder.asHide(TransitionKind.NONE.animation),
                                duration
                        )
                )
        )
    }

    /**
     * SHOW fills the first show slot. A circle reveal from offset (0, 0) with duration, easing and
     * pivot (1, 1) fills the second, and a NONE hide is timed to match.
     */
    fun createZoomInWithEasing(duration: Long, easing: EasingType?): InOutReveal {
        // Here duration is applied before easing, and pivot is outermost. createTranslate nests
        // these calls in a different order.
        return InOutReveal(
                show2 = InteractiveReveal(
                        TransitionKind.SHOW.animation,
                        AnimationBuilder.withPivot(
                                AnimationBuilder.withEasing(
                                        AnimationBuilder.withDuration(
                                                CircleReveals.create(
                                                        RevealOrigins.toCircle(RevealOrigins.offset(0.0f, 0.0f))
                                                ), duration
                                        ), easing
                                ), 1.0f, 1.0f
                        )
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.asHide(AnimationBuilder.withDuration(TransitionKind.NONE.animation, duration))
                )
        )
    }

    /**
     * Mask 4 forces scale 1.0 over the 0.0 passed, so the bounce from -1.0 to 1.0 is at full size
     * for the given duration.
     */
    fun createBounceFromLeft(duration: Long): InOutReveal {
        // Bit 8 is not set, so the caller's duration is used. Example: 600 gives a 600 ms bounce.
        return createBounce(this, -1.0f, 1.0f, 0.0f, duration, 4)
    }

    /**
     * Mirror of createBounceFromLeft: from 1.0 to -1.0 at full size.
     */
    fun createBounceFromRight(duration: Long): InOutReveal {
        // Mask 4 again, so the scale is 1.0 and the duration comes from the caller.
        return createBounce(this, 1.0f, -1.0f, 0.0f, duration, 4)
    }

    // The catalogue's names on the shared instance

    fun createBounceLeftDefault(duration: Long): InOutReveal = createBounceFromLeft(duration)

    /**
     * Alias of createBounceFromRight on this instance.
     */
    fun createBounceRightDefault(duration: Long): InOutReveal = createBounceFromRight(duration)

    /**
     * Alias of createSlideRight, so this is a -1.0 to 1.0 slide over 1000 ms from the given scale.
     */
    fun createSlideRightBy(scale: Float): InOutReveal = createSlideRight(scale)

    // AnimationType's names on the shared instance

    fun createZoomInDefault(): InOutReveal = createZoomInDefault(this, 0L, null, 1)

    /**
     * Mask 1 forces both vertical show animations and the hide to last 1000 ms.
     */
    fun createVerticalShift(): InOutReveal = createVerticalShift(this, 0L, null, 1)

    /** A bounce from [fromX] to [toX] at full size over 1000 ms. */
    fun createBounce(fromX: Float, toX: Float): InOutReveal = createBounce(this, fromX, toX, 0.0f, 0L, 12)

    /** The new photo comes in from [scale1] of its height while the old one leaves for [scale2]. */
    fun createScaleAlpha(scale1: Float, scale2: Float): InOutReveal = createScaleAlpha(this, scale1, scale2, 0.0f, 4)
    // Forms of StoryCatalog on the shared instance

    fun createFade(): InOutReveal = createAlphaFade(1000L)

    /**
     * A 1000 ms alpha fade, copied with its interpolation set to EASY_IN_OUT. The show and hide
     * animations inside are unchanged.
     */
    fun createEasedFade(): InOutReveal = createAlphaFade(1000L).copy(interpolation = EasingType.EASY_IN_OUT)

    /**
     * Mask 1 forces scale 0, the same result as the companion createSlideLeft().
     */
    fun slideLeft(): InOutReveal = createSlideLeft(this, 0.0f, 1)

    /** The image comes in from [startFraction] and goes out to [endFraction] of its width at [targetValue] of its size. */
    fun createSlideFromX(startFraction: Float, endFraction: Float, targetValue: Float, duration: Long): InOutReveal =
        createSlideRightBy(this, startFraction, endFraction, targetValue, duration, null, 0)

    /**
     * Passes this instance into the companion's three-argument createTranslateDefault with the two
     * fractions as the vertical start and end.
     */
    fun createTranslateDefault(startFraction: Float, endFraction: Float): InOutReveal =
        AnimationPresets.createTranslateDefault(this, startFraction, endFraction)

    // MagazineStories' names on its shared instance

    fun fadeSlideLeftPreset(): InOutReveal = AnimationPresets.createSlideLeft(this, 0.0f, 0)

    /** The new photo fades in over [duration] as the last one goes. */
    fun createExit(duration: Long = 1000L): InOutReveal = createAlphaFade(duration)

    /**
     * The same fade as createExit, with a fixed 500 ms.
     */
    fun createShortExit(): InOutReveal = createAlphaFade(500L)

    /**
     * An instant show with a 1 ms hide, from createDefaultShow.
     */
    fun createBasicExit(): InOutReveal = createDefaultShow()
}
