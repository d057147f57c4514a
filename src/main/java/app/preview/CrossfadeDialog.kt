/*
 * Shows a dialog with a three-column grid of every non-hidden AnimationType as a crossfade choice,
 * and preselects the one whose animation equals the current reveal. The chosen item and the easing
 * live in Ref holders shared by the adapter, the item-change handler and the OK action. Because of
 * this, changes made while the dialog is open reach the confirm callback. Dismissing the dialog
 * disables the adapter.
 */
package app.preview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.AnimationType
import app.animation4.InOutReveal
import app.helpers.StoryHelper
import app.reveal.EasingType
import app.reveal.PromptController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import kotlin.jvm.internal.Ref

/**
 * The picker of the crossfade between a swipe animation's photos: every crossfade with its looping
 * preview; OK hands back the chosen one with its easing ([interpolation], LIN when none is set).
 */
fun StoryHelper.showCrossfadeDialog(
    context: Context,
    current: InOutReveal,
    interpolation: EasingType?,
    duration: Long,
    billingDelegate: PromptController,
    onConfirm: (InOutReveal, EasingType) -> Unit
) {
    // Ref holders let the lambdas and handler objects below read and write the same selection and
    // easing.
    val selection = Ref.ObjectRef<RevealAnimationSelector>()
    val easing = Ref.ObjectRef<EasingType>()
    easing.element = interpolation ?: EasingType.LIN
    // Each item is labelled with the type's label, or with its enum name when the label is null.
    val items = AnimationType.values().filterNot { it.hidden }.map { RevealAnimationSelector(it.animation, it.label ?: it.name, false) }
    // This stays null when no listed type's animation equals current.
    selection.element = items.firstOrNull { it.crossfadeAnim == current }

    val dialog = MaterialDialog(context)
        .customView(R.layout.dialog_recycler)
        .positiveButton(click = ConfirmDialogAction(selection, onConfirm, easing))
    dialog.show()
    val layoutManager = GridLayoutManager(context, 3)
    // The lambda reads easing.element each time it is called, so the adapter sees later changes to
    // the easing.
    val adapter = CrossfadeAdapter { easing.element }
    adapter.items = items
    adapter.selectedItem = selection.element
    adapter.observeItemChanges().subscribe(ExportClickHandler(billingDelegate, layoutManager, adapter, selection, context))
    dialog.getCustomView().findViewById<RecyclerView>(R.id.alvoFen).also {
        it.layoutManager = layoutManager
        it.adapter = adapter
    }
    dialog.setOnDismissListener { adapter.enabled = false }
}
