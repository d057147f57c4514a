/*
 * Shows a dialog for picking a reveal animation, its easing and its length, and hands the result
 * to onSetAnimation when the positive button is pressed. Three Ref holders (the selected item, the
 * easing and the duration in ms) are shared between the dialog's callbacks: the confirm action,
 * the two list-change handlers and the slider all receive them. The dialog must be shown before
 * getCustomView, because every list, slider and label below is looked up in that view.
 */
package app.animation

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper as z_2
import app.alvofen.AnimPreviewAdapter
import app.alvofen.AnimationSelector as AnimationItem
import app.alvofen.ExportClickHandler
import app.alvofen.PickerDismissListener as DismissListener
import app.alvofen.DurationSlider
import app.alvofen.InterpolatorApplyAction
import app.alvofen.PreviewConfirmAction
import app.alvofen.PreviewInterpolator
import app.callbacks2.SelectableAdapter
import app.common.StreamUtils
import app.interpolator.InterpolatorAdapter as InterpolationListAdapter
import app.reveal.AnimationBuilder
import app.reveal.PromptController
import app.reveal.EasingType
import app.reveal.InterpolationType
import app.reveal.InterpolationType as InterpolatorOption
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import ui.util.onIndicatorSeekChangedFloat
import ui.util.updateSelection
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import kotlin.jvm.internal.Ref

fun AnimationPresets.Companion.showAnimationPicker(
        context: Context,
        current: RevealAnimation?,
        duration: Long,
        billingDelegate: PromptController,
        onSetAnimation: (RevealAnimation) -> Unit,
        animations: List<AnimationItem>,
        interpolators: List<InterpolatorOption>? = null,
        mask: Int = 0x40
) {
    // With bit 2 of mask set, no current animation is preselected; with the default 0x40 it is
    // kept.
    val startAnimation = if ((mask and 2) != 0) null else current
    // With bit 0x20 set, the given animations are replaced by every TransitionKind, wrapped as
    // items.
    val items = if ((mask and 0x20) != 0) {
        AnimationItem.wrap(TransitionKind.values().toList())
    } else {
        animations
    }
    // only the default interpolator list is supported
    val baseInterpolators: List<InterpolatorOption> = if ((mask and 0x40) != 0) {
        InterpolationType.values().toList()
    } else {
        throw NullPointerException("baseInterpolators")
    }

    // The preselected item is the first one that isSameAnimation matches to the start animation;
    // it stays null when there is no start animation or nothing matches.
    val selected = Ref.ObjectRef<AnimationItem?>()
    selected.element = if (startAnimation != null) {
        items.firstOrNull { AnimationBuilder.isSameAnimation(it.anim, startAnimation, false) }
    } else {
        null
    }
    val snapHelper: SnapHelper = z_2()
    val interpolation = Ref.ObjectRef<EasingType?>()
    // The easing always starts as linear; the list below only marks the option that matches the
    // current animation.
    interpolation.element = EasingType.LIN
    val durationMs = Ref.LongRef()
    // The length starts as the current animation's own, or 1000 ms when there is none.
    durationMs.element = startAnimation?.animationDuration ?: 1000L

    val dialog = MaterialDialog(context)
    dialog.customView(R.layout.dialog_animation_recycler)
    // The confirm action receives the Ref holders themselves, so it sees whatever the lists and
    // slider have put in them by the time of the click.
    dialog.positiveButton(click = PreviewConfirmAction(selected, onSetAnimation, interpolation, durationMs))
    dialog.show()
    val customView = dialog.getCustomView()
    dialog.setOnDismissListener(DismissListener(customView))

    val alvoFen = customView.findViewById<RecyclerView>(R.id.alvoFen)
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    alvoFen.layoutManager = layoutManager
    alvoFen.setItemViewCacheSize(0)
    val animAdapter = AnimPreviewAdapter(PreviewInterpolator(interpolation))
    animAdapter.items = items
    val selectedItem = selected.element
    if (selectedItem != null) {
        animAdapter.selectedItem = selectedItem
    }
    // Item changes in the animation list are observed on a background thread and delivered on the
    // main thread to ExportClickHandler, which also gets the selected holder and the billing
    // delegate.
    StreamUtils.subscribeBy(
            StreamUtils.onMainThread(StreamUtils.onBackground(animAdapter.observeItemChanges())),
            ExportClickHandler(billingDelegate, layoutManager, animAdapter, selected, context)
    )
    alvoFen.adapter = animAdapter

    customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setDecimalScale(1)
    customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setMax(9.0f)
    // The slider works in seconds with one decimal, up to 9: 2500 ms gives 2.5 and the label
    // "2.5s".
    val seconds = durationMs.element.toFloat() / 1000
    customView.findViewById<IndicatorSeekBar>(R.id.sbDuration).setProgress(seconds)
    customView.findViewById<TextView>(R.id.valDuration).text = "${seconds}s"
    val durationBar = customView.findViewById<IndicatorSeekBar>(R.id.sbDuration)
    durationBar.onIndicatorSeekChangedFloat(DurationSlider(customView, durationMs))

    val interpolatorRecycler = customView.findViewById<RecyclerView>(R.id.interpolatorRecycler)
    val interpolatorLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    interpolatorRecycler.layoutManager = interpolatorLayoutManager
    snapHelper.attachToRecyclerView(interpolatorRecycler)
    val interpolatorAdapter = InterpolationListAdapter()
    interpolatorAdapter.items = baseInterpolators
    // Easing-list changes reach InterpolatorApplyAction on the main thread together with the
    // easing holder it may update.
    StreamUtils.subscribeBy(
            StreamUtils.onMainThread(StreamUtils.onBackground(interpolatorAdapter.observeItemChanges())),
            InterpolatorApplyAction(interpolatorLayoutManager, interpolatorAdapter, interpolation)
    )
    interpolatorRecycler.adapter = interpolatorAdapter

    // Options are matched by identity to the current animation's easing; when there is no current
    // animation, the comparison is made against null.
    val currentInterpolator = baseInterpolators.firstOrNull {
        it.easing === startAnimation?.interpolation
    }
    if (currentInterpolator != null) {
        val index = baseInterpolators.indexOf(currentInterpolator)
        if (index >= 0) {
            updateSelection(
                    interpolatorLayoutManager,
                    interpolatorRecycler.adapter as InterpolationListAdapter,
                    currentInterpolator
            )
            // The easing list is scrolled so that the marked option is visible when the dialog
            // opens.
            interpolatorRecycler.scrollToPosition(index)
        }
    }

    // The animation list is scrolled to its selected item, but only when its adapter is a
    // SelectableAdapter that reports an index.
    val pickerAdapter = customView.findViewById<RecyclerView>(R.id.alvoFen).adapter as? SelectableAdapter<*, *>
    val position = pickerAdapter?.selectedIndex()
    if (position != null) {
        customView.findViewById<RecyclerView>(R.id.alvoFen).scrollToPosition(position)
    }
}

