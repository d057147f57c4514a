/*
 * Horizontal list whose CategoryInfo items live in a CategoryImageAdapter. The adapter's
 * item-change stream is subscribed once, in init, to a CategorySelectAction built from this view
 * and its layout manager. setSelection passes the selection to ui.util.updateSelection, which is
 * imported under the alias refreshVisibleItems.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CategoryImageAdapter
import app.callbacks2.CategorySelectAction
import ui.util.updateSelection as refreshVisibleItems
import app.animation4.CategoryInfo

class CategoriesListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * This is null only if the adapter has been replaced by some other type.
     */
    val items: List<CategoryInfo>?
        get() = (adapter as? CategoryImageAdapter)?.items

    init {
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = lm
        adapter = CategoryImageAdapter()
        setItemViewCacheSize(0)
        (adapter as CategoryImageAdapter).observeItemChanges()
                .subscribe(CategorySelectAction(this, lm)::invoke)
    }

    fun setItems(items: List<CategoryInfo>) {
        (adapter as? CategoryImageAdapter)?.items = items
        // The items are assigned before the full rebind, so the rebind sees the new list.
        adapter?.notifyDataSetChanged()
    }

    fun setSelection(selection: CategoryInfo) {
        // Both casts throw if the layout manager or adapter has been replaced with another type.
        refreshVisibleItems(layoutManager as LinearLayoutManager, adapter as CategoryImageAdapter, selection)
    }
}
