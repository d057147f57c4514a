/*
 * Opens a dialog where the user picks a reveal transition from a previewed list and sets its delay
 * and duration with two sliders; the positive button hands the result to callback. The selection,
 * delay and duration live in Ref holders created here. These are shared with the list's click
 * handler, the slider listeners and the button action, each of which reads or writes them only
 * when it fires. The dialog must be shown before getCustomView is used to find the list and
 * sliders. Scrolling to the selection comes last, once the adapter holds it.
 */
package app.animation2

import app.callbacks2.SelectableAdapter
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alvofen.AnimConfigFactory
import app.alvofen.AnimPreviewAdapter
import app.alvofen.AnimationSelector
import app.alvofen.DelaySeekBarListener
import app.alvofen.DurationSeekBarListener
import app.alvofen.ExportClickHandler
import app.alvofen.PickerDismissListener
import app.alvofen.PreviewDialogAction
import app.reveal.AnimationBuilder
import app.reveal.PromptController
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.rx.applySchedulers
import app.rx.bindToUi
import app.rx.subscribeThis
import ui.util.onIndicatorSeekChangedFloat

/**
 * The picker of a reveal for a sticker or text: the list of transitions with a preview, and
 * sliders for the delay and the duration.
 */
@JvmOverloads
fun AppUtils.Companion.showAlvoFenDialog(
    context: Context,
    reveal: RevealAnimation? = null,
    maxDelay: Long,
    billingDelegate: PromptController,
    callback: (RevealAnimation) -> Unit,
    baseItems: List<AnimationSelector> = AnimationSelector.wrap(TransitionKind.values().toList()),

) {
    // Selection, delay and duration sit in Ref holders shared with the button action and seek
    // bar listeners, so their changes reach the callback.
    val ref = Ref.ObjectRef<AnimationSelector?>()

    // A matching selector is kept only if baseItems contains an animation equal to reveal;
    // otherwise nothing starts selected.
    ref.element = reveal?.let { share ->
        baseItems.firstOrNull { AnimationBuilder.isSameAnimation(it.anim, share, false) }
    }

    // Delay and duration are both held in milliseconds, and a reveal that is passed in supplies
    // its own values for each.
    val delay = Ref.LongRef()
    delay.element = reveal?.animationDelay ?: 0

    val duration = Ref.LongRef()
    // Without a reveal, delay starts at 0 ms and duration at 500 ms.
    duration.element = reveal?.animationDuration ?: 500

    // The button gets neither text nor a string resource here. PreviewDialogAction holds the Refs,
    // so pressing it uses the latest slider and list values rather than those present when the
    // dialog opened.
    val dialog = MaterialDialog(context)
        .customView(R.layout.dialog_recycler)
        .positiveButton(
            res = null,
            text = null, click = PreviewDialogAction(ref, duration, delay, callback)

        )

    dialog.show()
    val layout = dialog.getCustomView()

    dialog.setOnDismissListener(PickerDismissListener(layout))

    val recyclerView: RecyclerView =
        layout.findViewById(R.id.alvoFen)
    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    recyclerView.layoutManager = layoutManager
    // With a view cache of 0, rows that scroll back into view are bound again instead of being
    // taken unchanged from the cache.
    recyclerView.setItemViewCacheSize(0)

    // The factory receives the duration Ref itself, so previews built after a slider change use
    // the new duration.
    val animAdapter = AnimPreviewAdapter(AnimConfigFactory(duration))
    animAdapter.items = baseItems
    if (ref.element != null) {
        animAdapter.selectedItem = ref.element!!
    }
    // ExportClickHandler gets the same selection Ref as the button action, so a pick made in the
    // list is what the callback later receives.
    animAdapter.observeItemChanges().applySchedulers().bindToUi().subscribeThis(
        ExportClickHandler(billingDelegate, layoutManager, animAdapter, ref, context)
    )
    recyclerView.adapter = animAdapter

    layout.findViewById<IndicatorSeekBar>(R.id.sbDelay).setDecimalScale(1)
    // Seek bars work in seconds while Refs hold milliseconds: maxDelay 1500 becomes a maximum
    // of 1.5, and duration is capped at 9 s.
    layout.findViewById<IndicatorSeekBar>(R.id.sbDelay)
        .setMax(maxDelay / 1000f)
    // For example, a stored delay of 1200 ms becomes 1.2 on the slider and the label reads "1.2s".
    var delayProgress = delay.element / 1000f
    layout.findViewById<IndicatorSeekBar>(R.id.sbDelay)
        .setProgress(delayProgress)

    layout.findViewById<TextView>(R.id.valDelay)
        .text = "$delayProgress" + "s"

    layout.findViewById<IndicatorSeekBar>(R.id.sbDelay).onIndicatorSeekChangedFloat(
        DelaySeekBarListener(layout, delay)
    )


    layout.findViewById<IndicatorSeekBar>(R.id.sbDuration)
        .setDecimalScale(1)
    layout.findViewById<IndicatorSeekBar>(R.id.sbDuration).setMax(9.0f)
    // The default 500 ms gives a progress of 0.5 and the label "0.5s"; 9000 ms is the largest
    // value the slider can show.
    var durationProgress = duration.element / 1000f
    layout.findViewById<IndicatorSeekBar>(R.id.sbDuration)
        .setProgress(durationProgress)

    layout.findViewById<TextView>(R.id.valDuration)
        .text = "$durationProgress" + "s"


    layout.findViewById<IndicatorSeekBar>(R.id.sbDuration).onIndicatorSeekChangedFloat(
        DurationSeekBarListener(layout, duration)
    )
    // Scrolls only after the adapter is attached, so a preselected item is brought into view;
    // without a selection the index is null and nothing scrolls.
    val index = (layout.findViewById<RecyclerView>(R.id.alvoFen).adapter as? SelectableAdapter<*, *>)
        ?.selectedIndex()
    index?.let {
        layout.findViewById<RecyclerView>(R.id.alvoFen).scrollToPosition(it)
    }
}
