/*
 * Handles a tap on an animation. A free item is selected at once by refreshing the visible rows
 * and storing it in SRC. A paid item first opens the premium export prompt, with GridApplyAction
 * as the callback that makes the same selection.
 */
package app.preview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.reveal.PromptController
import com.obnotra.storymaker.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef
import ui.util.updateSelection as refreshVisibleItems

internal class ExportClickHandler(private val promptController: PromptController,
                                           private val layoutManager: GridLayoutManager,
                                           private val adapter: CrossfadeAdapter,
                                           val SRC: ObjectRef<RevealAnimationSelector>,
                                           private val context: Context) : Lambda<Unit>(1), (RevealAnimationSelector) -> Unit {
    override fun invoke(anim: RevealAnimationSelector) {
        val needPayment = anim.paid

        // For a paid item nothing changes until the prompt runs its callback; until then SRC keeps
        // its earlier value.
        if (needPayment) {
            promptController.showWithCallbacks(true,
                    true, context.getString(R.string.dlg_premium_export_text),
                    GridApplyAction(layoutManager, adapter, anim, SRC), null)
        } else {
            refreshVisibleItems(layoutManager, adapter, anim)
            SRC.element = anim
        }
    }
}
