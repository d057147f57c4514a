/*
 * Exercises two selectable lists through taps on their rows. shown() attaches a list to the
 * activity at 1080 x 400, and tapRow clicks one row; both idle the main looper so rows exist and
 * clicks take effect. A tapped category becomes the adapter's selectedItem, and its tile grows to
 * 1.35 while the others stay at 1. A tapped palette colour becomes the ColorsListView's colorState
 * value.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation4.CategoryInfo
import app.callbacks2.SelectableAdapter
import com.obnotra.storymaker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PickerListsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Returning V keeps the caller's list type, so the result is still a CategoriesListView or
     * ColorsListView.
     */
    private fun <V : RecyclerView> V.shown(): V = also {
        activity.setContentView(it, ViewGroup.LayoutParams(1080, 400))
        ShadowLooper.idleMainLooper()
    }

    private fun RecyclerView.tapRow(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tappingACategorySelectsItAndEnlargesItsTile() {
        val categories = listOf("Album", "Fashion", "Film").map { CategoryInfo(it, R.color.bg_default, emptyList()) }
        val list = CategoriesListView(activity, null).shown()
        list.setItems(categories)
        // setItems needs another idle for the new rows to be bound.
        ShadowLooper.idleMainLooper()

        list.tapRow(1)
        assertEquals(categories[1], (list.adapter as SelectableAdapter<*, *>).selectedItem)
        assertEquals(1.35f, list.findViewHolderForAdapterPosition(1)!!.itemView.scaleX, 0.01f)
        // The untapped first tile keeps its normal scale.
        assertEquals(1f, list.findViewHolderForAdapterPosition(0)!!.itemView.scaleX, 0.01f)
    }

    @Test
    fun tappingAPaletteColourMakesItTheListsColour() {
        val list = ColorsListView(activity, null).shown()
        // the custom swatch comes first, then the palette
        val firstPaletteColour = (list.adapter as SelectableAdapter<*, *>).items[1] as Pair<*, *>

        list.tapRow(1)
        assertEquals(firstPaletteColour.first, list.colorState.value)
        // the editor's opacity bar taken back to full on that colour at half opacity gives the palette colour again
        list.setColor((firstPaletteColour.first as Int) and 0x80FFFFFF.toInt())
        list.setSelectedColorAlpha(1f)
        assertEquals(firstPaletteColour.first, list.colorState.value)
    }
}
