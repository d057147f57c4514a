/*
 * Checks the saved-stories grid. Stories put into the story DAO appear after an add tile, and
 * tapping a story's click_protection view starts an editor carrying that story under CONFIG. The
 * second test saves a template with a photo loaded in the editor, reopens it from the grid, and
 * expects the photo view to be shown.
 */
package com.obnotra.storymaker

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import com.obnotra.storymaker.data.StoryImage
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UserStoriesListActivityTest {
    @Test
    fun theGridShowsTheSavedStoriesAndATapOpensTheOneTappedInTheEditor() {
        val saved = StoryHelper.getAvailableCategories(RuntimeEnvironment.getApplication()).first().stories
            .filterIsInstance<AntiguaStoryV2>().take(2)
        // Inserted before the grid activity is built, so its first load finds them.
        saved.forEach { App.instance().storyDao().insert(it.toEntity()) }

        val grid = Robolectric.buildActivity(UserStoriesListActivity::class.java).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.storyPicker)
        assertEquals(3, list.adapter!!.itemCount) // the add tile and the two stories, one row on screen
        // Position 1 is the first saved story, since the add tile takes position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.click_protection).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the tap reaches the screen through the main thread

        val started = shadowOf(grid).nextStartedActivity
        // Any EditorActivity subclass passes; only the kind of activity and the story's name are
        // checked.
        assertTrue(EditorActivity::class.java.isAssignableFrom(Class.forName(started.component!!.className)))
        assertEquals(saved[0].name, (started.getSerializableExtra("CONFIG") as Story).name)
    }

    @Test
    fun aSavedStoryOpenedAgainInTheEditorShowsItsPhoto() {
        val app = RuntimeEnvironment.getApplication()
        val template = StoryHelper.getAvailableCategories(app).first { it.name == "Before/after" }.stories.first()
        val editor = Robolectric.buildActivity(FullEditFullscreenActivity::class.java, Intent(app, FullEditFullscreenActivity::class.java).putExtra("CONFIG", template)).setup().get()
        // An 8x8 PNG in the app's files directory, readable through a file Uri.
        val red = File(app.filesDir, "red.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // subscribe() starts the load, and the one-second idle lets it finish before the story is
        // built from the views.
        editor.curHost.layeredImageViews[0].loadImages(listOf(StoryImage(Uri.fromFile(red).toString()))).subscribe()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The story built from the editor's views is stored so the grid lists it.
        App.instance().storyDao().insert(editor.buildStoryFromView("Lisbon trip").toEntity())

        val grid = Robolectric.buildActivity(UserStoriesListActivity::class.java).setup().get()
        grid.findViewById<RecyclerView>(R.id.storyPicker).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.click_protection).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent the grid started is used to build the editor, as the system would.
        val reopened = Robolectric.buildActivity(FullEditFullscreenActivity::class.java, shadowOf(grid).nextStartedActivity).setup().get()
        // 4.5 s of looper time for the editor to load the saved story and its image.
        shadowOf(Looper.getMainLooper()).idleFor(4500, TimeUnit.MILLISECONDS)
        assertTrue(reopened.curHost.layeredImageViews[0].findPhotoView(0)!!.first.isShown)
    }
}
