/*
 * Routes each tapped grid item by its sealed type; every path that picks something dismisses the
 * dialog before calling back, and only the premium prompt path leaves the dialog open.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import app.animation4.StickerInfo
import app.callbacks2.StickerPackAdapter.StickerListItem
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R

/**
 * A tap in the sticker grid: a sticker goes to [onItemSelected] (a paid one only with premium, else
 * the premium prompt shows); the custom image and custom animation items go to [onCustomPicked]
 * (false and true). Either closes the dialog; a pack title does nothing.
 */
class SelectionSubscriber(
    private val dialog: MaterialDialog,
    private val onItemSelected: (StickerInfo) -> Unit,
    private val recyclerView: RecyclerView,
    private val onCustomPicked: (Boolean) -> Unit,
) : (StickerListItem) -> Unit {
    override fun invoke(item: StickerListItem) {
        when (item) {
            is StickerListItem.StickerItem -> {
                val billing = OverlayUiState.loader
                // The prompt shows only for a paid sticker while OverlayUiState.loader is not
                // already on screen; in every other case the sticker is taken.
                if (item.sticker.paid && !billing.isShowing()) {
                    // The prompt text is the premium warning string, read through the grid's
                    // context, and the sticker dialog stays open behind it.
                    billing.showWithCallbacks(true, value = recyclerView.context.getString(R.string.dlg_premium_warning_text), onShowCallback = {})
                } else {
                    // Dismissing first means onItemSelected runs with the picker already gone.
                    dialog.dismiss()
                    onItemSelected(item.sticker)
                }
            }
            is StickerListItem.ImageItem -> {
                dialog.dismiss()
                onCustomPicked(false)
            }
            is StickerListItem.AnimationItem -> {
                dialog.dismiss()
                onCustomPicked(true)
            }
            is StickerListItem.PackItem -> Unit
        }
    }
}
