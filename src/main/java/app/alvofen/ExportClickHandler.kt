/*
 * Handles a pick in the animation list. A free selector is highlighted and stored at once. A paid
 * one only shows the premium export prompt, so it is applied only if the prompt runs its
 * ApplyAnimPremium callback.
 */
package app.alvofen

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref.ObjectRef
import app.reveal.PromptController
import com.obnotra.storymaker.R
import ui.util.updateSelection as refreshVisibleItems

class ExportClickHandler(private val dialogHelper: PromptController, private val manager: LinearLayoutManager, private val adapter: AnimPreviewAdapter, private val selectorRef: ObjectRef<AnimationSelector?>, private val context: Context) : (AnimationSelector) -> Unit {
    override fun invoke(it: AnimationSelector) {
        // For a paid item, selectorRef keeps its old value until that callback runs.
        if (it.paid) {
            val message = context.getString(R.string.dlg_premium_export_text)
            dialogHelper.showWithCallbacks(true, true, message, ApplyAnimPremium(manager, adapter, it, selectorRef), null)
        } else {
            refreshVisibleItems(manager, adapter, it)
            selectorRef.element = it
        }
    }
}
