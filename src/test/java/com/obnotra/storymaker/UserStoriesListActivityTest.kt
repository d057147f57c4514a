package com.obnotra.storymaker

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation4.Story
import app.callbacks.EditorActivity
import app.conversion.toEntity
import app.helpers.StoryHelper
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserStoriesListActivityTest {
    @Test
    fun theGridShowsTheSavedStoriesAndATapOpensTheOneTappedInTheEditor() {
        val saved = StoryHelper.getAvailableCategories(RuntimeEnvironment.getApplication()).first().stories
            .filterIsInstance<AntiguaStoryV2>().take(2)
        saved.forEach { App.instance().storyDao().insert(it.toEntity()) }

        val grid = Robolectric.buildActivity(UserStoriesListActivity::class.java).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.storyPicker)
        assertEquals(3, list.adapter!!.itemCount) // the add tile and the two stories, one row on screen
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.click_protection).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the tap reaches the screen through the main thread

        val started = shadowOf(grid).nextStartedActivity
        assertTrue(EditorActivity::class.java.isAssignableFrom(Class.forName(started.component!!.className)))
        assertEquals(saved[0].name, (started.getSerializableExtra("CONFIG") as Story).name)
    }
}
