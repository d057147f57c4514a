/*
 * Shows BackgroundInfo items in a horizontal list with one extra trailing slot that has no item.
 * Tapping a row emits the chosen item, or an empty Optional for the extra slot, through changes.
 * The row that equals selectedItem gets a border and is drawn 1.2 times larger. Setting
 * backCompositeColor rebinds only the visible rows, using a payload so their text views are not
 * fully rebound. Assigning selectedItem redraws nothing by itself; rows pick up the new value only
 * when they are next bound.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.R
import io.reactivex.subjects.PublishSubject
import app.animation4.BackgroundInfo
import app.reveal.Optional

class BackgroundsListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * This list is filled in place by setItems, so the adapter always reads this same instance.
     */
    val items: MutableList<BackgroundInfo> = arrayListOf()
    /**
     * Each value is read with getOrNull, so the extra slot or a holder with no adapter position
     * emits Optional(null).
     */
    val changes: PublishSubject<Optional<BackgroundInfo?>> = PublishSubject.create()
    var backCompositeColor: Pair<Int, Float>? = null
        set(value) {
            field = value
            (adapter as? BackgroundAdapter)?.refreshVisibleItems()
        }
    var selectedItem: BackgroundInfo? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BackgroundAdapter()
        isNestedScrollingEnabled = false
        // No off-screen views are cached, so a row scrolled back into view is rebound with the
        // current selection and color.
        setItemViewCacheSize(0)
    }

    fun setItems(items: List<BackgroundInfo>) {
        this.items.clear()
        this.items.addAll(items)
        adapter?.notifyDataSetChanged()
    }


    inner class BackgroundAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_text_back, parent, false)
            return ViewHolder(view)
        }

        // One slot more than the list: the extra position binds no background
        override fun getItemCount() = items.size + 1


        /**
         * A payload bind, as sent by refreshVisibleItems with true, only restyles selection and
         * color; a full bind runs only when there are no payloads.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            updateSelection(holder, position)
            if (payloads.isEmpty())
                onBindViewHolder(holder, position)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position is read when the row is clicked, not when it is bound, so a row that
            // has moved reports its current slot.
            holder.selection.setOnClickListener {
                changes.onNext(Optional(items.getOrNull(holder.adapterPosition)))
            }
            updateSelection(holder, position)
            val textView = holder.textView
            val item = items.getOrNull(position)
            textView.backCompositeColor = backCompositeColor
            // The bind is posted to the view's queue, so it runs after this call returns.
            textView.post { textView.bind(item) }
        }

        fun updateSelection(holder: ViewHolder, position: Int) {
            val item: BackgroundInfo? = items.getOrNull(position)
            // When selectedItem is null, the extra slot also has a null item, so that slot is
            // highlighted: with 3 items, position 3 gets the border and the 1.2 scale.
            holder.card.setBackgroundResource(if (item == selectedItem) R.drawable.image_border_ew1 else 0)
            val scaleCoef = if (item == selectedItem) 1.2f else 1f
            holder.card.scaleX = scaleCoef
            holder.card.scaleY = scaleCoef
            holder.textView.backCompositeColor = backCompositeColor
        }

        fun refreshVisibleItems() {
            // Does nothing when the layout manager is not a LinearLayoutManager.
            val lm = layoutManager as? LinearLayoutManager ?: return
            val id1 = this@BackgroundsListView
            (lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()).forEach { position ->
                id1.adapter?.notifyItemChanged(position, true)
            }
        }
    }

    class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val textView: RotatableTextLayout = containerView.findViewById(R.id.textView)
        val selection: View = containerView.findViewById(R.id.selection)
        val card: RelativeLayout = containerView.findViewById(R.id.card)
    }
}
