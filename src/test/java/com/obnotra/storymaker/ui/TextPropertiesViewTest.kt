package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TextPropertiesViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theFontSizeSliderPublishesAndShowsTheSize() {
        val panel = TextPropertiesView(activity, null).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1200)) }
        panel.setup(object : ColorsListView.ColorPickerListener {
            override fun onColorChanged(color: Int, parentId: Int, isCustomColor: Boolean) {}
        })
        ShadowLooper.idleMainLooper()
        val sizes = mutableListOf<Float>()
        panel.fontSizeSubject.subscribe { sizes.add(it) }

        panel.findViewById<IndicatorSeekBar>(R.id.sbFontSize).setProgress(40f)
        assertEquals(listOf(40f), sizes)
        assertEquals("40", panel.findViewById<TextView>(R.id.valFontSize).text.toString())
    }
}
