/*
 * Items of view type 1 span all three grid columns, others take one cell; with no adapter
 * attached, every item takes one.
 */
package app.callbacks2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ViewTypeSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (recyclerView.adapter?.getItemViewType(position) == 1) 3 else 1
}
