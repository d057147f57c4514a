/*
 * Drives ImagesPickerView as a user would. It is given a slot state with three photos, laid out
 * inside an activity, and the delete button in the second row is clicked. The picker then
 * publishes through onStateUpdated a state that keeps the slot id and the other two photos in
 * their order.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.ViewGroup
import app.callbacks2.StoryImageLoader
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StoryImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImagesPickerViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun deletingAnImageFromTheListPublishesTheSlotsImagesWithoutIt() {
        // The fixed 1080 x 1200 size gives the inner list room to lay out rows; without rows there
        // is no view holder to click.
        val picker = ImagesPickerView(activity, null).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1200)) }
        val photos = (1..3).map { StoryImage("file:///$it.jpg") }
        val creator = object : StoryImageLoader { override fun loadStoryImage(filename: String) = StoryImage(filename) }
        val published = mutableListOf<ImagesPickerView.State>()
        // Set before the state so every published state is collected; the asserts read only the
        // last one.
        picker.onStateUpdated = { published.add(it) }
        picker.state = ImagesPickerView.State("limg1", photos, null, maxImagesCount = 5, maxFreeImagesCount = 5, storyImageCreator = creator)
        // Runs the layout posted by setting the state, so the rows exist before they are looked
        // up.
        ShadowLooper.idleMainLooper()

        val list = picker.findViewById<ImagesListView>(R.id.images_recycler)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.delete).performClick()
        assertEquals(listOf(photos[0], photos[2]), published.last().images)
        assertEquals("limg1", published.last().id)
    }
}
