/*
 * Shows a scrollable list of color choices and keeps the current color in a BehaviorSubject that
 * starts at black, which callers can observe through colorFlow. Predefined colors are read from
 * resources once into the shared AnimationPresets2 cache, and colorItems keeps only those
 * predefined entries for lookups. A color that is not found among them goes through
 * setSelectedCustomColor, which stores it as customColor and rebuilds the adapter's list so the
 * custom entry carries it.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.animation.AnimationPresets2
import ui.util.colorWithAlpha
import ui.util.updateSelection as refreshVisibleItems
import app.callbacks2.ColorPickerAdapter
import app.callbacks2.ColorPickerAdapter.ColorSourceType
import app.callbacks2.ColorsListInitializer
import app.callbacks2.LayoutManagerFactory

class ColorsListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    interface ColorPickerListener {
        fun onColorChanged(color: Int, parentId: Int, isCustomColor: Boolean)
    }

    /**
     * Builds the adapter list as an optional custom entry, then an optional PREDEFINED entry
     * holding ZERO, then one entry per predefined color; with showCustom true, showPredefined
     * false and predefined colors [A, B], the result is [(customColor, CUSTOM), (A, PREDEFINED),
     * (B, PREDEFINED)].
     */
    fun buildColorItems(): List<Pair<Int, ColorSourceType>> {
        // Initialize predefined colors if not already done
        if (AnimationPresets2.predefinedColors == null) {
            AnimationPresets2.predefinedColors = context.resources.getIntArray(R.array.predefined_colors)
        }

        return listOfNotNull(
            if (showCustom) Pair(customColor, ColorSourceType.CUSTOM) else null,
            if (showPredefined) Pair(ZERO, ColorSourceType.PREDEFINED) else null
        ).plus(
            AnimationPresets2.predefinedColors?.map { Pair(it, ColorSourceType.PREDEFINED) } ?: emptyList()
        )
    }

    fun colorFlow(): Observable<Int> {
        return colorState.hide()
    }

    val colorState: BehaviorSubject<Int>

    /**
     * Alpha channel as a fraction, e.g. alpha 128 gives 128 / 255 ≈ 0.502; the subject is created
     * with a default, so value is set.
     */
    val colorAlpha: Float
        get() = Color.alpha(colorState.value!!) / 255f

    private val linearLayoutManager: Lazy<LinearLayoutManager>

    private var showCustom = false
    private var showPredefined = false

    var colorsEnabled: Boolean = true
        set(value) {
            field = value
        }

    private val colorItems: List<Pair<Int, ColorSourceType>>

    init {
        colorState = BehaviorSubject.createDefault(Color.BLACK)

        linearLayoutManager = lazy(LayoutManagerFactory(context))

        // Initialize default values
        showCustom = true
        colorsEnabled = true

        // Initialize predefined colors if not already done
        if (AnimationPresets2.predefinedColors == null) {
            AnimationPresets2.predefinedColors = context.resources.getIntArray(R.array.predefined_colors)
        }

        // Taken once at construction, so this list holds predefined colors only and never a custom
        // entry.
        val updatedColorItems = AnimationPresets2.predefinedColors?.let { colors ->
            colors.toList().map { Pair(it, ColorSourceType.PREDEFINED) }
        }

        colorItems = updatedColorItems ?: emptyList()

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.ColorsListView, 0, 0).apply {
                // Indices refer to positions in the ColorsListView styleable array; without
                // attributes the defaults stay showCustom true and showPredefined false.
                showCustom = getBoolean(2, true)
                showPredefined = getBoolean(3, false)

                // The color attribute is read but not applied
                if (hasValue(0)) {
                    getColor(0, 0)
                }

                recycle()
            }
        }

        // With no view cache, off-screen item views go to the recycled pool and are bound again
        // when they come back into view.
        setItemViewCacheSize(ZERO)
    }

    private val items: MutableList<String> = mutableListOf()

    var dialogId = 1001

    private val colorsAdapterLazy: Lazy<ColorPickerAdapter> = lazy(ColorsListInitializer(this))

    private val colorsAdapter: ColorPickerAdapter
        get() = colorsAdapterLazy.value

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below colorsAdapterLazy or the lazy would not exist yet.
     */
    init {
        layoutManager = linearLayoutManager.value
        adapter = colorsAdapter
    }

    var customColor = 0

    var colorPicker: ColorPickerListener? = null

    /**
     * Emits the color at once; only colors missing from the predefined list also become the custom
     * entry.
     */
    fun setColor(color: Int) {
        colorState.onNext(color)

        if (!colorItems.contains(Pair(color, ColorSourceType.PREDEFINED))) {
            setSelectedCustomColor(color)
        }
    }

    fun setItems(items: List<String>) {
        this.items.clear()

        this.items.addAll(items)

        adapter?.notifyDataSetChanged()
    }

    fun setSelectedColor(color: Int) {
        // Matches on the color value alone and takes the first entry with that value.
        val item = colorItems.find { colorItem -> colorItem.first == color }

        item?.let {
            colorState.onNext(color)

            scrollToPosition(colorItems.indexOf(item))

            // Posted so the visible items are refreshed after the scroll request has been handled.
            post { refreshVisibleItems(linearLayoutManager.value, colorsAdapter, item) }
        } ?: setSelectedCustomColor(color)
    }

    fun setSelectedColorAlpha(alpha: Float) {
        // Reapplies the current color with the new alpha and selects the result.
        setSelectedColor(colorState.value!!.colorWithAlpha(alpha))
    }

    fun setSelectedCustomColor(color: Int) {
        colorState.onNext(color)

        // Must be assigned before buildColorItems, which reads customColor for the custom entry.
        customColor = color

        colorsAdapter.apply {
            selectedItem = Pair(customColor, ColorSourceType.CUSTOM)

            items = buildColorItems()

            notifyDataSetChanged()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
