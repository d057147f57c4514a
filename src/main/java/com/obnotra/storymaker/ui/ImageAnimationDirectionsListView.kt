/*
 * Shows a horizontal strip of move-direction icons, one row for each MoveDirection2 constant, and
 * highlights the chosen row. The list is filled once during construction. Selection changes coming
 * from the adapter's item-change stream are delivered on the main thread to a
 * DirectionSelectListener. setSelection goes the other way: it maps a data-level MoveDirection
 * onto its MoveDirection2 entry before refreshing the visible rows.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.MoveDirection
import app.callbacks2.DirectionSelectListener
import app.callbacks2.MoveDirection2
import app.callbacks2.SelectableAdapter
import app.callbacks2.SelectableAdapter.BaseViewHolder
import ui.util.updateSelection as refreshVisibleItems
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class ImageAnimationDirectionsListView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    internal val directionSubject = PublishSubject.create<MoveDirection>()
    /**
     * init and setSelection both go through dirAdapter, so they share this one lazily created
     * adapter instance.
     */
    private val dirAdapterLazy = lazy { DirectionAdapter() }
    internal val dirAdapter get() = dirAdapterLazy.value

    val items = mutableListOf<String>()

    val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = linearLayoutManager
        // The items are all MoveDirection2 constants in declaration order, so a row's position
        // equals its constant's ordinal.
        val dirs = MoveDirection2.values().toList()
        dirAdapter.items = dirs
        adapter = dirAdapter
        // Observing on the main thread lets the listener touch views even when the adapter emits
        // from another thread.
        dirAdapter.observeItemChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(DirectionSelectListener(this)::invoke)

        isNestedScrollingEnabled = false
        // With no view cache, a row that scrolls back into view goes through bindItem and
        // updateSelection again instead of reappearing as it was.
        setItemViewCacheSize(0)
    }

    fun setSelection(dir: MoveDirection) {
        // Matching uses MoveDirection equality, and a value that no constant carries selects NO
        // rather than keeping the old highlight.
        val selection = MoveDirection2.values().firstOrNull { it.moveDirection == dir } ?: MoveDirection2.NO
        refreshVisibleItems(linearLayoutManager, dirAdapter, selection)
    }

    internal inner class DirectionAdapter : SelectableAdapter<MoveDirection2, BaseViewHolder>() {
        override fun bindItem(holder: BaseViewHolder, position: Int, item: MoveDirection2) {
            (holder as DirectionViewHolder).apply {
                item?.let {
                    image.setImageResource(it.iconRes)
                    // Rotation is set on every bind because a recycled view keeps the rotation of
                    // the entry it showed before.
                    image.rotation = it.rotation
                }
            }
        }

        override fun updateSelection(holder: BaseViewHolder, selected: Boolean) {
            (holder as DirectionViewHolder).itemView.let {
                // Unselected rows are reset to transparent, so a recycled holder loses any earlier
                // highlight.
                it.setBackgroundColor(it.resources.getColor(if (selected) R.color.colorPrimaryLight else android.R.color.transparent))
            }
        }

        /**
         * Every holder is a DirectionViewHolder, and the casts in bindItem and updateSelection
         * rely on that.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
                LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_direction, parent, false).let { DirectionViewHolder(it) }
    }

    internal class DirectionViewHolder(view: View) : BaseViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img)
        val card: CardView = view.findViewById(R.id.card)
        val selectionView: View = view.findViewById(R.id.selection)
    }
}
