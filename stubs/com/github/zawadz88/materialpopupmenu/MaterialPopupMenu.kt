// Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu, not served): the popupMenu { section {
// item { … } } } builder the app calls, shown as an android.widget.PopupMenu with one group a section.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.PopupMenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenu(MaterialPopupMenuBuilder().apply(init).sections)

class MaterialPopupMenuBuilder {
    internal val sections = ArrayList<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections += SectionHolder().apply(init)
    }

    class SectionHolder {
        internal val items = ArrayList<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items += ItemHolder().apply(init)
        }
    }

    class ItemHolder {
        /** A string resource, 0 for none. */
        var labelRes: Int = 0
        /** A drawable resource, 0 for none. */
        var icon: Int = 0
        /** The icon's tint, 0 for none. */
        var iconColor: Int = 0
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(private val sections: List<MaterialPopupMenuBuilder.SectionHolder>) {
    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor)
        val callbacks = ArrayList<() -> Unit>()
        // Sections become menu groups with no divider or title between them; the library draws a
        // divider between sections and can show a section title.
        sections.forEachIndexed { group, section ->
            section.items.forEach { item ->
                val label = if (item.labelRes != 0) context.getString(item.labelRes) else ""
                val menuItem = popup.menu.add(group, callbacks.size, callbacks.size, label)
                if (item.icon != 0) menuItem.setIcon(item.icon)
                if (item.iconColor != 0) menuItem.icon?.mutate()?.setTint(item.iconColor)
                callbacks += item.callback
            }
        }
        if (Build.VERSION.SDK_INT >= 29) popup.setForceShowIcon(true)
        popup.setOnMenuItemClickListener { menuItem ->
            callbacks[menuItem.itemId]()
            true
        }
        popup.show()
    }
}
