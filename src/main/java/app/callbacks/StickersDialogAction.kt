/*
 * Opens the stickers picker from the editor. It logs an open event and hands the billing helper to
 * the shared OverlayUiState as its loader. It then shows a MaterialDialog holding a horizontal
 * category list: the custom stickers category comes first, followed by the stored presets. The
 * adapter's item changes pass through the rx helpers and scroll that list to the selection. A
 * GridPickerLayoutListener is added to the dialog view's global layout listeners, with the
 * presets, the dialog and the edit and dismiss handlers.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.GridPickerLayoutListener
import app.callbacks2.OverlayUiState
import app.callbacks2.ScrollToSelectionAction
import app.callbacks2.StickerCategoryAdapter
import app.rx.applySchedulers
import app.rx.bindToUi
import app.rx.subscribeThis
import app.stories2.StoryUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import ui.util.makeGone
import ui.util.updateSelection as refreshVisibleItems

class StickersDialogAction(val fragment: EditorActivity) : (View) -> Unit {
    override fun invoke(o: View) {
        fragment.track(config = fragment.selectedConfig, action = "st-list-open", category = "stickers", context = fragment)
        val childAnimInfo = OverlayUiState
        val billingHelper = fragment.billingHelper
        val delegate = fragment.exportDelegate
        val animations = StoryUtils.persistState.presets
        val editFinishListener = OverlayUpdateHandler(fragment)
        val dismissListener = ImagePickPermissionHandler(fragment)
        // OverlayUiState is an object, so loader and categoriesListRecycler assigned here are
        // shared state that other readers see.
        childAnimInfo.loader = billingHelper
        MaterialDialog(fragment).apply {
            customView(R.layout.dialog_stickers)
            // show comes before getCustomView, and every lookup below works on that inflated
            // custom view.
            show()
            val customView = getCustomView()
            customView.findViewById<TextView>(R.id.dialog_title).makeGone()
            customView.findViewById<TextView>(R.id.dialog_title).text = fragment.getString(R.string.select_layer_dialog_title)
            // With two presets, for example, the list holds three categories, with the custom one
            // at index 0.
            val categories = listOf(childAnimInfo.customStickersCategory) + animations
            customView.findViewById<RecyclerView>(R.id.categoriesList).also { childAnimInfo.categoriesListRecycler = it }.apply list@{
                layoutManager = LinearLayoutManager(this@list.context, LinearLayoutManager.HORIZONTAL, false)
                // A cache size of 0 keeps no off-screen item views in RecyclerView's view cache,
                // so scrolled-back rows are rebound.
                setItemViewCacheSize(0)
                adapter = StickerCategoryAdapter().apply { items = categories ; observeItemChanges().applySchedulers().bindToUi().subscribeThis(ScrollToSelectionAction(this@list, this)) } }
            (childAnimInfo.categoriesListRecycler.layoutManager as? LinearLayoutManager)?.let {
                // The visible rows are refreshed with the first category, the custom stickers, selected.
                refreshVisibleItems(it, childAnimInfo.categoriesListRecycler.adapter as StickerCategoryAdapter, categories.first()) }
            // The listener gets the full preset list, not the combined categories list.
            GridPickerLayoutListener(customView, animations, this, editFinishListener, dismissListener)
                .also { customView.viewTreeObserver?.addOnGlobalLayoutListener(it) } }
    }
}
