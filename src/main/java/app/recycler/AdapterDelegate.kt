/*
 * Base delegate that claims items through its rule lambda and takes its viewType from the
 * constructor; the attach, detach and recycle hooks do nothing by default.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterDelegate<T : DelegateItem, VH : DelegateViewHolder>(
        override val viewType: Int,
        val rule: (Int, Any) -> Boolean
) : AdapterDelegateContract<T, VH> {

    override fun onViewAttached(holder: VH) {}

    override fun onViewDetached(holder: VH) {}

    override fun isForViewType(position: Int, item: Any) = rule(position, item)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
