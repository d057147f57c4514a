/*
 * Dismisses the dialog first, then passes the chosen item's sticker to the selection callback, so
 * the callback always runs after dismissal.
 */
package app.callbacks2

import app.animation4.StickerInfo
import com.afollestad.materialdialogs.MaterialDialog

class DismissAndSelectAction(
    private val dialog: MaterialDialog,
    private val onSelected: (StickerInfo) -> Unit,
    private val item: StickerListItem.StickerItem,
) : (() -> Unit) {
    override fun invoke() {
        dialog.dismiss()
        onSelected(item.sticker)
    }
}
