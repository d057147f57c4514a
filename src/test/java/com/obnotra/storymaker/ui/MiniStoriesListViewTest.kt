/*
 * Deletes scenes from MiniStoriesListView by clicking a row's delete button. The first click
 * reports position 0 to storyDeleteListener and removes that scene. Once a single scene is left,
 * clicking its delete button neither reports nor removes anything.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MiniStoriesListViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The scenes differ only in originalId, which the asserts use to tell which one remains.
     */
    private fun scene(id: String) = AntiguaStoryV2(name = R.string.scene_text_placeholder, originalId = id, layout = R.layout.scene_bigone_lady)

    @Test
    fun aSceneIsDeletedFromTheStoryButTheLastOneStays() {
        val list = MiniStoriesListView(activity, null).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 300)) }
        list.setItems(listOf(scene("first"), scene("second")))
        // Lets the list lay out its rows so their view holders can be found.
        ShadowLooper.idleMainLooper()
        val deleted = mutableListOf<Int>()
        list.storyDeleteListener = { deleted.add(it) }
        fun deleteAt(position: Int) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.delete).performClick()
            // Idling after each click lets the removal and relayout finish before the next lookup
            // or assert.
            ShadowLooper.idleMainLooper()
        }

        deleteAt(0)
        assertEquals(listOf(0), deleted)
        assertEquals(listOf("second"), list.items.map { (it as AntiguaStoryV2).originalId })
        deleteAt(0)
        // Still one report: the click on the last scene was ignored.
        assertEquals(listOf(0), deleted)
        assertEquals(1, list.items.size)
    }
}
