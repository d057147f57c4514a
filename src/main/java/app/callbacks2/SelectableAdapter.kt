/*
 * Base RecyclerView adapter that keeps a list of items and one selected item, and leaves row
 * binding and selection styling to subclasses. A full bind styles the selection, calls bindItem
 * and sets an ObjectClickListener for the item. A bind with payloads only restyles the selection
 * unless the payload list is empty. Replacing items refreshes the whole list.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Базовый адаптер для списков с выделением
 */
abstract class SelectableAdapter<T : Any?, VH : SelectableAdapter.BaseViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * observeItemChanges exposes this subject through hide(), so subscribers cannot emit into it.
     */
    val itemChanges = PublishSubject.create<T>()

    /**
     * Выбранный элемент
     */
    var selectedItem: T? = null

    /**
     * Список элементов адаптера
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Позиция выбранного элемента или null, если он не в списке
     */
    fun selectedIndex(): Int? {
        // indexOf uses equals, so the first duplicate counts: with [a, b, a] and a selected, the
        // result is 0.
        val index = items.indexOf(selectedItem)
        return if (index >= 0) index else null
    }

    open fun itemsEqual(item1: T?, item2: T?): Boolean {
        return item1 == item2
    }

    fun observeItemChanges(): Observable<T> {
        return itemChanges.hide()
    }
    
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val selected = item == selectedItem
        updateSelection(holder, selected)
        bindItem(holder, position, item)
        holder.view.setOnClickListener(ObjectClickListener(this, item))
    }

    /**
     * Привязка данных к ViewHolder
     */
    abstract fun bindItem(holder: VH, position: Int, item: T)

    /**
     * Обновление выделения элемента
     */
    abstract fun updateSelection(holder: VH, selected: Boolean)

    open class BaseViewHolder(open val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        val item = items[position]
        // This bind compares through the overridable itemsEqual, while the full bind uses ==.
        val selected = itemsEqual(item, selectedItem)
        updateSelection(holder, selected)

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }
}
