package app.recycler

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import kotlin.Unit

class DelegateListAdapter(delegatesManager: AdapterDelegatesManager = AdapterDelegatesManager()) : DelegateAdapter(delegatesManager) {
    val differ = AsyncListDiffer<DelegateItem>(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(DiffCallback<DelegateItem>()).build())
    private val items = mutableListOf<DelegateItem>()

    /** Empties the list; the differ shows it once the diff is applied. */
    fun clear() {
        items.clear()
        differ.submitList(items.toList())
    }

    /** Appends one item after those added before, whether or not their diff is applied yet. */
    fun add(item: DelegateItem) {
        items.add(item)
        differ.submitList(items.toList())
    }

    /**
     * Counts the differ's current list, so the count changes only when a diff is applied.
     */
    override fun getItemCount() = differ.currentList.size

    /**
     * Identity comes from id and content from equals, so an item whose id stays but whose fields
     * change is rebound, not moved.
     */
    class DiffCallback<T> : DiffUtil.ItemCallback<DelegateItem>() {
        override fun areContentsTheSame(oldItem: DelegateItem, newItem: DelegateItem) = oldItem == newItem
        override fun areItemsTheSame(oldItem: DelegateItem, newItem: DelegateItem) = oldItem.id == newItem.id
        /**
         * The new item builds the payload from the old one; a null payload means a full rebind.
         */
        override fun getChangePayload(oldItem: DelegateItem, newItem: DelegateItem) = newItem.getChangePayload(oldItem)
    }
}
