/*
 * Shows and edits the properties of one overlay sticker: transparency and elevation sliders, tint,
 * reveal animation and Lottie options. setStickerElement loads a sticker's values into the
 * controls. The sliders and applyTint then call notifyChanged, which packs the current control
 * state into a StickerProps and emits it on propsChanges. Elevation is held on its slider in
 * tenths and transparency as a percentage, and both are converted back when emitted.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.animation2.ArrayUtils
import app.callbacks.FinishOrEditClickListener
import app.callbacks.MediaClickListener
import app.callbacks.ViewActionClickListener
import app.callbacks.ViewActionClickListener2
import app.callbacks2.OverlayElement
import app.callbacks2.RevealAnimClickListener
import app.callbacks2.StickerCheckedListener
import app.callbacks2.StickerProps
import app.colors.isDarkColor
import io.reactivex.subjects.PublishSubject
import app.reveal.PromptController
import app.reveal.TransitionKind
import app.ui.tasks.ViewUpdateTask
import com.obnotra.storymaker.R
import ui.util.onIndicatorSeekChanged
import ui.util.setVisibleOrGone
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.warkiz.widget.IndicatorSeekBar

/**
 * Each accessor runs findViewById on its receiver at every access, so it resolves only after
 * inflation.
 */
private val View.animationPicker: View get() = findViewById(R.id.animationPicker)
private val View.colorIcon: ImageView get() = findViewById(R.id.colorIcon)
private val View.colorSelectorOverlay: ImageView get() = findViewById(R.id.colorSelectorOverlay)
private val View.deleteElement: View get() = findViewById(R.id.deleteElement)
private val View.groupLottie: View get() = findViewById(R.id.groupLottie)
private val View.lottieHideAfter: CompoundButton get() = findViewById(R.id.lottieHideAfter)
private val View.lottieRepeat: ImageView get() = findViewById(R.id.lottieRepeat)
private val View.play: View get() = findViewById(R.id.play)
private val View.sbxElevation: IndicatorSeekBar get() = findViewById(R.id.sbxElevation)
private val View.sbxTransparency: IndicatorSeekBar get() = findViewById(R.id.sbxTransparency)
private val View.valElevation: TextView get() = findViewById(R.id.valElevation)
private val View.valTransparency: TextView get() = findViewById(R.id.valTransparency)

class StickerPropsView(
    context: Context, attributeSet: AttributeSet?
) : RelativeLayout(context, attributeSet) {

    @JvmField
    var stickerElement: OverlayElement? = null
    var colorPicker: ColorsListView.ColorPickerListener? = null
    @JvmField
    var tint: Int? = null
    // A PublishSubject delivers each snapshot only to observers already subscribed, with no
    // replay.
    val propsChanges = PublishSubject.create<StickerProps>()
    val stickerElements = PublishSubject.create<OverlayElement>()
    /** The delete button's element goes to [stickerElements], whose subscriber (the editor) removes it. */
    @JvmField
    val callbacks = ElementCallbacks { stickerElements.onNext(it) }

    fun interface ElementCallbacks {
        fun onElementClicked(element: OverlayElement)
    }
    var dialogId = 534534
    var maxDuration = 30000L
    lateinit var billingDelegate: PromptController
    private var elementName = ""
    @JvmField
    var lottieRepeatCount = 0


    init {
        // Inflation must come first: the listeners below look up child views that exist only after
        // it.
        LayoutInflater.from(context).inflate(R.layout.view_sticker_props, this)
        // Moving either slider updates its label and emits a fresh props snapshot.
        sbxTransparency.onIndicatorSeekChanged { _, progress, _ ->
            valTransparency.text = progress.toString()
            notifyChanged()
        }
        sbxElevation.onIndicatorSeekChanged { _, progress, _ ->
            valElevation.text = progress.toString()
            notifyChanged()
        }
        deleteElement.setOnClickListener(ViewActionClickListener(this, 2))
        lottieHideAfter.setOnCheckedChangeListener(StickerCheckedListener(this))
        lottieRepeat.setOnClickListener(FinishOrEditClickListener(this, 2))
        colorSelectorOverlay.setOnClickListener(MediaClickListener(this, 2))
        play.setOnClickListener(ViewActionClickListener2(this, 5))
        animationPicker.setOnClickListener(RevealAnimClickListener(this, context))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun updateRepeatIcon() {
        lottieRepeat.setImageResource(
            if (lottieRepeatCount == 0)
                R.drawable.ic_repeat_black_24dp
            else
                R.drawable.ic_repeat_one_black_24dp
        )
    }

    fun applyTint(y: Int?) {
        tint = y
        when {
            // A null tint falls to the else branch, giving a black overlay and, below, a white
            // color icon.
            y != null && isDarkColor(y) -> {
                // selector to be visible, it has to be white on top of sticker with tint
                colorSelectorOverlay.imageTintList = ColorStateList.valueOf(Color.WHITE)
            }
            else -> colorSelectorOverlay.imageTintList = ColorStateList.valueOf(Color.BLACK)
        }
        colorIcon.imageTintList = ColorStateList.valueOf(y ?: Color.WHITE)
        notifyChanged()
    }

    fun notifyChanged() {
        // Uses TransitionKind.NONE's animation when no element or story sticker is set; its delay
        // is sent as well.
        val animationKind = stickerElement?.storySticker?.revealAnim ?: TransitionKind.NONE.animation
        stickerElement?.run {
            // Undoes the slider scaling from setStickerElement: elevation progress 15 gives 1.5,
            // and transparency progress 20 gives alpha 1 - 0.2 = 0.8.
            val elevation = sbxElevation.progress / 10f
            val alpha = 1 - sbxTransparency.progress / 100f
            propsChanges.onNext(
                StickerProps(
                    elementName,
                    stickerElement!!,
                    elevation, alpha,
                    tint, animationKind, animationKind.animationDelay,
                    lottieRepeatCount, lottieHideAfter.isChecked
                )
            )
        }
    }

    fun setStickerElement(element: OverlayElement) {
        elementName = element.id
        stickerElement = element
        // Without a story sticker the element and name are still stored, but the controls keep
        // their previous values.
        val sticker = element.storySticker ?: return
        tint = sticker.tint
        // Example: elevation 1.5 becomes progress 15, and alpha 0.8 becomes transparency (1 - 0.8)
        // * 100 = 20.
        val elevation = sticker.elevation * 10
        val alpha = (1 - sticker.alpha) * 100
        sbxTransparency.setProgress(alpha)
        sbxElevation.setProgress(elevation)
        valElevation.text = elevation.toString()
        valTransparency.text = alpha.toString()

        val image = element.image
        // ResourceImage and UriImage are always colorable, DoNothingImage only when its flag is
        // set, anything else or null never.
        val canBeColored = when(image) {
            is ResourceImage -> true
            is DoNothingImage -> image.colorable
            is UriImage -> true
            else -> false
        }

        colorSelectorOverlay.setVisibleOrGone(canBeColored)
        colorIcon.setVisibleOrGone(canBeColored)
        // A null image counts as not animated, which hides the Lottie group.
        val isLottie = image?.run { ArrayUtils.isAnimatedImage(image) } ?: false
        groupLottie.setVisibleOrGone(isLottie)

        // These are set before applyTint below, so the snapshot it emits carries the sticker's
        // Lottie settings.
        lottieHideAfter.isChecked = sticker.lottieHideAfter
        lottieRepeatCount = sticker.lottieAnimationRepeats // todo - respect LottieDrawable.INFINITE
        updateRepeatIcon()

        // Posted to the view's handler, so the task runs later from the message queue.
        handler.post(
            ViewUpdateTask(element, this, 1)
        )
        // Ends by calling notifyChanged through applyTint, emitting props for the newly set
        // element.
        applyTint(sticker.tint)
    }
}
