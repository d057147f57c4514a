/*
 * Attaches a TextPropertiesView to an activity, sets it up with a colour listener that ignores
 * changes and drives two of its controls. Moving the font size slider emits the size once on
 * fontSizeSubject and writes it as a whole number in its label. Opening the shape tab fills
 * BackgroundsListView with three text backgrounds, and tapping one emits its id on
 * selectedFontState.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TextPropertiesViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val panel = TextPropertiesView(activity, null).also {
        activity.setContentView(it, ViewGroup.LayoutParams(1080, 1200))
        it.setup(object : ColorsListView.ColorPickerListener {
            override fun onColorChanged(color: Int, parentId: Int, isCustomColor: Boolean) {}
        })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theFontSizeSliderPublishesAndShowsTheSize() {
        val sizes = mutableListOf<Float>()
        // Subscribed before the slider moves, so the list shows that setProgress emits exactly
        // once.
        panel.fontSizeSubject.subscribe { sizes.add(it) }

        panel.findViewById<IndicatorSeekBar>(R.id.sbFontSize).setProgress(40f)
        assertEquals(listOf(40f), sizes)
        assertEquals("40", panel.findViewById<TextView>(R.id.valFontSize).text.toString())
    }

    @Test
    fun theShapeTabListsTheTextBackgroundsAndTappingOneSelectsIt() {
        // Tab 14 is the shape tab; !! fails if the tab layout has fewer tabs.
        panel.findViewById<TabLayout>(R.id.textPropsTab).getTabAt(14)!!.view.performClick()
        // Idling lets the tab switch show the picker and lay out its rows.
        ShadowLooper.idleMainLooper()
        val picker = panel.findViewById<BackgroundsListView>(R.id.backPicker)
        assertEquals(listOf("textback_bubble", "box_rounded_no_border", "circle_big_no_border"), picker.items.map { it.id })

        // each row shows a sample text on its background
        val row = picker.findViewHolderForAdapterPosition(1) as BackgroundsListView.ViewHolder
        assertNotNull(row.textView.textView.background)
        val selected = mutableListOf<String?>()
        panel.selectedFontState.subscribe { selected.add(it.value) }
        row.selection.performClick()
        // The chosen background's id arrives as the state's value.
        assertEquals("box_rounded_no_border", selected.last())
    }
}
