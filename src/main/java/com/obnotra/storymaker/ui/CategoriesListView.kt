package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.selectFirst
import extensions.subscribeOnUiThread
import extensions.subscribeSafely
import ui.util.updateSelection as refreshVisibleItems
import app.animation4.CategoryInfo

class CategoriesListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val items: List<CategoryInfo>?
        get() = (adapter as? CategoryListAdapter)?.items

    init {
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = lm
        adapter = CategoryListAdapter()
        setItemViewCacheSize(0)
        (adapter as CategoryListAdapter).observeChanges()
                .subscribeOnUiThread()
                .selectFirst()
                .subscribeSafely(CategorySelectAction(this, lm))
    }

    fun setItems(items: List<CategoryInfo>) {
        (adapter as? CategoryListAdapter)?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the visible rows are refreshed to show the new selection.
     */
    fun setSelection(selection: CategoryInfo) {
        (layoutManager as LinearLayoutManager).refreshVisibleItems(adapter as CategoryListAdapter, selection)
    }
}
