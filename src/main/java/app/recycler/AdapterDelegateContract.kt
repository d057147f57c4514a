/*
 * Contract for one kind of list row: create and bind its holder, react to attach, detach and
 * recycle, and claim items through isForViewType under one viewType.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegateContract<T : DelegateItem, VH : RecyclerView.ViewHolder> {

    fun createViewHolder(parent: ViewGroup): VH
    fun bindViewHolder(holder: VH, item: T, position: Int, payloads: List<Any>)
    fun onViewAttached(holder: VH)
    fun onViewDetached(holder: VH)
    fun onViewRecycled(holder: RecyclerView.ViewHolder)

    fun isForViewType(position: Int, item: Any): Boolean
    val viewType: Int
}
