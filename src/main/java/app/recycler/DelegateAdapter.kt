/*
 * Routes RecyclerView adapter callbacks to delegates held by an AdapterDelegatesManager.
 * getItemViewType asks each delegate's rule about the item at a position and returns the matching
 * delegate's viewType. Later callbacks look the delegate up again with getDelegate, using
 * holder.itemViewType or the given viewType. Items come from the differ, so the adapter must be a
 * DelegateListAdapter, and each viewType should map back to the delegate that produced it.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

abstract class DelegateAdapter(val delegatesManager: AdapterDelegatesManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Requires this adapter to be a DelegateListAdapter; positions index the differ's current
        // list, not a submission still being diffed.
        val item = (this as DelegateListAdapter).differ.currentList[position]

        // The first delegate whose rule accepts the position and item decides the view type
        return delegatesManager.delegates.values.find { it.isForViewType(position, item) }?.viewType
                ?: throw IllegalStateException("No delegate found for position $position and object $item")
    }

    /**
     * Forwards with an empty payload list, so delegates always receive payloads and an empty list
     * means a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // holder.itemViewType was set from getItemViewType, so this finds the same delegate that
        // created the holder.
        val delegate = delegatesManager.getDelegate(holder.itemViewType) as AdapterDelegateContract<DelegateItem, RecyclerView.ViewHolder>
        val item = (this as DelegateListAdapter).differ.currentList[position]
        delegate.bindViewHolder(holder, item, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegatesManager.getDelegate(viewType) as AdapterDelegateContract<DelegateItem, RecyclerView.ViewHolder>
        return delegate.createViewHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Runs the base adapter's attach handling before the delegate's hook.
        super.onViewAttachedToWindow(holder)

        val delegate = delegatesManager.getDelegate(holder.itemViewType) as AdapterDelegateContract<DelegateItem, RecyclerView.ViewHolder>
        delegate.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val delegate = delegatesManager.getDelegate(holder.itemViewType) as AdapterDelegateContract<DelegateItem, RecyclerView.ViewHolder>
        delegate.onViewDetached(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val delegate = delegatesManager.getDelegate(holder.itemViewType) as AdapterDelegateContract<DelegateItem, RecyclerView.ViewHolder>
        delegate.onViewRecycled(holder)
    }
}
