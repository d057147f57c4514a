/*
 * Shows color swatches as (color, source type) pairs in a selectable list: bindItem tints the
 * swatch image with the color and picks an overlay drawable by source type, and updateSelection
 * marks the chosen row with a list-item background.
 */
package app.callbacks2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.colors.isDarkColor
import android.view.ViewGroup
import android.widget.ImageView
import com.obnotra.storymaker.R

class ColorPickerAdapter : SelectableAdapter<Pair<Int, ColorPickerAdapter.ColorSourceType>, ColorPickerAdapter.ColorViewHolder>() {
    override fun bindItem(vh: ColorViewHolder, pos: Int, item: Pair<Int, ColorSourceType>) {
        val (color, sourceType) = item
        // Predefined color 0 gets the crossed border, other predefined colors the plain border,
        // and custom colors the pipette icon.
        vh.selectorView.setImageResource(when {
            sourceType == ColorSourceType.PREDEFINED && color == 0 -> R.drawable.color_picker_circle_border_x
            sourceType == ColorSourceType.PREDEFINED -> R.drawable.color_picker_circle_border
            else -> R.drawable.ic_pipetka_with_padding
        })
        // Only a custom dark color gets a white overlay tint, for contrast against the dark
        // swatch; every other case clears the overlay's color filter.
        if (sourceType == ColorSourceType.CUSTOM && isDarkColor(color)) vh.selectorView.imageTintList = ColorStateList.valueOf(Color.WHITE)
        else vh.selectorView.colorFilter = null
        vh.imageView.imageTintList = ColorStateList.valueOf(color)
    }

    override fun updateSelection(vh: ColorViewHolder, isSelected: Boolean) {
        vh.container.setBackgroundResource(if (isSelected) R.drawable.bg_list_item else android.R.color.transparent)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int) = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_color, parent, false).run(::ColorViewHolder)

    enum class ColorSourceType {
        PREDEFINED, CUSTOM
    }

    class ColorViewHolder(override val view: View) : SelectableAdapter.BaseViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.img)
        /**
         * Container is the root view itself, so the selection background covers the whole row.
         */
        val container: View = view
        val selectorView: ImageView = view.findViewById(R.id.selectorOverlay)
    }
}
