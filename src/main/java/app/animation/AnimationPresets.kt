package app.animation

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.z_2
import app.animation2.Action
import app.animation2.ComponentTag
import app.animation2.IntFlag
import app.animation2.IntToken
import app.animation2.ItemLists
import app.animation2.JsonStreamFactory
import app.animation2.ReleasableResource
import app.animation2.ReleaseCallback
import app.animation2.ResponseEncoding
import app.animation2.SharedComponent
import app.animation4.InOutReveal
import app.animation4.InteractiveReveal
import app.alvofen.AnimPreviewAdapter
import app.alvofen.AnimationItem
import app.alvofen.AnimationSelector
import app.alvofen.DismissListener
import app.alvofen.DurationSlider
import app.alvofen.InterpolatorApplyAction
import app.alvofen.PreviewConfirmAction
import app.alvofen.PreviewInterpolator
import app.callbacks2.SelectableAdapter
import app.coders.StructureDecoder
import app.coders.ValueEncoder
import app.common.ConfigHolder
import app.common.StreamUtils
import app.descriptors.Descriptor
import app.flags.Deserializer
import app.flags.RegistryHolder
import app.interpolation.InterpolationListAdapter
import app.jsonreader.JsonParseException
import app.jsonreader.JsonReader2
import app.parsing.TypeAdapter
import app.polymorphic.NameCache
import app.polymorphic.PolymorphicBase
import app.reveal.AnimationBuilder
import app.reveal.BillingDelegate
import app.reveal.EasingType
import app.reveal.InterpolationType
import app.reveal.InterpolatorOption
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.serialerrors.SerializationErrors
import app.strategies.DecodeStrategy
import app.strategies.EncodeStrategy
import app.values.ScalePair
import ui.util.ViewUtilsKt
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.util.Collections

/**
 * Reveal animation presets, the animation picker dialog and assorted shared helpers.
 */
class AnimationPresets : JsonStreamFactory, ReleaseCallback, Action, ComponentTag, TypeAdapter, Deserializer {

    /**
     * Holds one shared component for the whole process; it starts as null until something assigns
     * it.
     */
    companion object {
        @JvmField
        var sharedComponent: SharedComponent? = null

        @JvmField
        val nalStartCode = byteArrayOf(0, 0, 0, 1)

        @JvmField
        val aspectRatioIdcValues = floatArrayOf(
                1.0f, 1.0f, 1.0909091f, 0.90909094f, 1.4545455f, 1.2121212f, 2.1818182f,
                1.8181819f, 2.909091f, 2.4242425f, 1.6363636f, 1.3636364f, 1.939394f, 1.6161616f, 1.3333334f, 1.5f, 2.0f
        )

        @JvmField
        val defaultFlag = IntFlag(0)

        @JvmField
        val instance = AnimationPresets()

        @JvmField
        val jsonStream = AnimationPresets()

        @JvmField
        val defaultToken = IntToken(0)

        @JvmField
        val scaleParser = AnimationPresets()

        @JvmField
        val releaseCallback = AnimationPresets()

        @JvmField
        val emptyDescriptors = emptyArray<Descriptor>()

        @JvmField
        val noOpAction = AnimationPresets()

        @JvmField
        val flagValue = AnimationPresets()

        @JvmField
        val defaults = AnimationPresets()

        /**
         * Each entry pairs by index with userPropertyShortNames, so both arrays must keep the same
         * length and order.
         */
        @JvmField
        val userPropertyNames = arrayOf(
                "firebase_last_notification", "first_open_time", "first_visit_time",
                "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
                "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
                "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        /**
         * Short names are not unique: "_sno" and "_sid" each appear twice, so a reverse lookup
         * from short name to long name would be ambiguous.
         */
        @JvmField
        val userPropertyShortNames = arrayOf(
                "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
                "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        /**
         * Returns a fixed-size view over the varargs array instead of copying it; zero arguments
         * give the shared empty list.
         */
        @JvmStatic
        fun <T> listOfElements(vararg elements: T): List<T> {
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        @JvmStatic
        fun <T> listOfNotNullElement(element: T?): List<T> {
            // A null element gives an empty list, never a list holding null.
            return if (element != null) singletonListOf(element) else emptyList()
        }

        @JvmStatic
        fun <T : Any> listOfNotNullElements(vararg elements: T?): List<T> {
            return elements.filterNotNull()
        }

        /**
         * Throughout these factories, a set bit in mask means "use the default for this parameter"
         * and the passed value is ignored. Here bit 1 forces 1500 ms and bit 2 picks the special
         * easing.
         */
        @JvmStatic
        fun createCenterZoom(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            // The fallback here is 1500 ms, not the 1000 ms that the other presets use.
            val durationMs = if ((mask and 1) != 0) 1500L else duration
            // an easing passed in is not used; only the default one is applied
            val easingType = if ((mask and 2) != 0) EasingType.EASY_IN_OUT_SPECIAL else null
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
         * Size 0 and size 1 are replaced by the compact immutable forms; larger lists are returned
         * as the same instance, not copied.
         */
        @JvmStatic
        fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        /**
         * Builds the picker dialog. The selected item, the easing and the duration live in Ref
         * holders shared with the click and slider callbacks, so every later change is seen when
         * the positive button fires.
         */
        @JvmStatic
        fun showAnimationPicker(
                presets: AnimationPresets,
                context: Context,
                current: RevealAnimation?,
                duration: Long,
                billingDelegate: BillingDelegate,
                onSetAnimation: (RevealAnimation) -> Unit,
                animations: List<AnimationItem>,
                interpolators: List<InterpolatorOption>?,
                mask: Int
        ) {
            // Bit 2 starts the picker with no preselection, so no animation, interpolator or
            // scroll position is restored.
            val startAnimation = if ((mask and 2) != 0) null else current
            val items = if ((mask and 0x20) != 0) {
                ItemLists.fromKinds(TransitionKind.values().toList())
            } else {
                animations
            }
            // only the default interpolator list is supported
            val baseInterpolators: List<InterpolatorOption> = if ((mask and 0x40) != 0) {
                InterpolationType.values().toList()
            } else {
                throw NullPointerException("baseInterpolators")
            }

            val selected = Ref.ObjectRef<AnimationItem?>()
            // Matching uses AnimationBuilder.isSameAnimation rather than equality. When nothing
            // matches, nothing is preselected.
            selected.element = if (startAnimation != null) {
                items.firstOrNull { AnimationBuilder.isSameAnimation(it.animation, startAnimation, false) }
            } else {
                null
            }
            val snapHelper: SnapHelper = z_2()
            val interpolation = Ref.ObjectRef<EasingType>()
            interpolation.element = EasingType.LIN
            val durationMs = Ref.LongRef()
            // Without a starting animation the slider opens at 1000 ms.
            durationMs.element = startAnimation?.durationMs ?: 1000L

            val dialog = MaterialDialog(context)
            dialog.customView(R.layout.dialog_animation_recycler)
            dialog.positiveButton(click = PreviewConfirmAction(selected, onSetAnimation, interpolation))
            // The dialog is shown before getCustomView is called, so the inflated view already
            // exists when it is looked up below.
            dialog.show()
            val customView = dialog.getCustomView()
            dialog.setOnDismissListener(DismissListener(customView))

            val alvoFen = customView.findViewById<RecyclerView>(R.id.alvoFen)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            alvoFen.layoutManager = layoutManager
            // With a cache size of 0, off-screen previews are rebound on return instead of being
            // kept alive.
            alvoFen.setItemViewCacheSize(0)
            val animAdapter = AnimPreviewAdapter(PreviewInterpolator(interpolation))
            animAdapter.setItems(items)
            val selectedItem = selected.element
            if (selectedItem != null) {
                animAdapter.selected = selectedItem
            }
            // Clicks are handled on the main thread after passing through the background step,
            // because AnimationSelector touches the layout manager and the adapter.
            StreamUtils.subscribeBy(
                    StreamUtils.onMainThread(StreamUtils.onBackground(animAdapter.itemClicks())),
                    AnimationSelector(billingDelegate, layoutManager, animAdapter, selected, context)
            )
            alvoFen.adapter = animAdapter

            customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setDecimalScale(1)
            // The slider works in seconds, with one decimal place and a maximum of 9 s, while the
            // stored value stays in milliseconds.
            customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setMax(9.0f)
            // For example, 1500 ms becomes 1.5, shown as "1.5s".
            val seconds = durationMs.element.toFloat() / 1000
            customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setProgress(seconds)
            customView.findViewById<TextView>(R.id.valDuration).text = "${seconds}s"
            val durationBar = customView.findViewById<IndicatorSeekBar>(R.id.sbDuration)
            ViewUtilsKt.setOnSeekListener(durationBar, DurationSlider(customView, durationMs))

            val interpolatorRecycler = customView.findViewById<RecyclerView>(R.id.interpolatorRecycler)
            val interpolatorLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            interpolatorRecycler.layoutManager = interpolatorLayoutManager
            snapHelper.attachToRecyclerView(interpolatorRecycler)
            val interpolatorAdapter = InterpolationListAdapter()
            interpolatorAdapter.setItems(baseInterpolators)
            StreamUtils.subscribeBy(
                    StreamUtils.onMainThread(StreamUtils.onBackground(interpolatorAdapter.itemClicks())),
                    InterpolatorApplyAction(interpolatorLayoutManager, interpolatorAdapter, interpolation)
            )
            interpolatorRecycler.adapter = interpolatorAdapter

            val currentInterpolator = baseInterpolators.firstOrNull {
                // This compares by identity, so only the very same interpolation instance counts
                // as a match.
                it.interpolation() === startAnimation?.interpolation
            }
            if (currentInterpolator != null) {
                val index = baseInterpolators.indexOf(currentInterpolator)
                if (index >= 0) {
                    ViewUtilsKt.selectInterpolator(
                            interpolatorLayoutManager,
                            interpolatorRecycler.adapter as InterpolationListAdapter,
                            currentInterpolator
                    )
                    interpolatorRecycler.scrollToPosition(index)
                }
            }

            // The adapter is read back from the view after being attached, and the list scrolls to
            // the preselected row only when the adapter reports a position.
            val pickerAdapter = customView.findViewById<RecyclerView>(R.id.alvoFen).adapter as? SelectableAdapter
            val position = pickerAdapter?.selectedPosition()
            if (position != null) {
                customView.findViewById<RecyclerView>(R.id.alvoFen).scrollToPosition(position)
            }
        }

        @JvmStatic
        fun createSlideRightBy(
                presets: AnimationPresets,
                fromX: Float, toX: Float,
                scale: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Bit 4 sets the scale to 0 and bit 8 forces 1000 ms.
            val scaleValue = if ((mask and 4) != 0) 0.0f else scale
            val durationMs = if ((mask and 8) != 0) 1000L else duration
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun createTranslateDefault(
                presets: AnimationPresets,
                x: Float, y: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Bit 4 here controls duration, not scale, and the easing is always passed as null.
            return presets.createTranslate(x, y, if ((mask and 4) != 0) 1000L else duration, null)
        }

        @JvmStatic
        fun createRotateDefault(
                presets: AnimationPresets,
                scale: Float, showX: Float,
                hideX: Float, showY: Float,
                hideY: Float,
                mask: Int
        ): InOutReveal {
            return presets.createRotate(if ((mask and 1) != 0) 0.0f else scale, showX, hideX, showY, hideY)
        }

        @JvmStatic
        fun createSlideLeft(presets: AnimationPresets, scale: Float, mask: Int): InOutReveal {
            // A mask of 24 sets bits 8 and 16. Bit 8 forces the duration to 1000 ms, so the 0L
            // passed here never takes effect. Bit 4 stays clear, so the given scale is kept.
            return createSlideRightBy(presets, 1.0f, -1.0f, if ((mask and 1) != 0) 0.0f else scale, 0L, null, 24)
        }

        @JvmStatic
        fun createSlideInOut(presets: AnimationPresets, fromX: Float, toX: Float, scale: Float, mask: Int): InOutReveal {
            val scaleValue = if ((mask and 4) != 0) 0.0f else scale
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun createSlideRightDefault(presets: AnimationPresets, scale: Float, mask: Int): InOutReveal {
            return presets.createSlideRight(if ((mask and 1) != 0) 0.0f else scale)
        }

        @JvmStatic
        fun createVerticalSlideDefault(
                presets: AnimationPresets,
                fromY: Float, toY: Float,
                duration: Long,
                mask: Int
        ): InOutReveal {
            val none = TransitionKind.NONE
            return InOutReveal(
                    show2 = InteractiveReveal(
                            secondary = AnimationBuilder.asShow(AnimationBuilder.fromTranslationY(none.animation, fromY))
                    ),
                    hide2 = InteractiveReveal(
                            secondary = AnimationBuilder.asHide(AnimationBuilder.toTranslationY(none.animation, toY))
                    )
            )
        }

        @JvmStatic
        fun createScaleWithOffset(
                presets: AnimationPresets,
                fromY: Float, toY: Float,
                showScale: Float, hideScale: Float,
                speed: Float,
                mask: Int
        ): InOutReveal {
            // Show and hide scales default independently: bit 4 controls show and bit 8 controls
            // hide. Only the hide side applies speed.
            val showScaleValue = if ((mask and 4) != 0) 0.0f else showScale
            val hideScaleValue = if ((mask and 8) != 0) 0.0f else hideScale
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun createCustomTranslate(
                presets: AnimationPresets,
                scale: Float, showX: Float,
                hideX: Float, showY: Float,
                hideY: Float,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Only the show side applies scale; the hide side translates but never scales.
            val scaleValue = if ((mask and 1) != 0) 0.0f else scale
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun createFade(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            return presets.createAlphaFade(if ((mask and 1) != 0) 1000L else duration)
        }

        @JvmStatic
        fun cachedSerialNames(descriptor: Descriptor): Set<String> {
            if (descriptor is NameCache) {
                return descriptor.serialNames()
            }
            // Sized from elementCount up front. The set removes duplicate element names, so it can
            // end up smaller than the count.
            val names = HashSet<String>(descriptor.elementCount())
            val count = descriptor.elementCount()
            for (i in 0 until count) {
                names.add(descriptor.elementName(i))
            }
            return names
        }

        @JvmStatic
        fun createCircularFadeDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            return presets.createCircularFade(if ((mask and 1) != 0) 1000L else duration)
        }

        @JvmStatic
        fun compactDescriptors(list: List<Descriptor>?): Array<Descriptor> {
            // Both null and empty input return the one shared emptyDescriptors array instead of
            // allocating a new one.
            val nonEmpty = if (list == null || list.isEmpty()) null else list
            return nonEmpty?.toTypedArray() ?: emptyDescriptors
        }

        @JvmStatic
        fun createZoomInDefault(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            return presets.createZoomInWithEasing(if ((mask and 1) != 0) 1000L else duration, null)
        }

        @JvmStatic
        fun createBounce(
                presets: AnimationPresets,
                fromX: Float, toX: Float,
                scale: Float,
                duration: Long,
                mask: Int
        ): InOutReveal {
            // Unlike the slide presets, the default scale here is 1.0 rather than 0.
            val scaleValue = if ((mask and 4) != 0) 1.0f else scale
            val durationMs = if ((mask and 8) != 0) 1000L else duration
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun createBounceFromLeftDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            return presets.createBounceFromLeft(if ((mask and 1) != 0) 1000L else duration)
        }

        @JvmStatic
        fun createZoomInAt(
                presets: AnimationPresets,
                x: Float, y: Float,
                duration: Long,
                easing: EasingType?,
                mask: Int
        ): InOutReveal {
            // Each of x, y, duration and easing has its own bit: 1, 2, 4 and 8. When bit 8 is set,
            // the easing becomes null.
            val xValue = if ((mask and 1) != 0) 0.0f else x
            val yValue = if ((mask and 2) != 0) 0.0f else y
            val durationMs = if ((mask and 4) != 0) 1000L else duration
            val easingType = if ((mask and 8) != 0) null else easing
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

        @JvmStatic
        fun createBounceFromRightDefault(presets: AnimationPresets, duration: Long, mask: Int): InOutReveal {
            return presets.createBounceFromRight(if ((mask and 1) != 0) 1000L else duration)
        }

        @JvmStatic
        fun createVerticalShift(presets: AnimationPresets, duration: Long, easing: EasingType?, mask: Int): InOutReveal {
            val durationMs = if ((mask and 1) != 0) 1000L else duration
            val fromTop = AnimationBuilder.withEasing(
                    AnimationBuilder.asShow(
                            AnimationBuilder.withDuration(
                                    AnimationBuilder.fromScale(TransitionKind.FROM_TOP.animation, 0.99f),
                                    durationMs
                            )
                    ), null
            )
            val fromBottom = AnimationBuilder.withEasing(
                    AnimationBuilder.asShow(
                            AnimationBuilder.withDuration(
                                    AnimationBuilder.fromScale(TransitionKind.FROM_BOTTOM.animation, 0.99f),
                                    durationMs
                            )
                    ), null
            )
            // The bottom slide is passed as the first stage and the top slide as the second.
            val show = InteractiveReveal(fromBottom, fromTop)
            val hideAnimation = AnimationBuilder.asHide(
                    AnimationBuilder.withDuration(TransitionKind.NONE.animation, durationMs)
            )
            val hide = InteractiveReveal(hideAnimation)
            return InOutReveal(show2 = show, hide2 = hide)
        }

        @JvmStatic
        fun createScaleAlpha(presets: AnimationPresets, fromY: Float, toY: Float, scale: Float, mask: Int): InOutReveal {
            val scaleValue = if ((mask and 4) != 0) 1.0f else scale
            val none = TransitionKind.NONE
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

        @JvmStatic
        fun findPolymorphicDeserializer(
                serializer: PolymorphicBase,
                decoder: StructureDecoder,
                className: String?
        ): DecodeStrategy {
            return serializer.findDeserializerOrNull(decoder, className)
                    ?: SerializationErrors.throwSubtypeNotRegistered(className, serializer.baseClass())
        }

        @JvmStatic
        fun findPolymorphicSerializer(
                serializer: PolymorphicBase,
                encoder: ValueEncoder,
                value: Any
        ): EncodeStrategy {
            val strategy = serializer.findSerializerOrNull(encoder, value)
            if (strategy == null) {
                val subClass = value::class
                val baseClass = serializer.baseClass()
                // The error names the runtime class, and falls back to toString when simpleName is
                // null, as it is for anonymous classes.
                SerializationErrors.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
            }
            return strategy
        }

        @JvmStatic
        fun <T> lastIndex(list: List<T>): Int {
            // Returns -1 for an empty list.
            return list.size - 1
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun toOneBasedIndex(value: Int): Int {
            // Maps 0, 1 and 2 to 1, 2 and 3. Any other value, including negatives, maps to 0.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }
        }
    }

    fun createDefaultShow(): InOutReveal {
        return InOutReveal(
                show2 = InteractiveReveal(TransitionKind.SHOW.animation),
                hide2 = InteractiveReveal(
                        AnimationBuilder.asHide(AnimationBuilder.withDuration(TransitionKind.NONE.animation, 1L))
                )
        )
    }

    fun createTranslate(x: Float, y: Float, duration: Long, easing: EasingType?): InOutReveal {
        val none = TransitionKind.NONE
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

    fun createRotate(scale: Float, showX: Float, hideX: Float, showY: Float, hideY: Float): InOutReveal {
        val none = TransitionKind.NONE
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

    fun createVerticalSlide(fromY: Float, toY: Float): InOutReveal {
        val none = TransitionKind.NONE
        return InOutReveal(
                show2 = InteractiveReveal(
                        secondary = AnimationBuilder.asShow(AnimationBuilder.fromTranslationY(none.animation, fromY))
                ),
                hide2 = InteractiveReveal(
                        secondary = AnimationBuilder.asHide(AnimationBuilder.toTranslationY(none.animation, toY))
                )
        )
    }

    fun createSlideRight(scale: Float): InOutReveal {
        // The mask of 24 forces 1000 ms and keeps the scale, as in createSlideLeft, but with the
        // direction reversed: from -1 to 1.
        return createSlideRightBy(this, -1.0f, 1.0f, scale, 0L, null, 24)
    }

    fun createRotateCircular(): InOutReveal {
        val none = TransitionKind.NONE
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

    fun createZoomInAlphaOut(): InOutReveal {
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.asShow(AnimationBuilder.withBounce(TransitionKind.ZOOM_IN.animation))
                ),
                hide2 = InteractiveReveal(AnimationBuilder.asHide(TransitionKind.ALPHA_OUT.animation))
        )
    }

    fun createZoomInAlphaOutScaled(): InOutReveal {
        return InOutReveal(
                show2 = InteractiveReveal(
                        AnimationBuilder.asShow(AnimationBuilder.withBounce(TransitionKind.ZOOM_IN.animation))
                ),
                hide2 = InteractiveReveal(
                        AnimationBuilder.asHide(AnimationBuilder.withSpeed(TransitionKind.ALPHA_OUT.animation, 2.0f))
                )
        )
    }

    override fun convert(json: JSONObject): Any {
        val charset = ResponseEncoding.CHARSET
        // The JSON text is encoded with ResponseEncoding.CHARSET, so whoever reads the stream must
        // decode it with that same charset.
        return ByteArrayInputStream(json.toString().toByteArray(charset))
    }

    @Throws(JsonParseException::class)
    override fun parse(reader: JsonReader2, scale: Float): Any {
        // the pair may come either as an array or as two bare values
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Any values after the first two are skipped, so an array like [50, 20, 7] still parses.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        // Inputs are percentages, scaled afterwards. For example, 50 with a scale of 2 gives 1.0.
        return ScalePair(x / 100.0f * scale, y / 100.0f * scale)
    }

    fun createAlpha(): InOutReveal {
        return InOutReveal(
                show2 = InteractiveReveal(AnimationBuilder.asShow(TransitionKind.ALPHA.animation)),
                hide2 = InteractiveReveal(AnimationBuilder.asHide(TransitionKind.ALPHA_OUT.animation))
        )
    }

    fun createAlphaWithDelays(durationShowMs: Long, durationHideMs: Long): InOutReveal {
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

    fun createAlphaFade(duration: Long): InOutReveal {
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
     * A null value, or any value that is not a ReleasableResource, throws a cast exception here
     * instead of being ignored.
     */
    override fun accept(value: Any?) {
        (value as ReleasableResource).release()
    }

    fun createCircularFade(durationMs: Long): InOutReveal {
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

    fun createCircularWithScale(duration: Long, x: Float, y: Float): InOutReveal {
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

    fun createZoomInWithEasing(duration: Long, easing: EasingType?): InOutReveal {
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

    fun createBounceFromLeft(duration: Long): InOutReveal {
        // Mask bit 4 makes createBounce use a scale of 1.0, so the 0.0f passed here never takes
        // effect. The slide runs from -1 to 1.
        return createBounce(this, -1.0f, 1.0f, 0.0f, duration, 4)
    }

    fun createBounceFromRight(duration: Long): InOutReveal {
        // This is the mirror of createBounceFromLeft: the slide runs from 1 to -1, and the scale
        // is again forced to 1.0.
        return createBounce(this, 1.0f, -1.0f, 0.0f, duration, 4)
    }

    override fun get(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val registry = RegistryHolder.registry
        return ConfigHolder.instance.get().value()
    }

    override fun execute() {}
}
