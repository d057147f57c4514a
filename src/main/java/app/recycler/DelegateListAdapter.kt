package app.recycler

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import kotlin.Unit

class DelegateListAdapter(delegatesManager: Unit = Unit()) : DelegateAdapter(delegatesManager) {
    val differ = AsyncListDiffer<DelegateItem>(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(DiffCallback<DelegateItem>()).build())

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
