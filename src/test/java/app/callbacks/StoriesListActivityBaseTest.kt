/*
 * Drives FullStoriesListActivity as the editor opens it, with a story of two scenes in the
 * "CONFIG" extra. Each test works one part of the screen: the scene list in storyPicker and its
 * trailing add cell, the transition panel in alvoFen, and the menu. Each test then reads what the
 * screen sends back. open() always idles before returning, so the lists are laid out. result()
 * requires the screen to have answered RESULT_OK and to be finishing before any extra is read.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation4.Story
import app.callbacks2.GlobalProps
import app.reveal.AnimationTypeEnum
import com.obnotra.storymaker.FullMainActivity
import com.obnotra.storymaker.FullStoriesListActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoriesListActivityBaseTest {
    /**
     * Every scene gets its own originalId, so the returned story's scene order can be checked by
     * id alone.
     */
    private fun scene(id: String) = AntiguaStoryV2(name = R.string.app_name, originalId = id,
        layout = R.layout.scene_bigone_lady, globalProps = GlobalProps(animationDuration = 1000L))

    /**
     * Two scenes make the list show three cells, because the add cell comes after the last scene.
     */
    private val story = AntiguaStoryV2(name = R.string.app_name, originalId = "two", subsequentStories = listOf(scene("first"), scene("second")))

    /** The scenes list as the editor's stories icon opens it (ExportConfigClickListener). */
    private fun open(): FullStoriesListActivity = Robolectric.buildActivity(FullStoriesListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FullStoriesListActivity::class.java).putExtra("CONFIG", story)).setup().get().also { idle() }

    /**
     * Each idleFor advances the fake clock by 100 ms, so delayed posts up to about 500 ms in total
     * also run, not only work that is already due.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * findViewHolderForAdapterPosition gives null for a position that isn't laid out, and the !!
     * then fails the test at that point.
     */
    private fun cell(list: FullStoriesListActivity, position: Int): View =
        list.findViewById<RecyclerView>(R.id.storyPicker).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The asserts run before the intent is returned, so a screen that didn't answer fails here
     * with a clear message instead of a null intent.
     */
    private fun result(list: FullStoriesListActivity): Intent {
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertTrue(list.isFinishing)
        return shadowOf(list).resultIntent
    }

    @Test
    fun theListShowsTheScenesAndATapReturnsThePickedSceneToTheEditor() {
        val list = open()
        // Two scenes plus the add cell at position 2.
        assertEquals(3, list.findViewById<RecyclerView>(R.id.storyPicker).adapter!!.itemCount)
        assertEquals(View.VISIBLE, cell(list, 2).findViewById<View>(R.id.add_item_view).visibility)

        cell(list, 1).performClick()
        val result = result(list)
        // RESULT_SELECTION carries the tapped adapter position: cell 1 is the second scene.
        assertEquals(1, result.getIntExtra("RESULT_SELECTION", -1))
        assertEquals(listOf("first", "second"), (result.getSerializableExtra("RESULT_CONFIG") as Story).subsequentStories.map { (it as AntiguaStoryV2).originalId })
    }

    @Test
    fun theAddCellPicksATemplateOnTheMainScreenAndAddsItAsTheLastScene() {
        val list = open()
        cell(list, 2).findViewById<View>(R.id.add_item_view).performClick()
        val request = shadowOf(list).nextStartedActivityForResult
        // The later receiveResult is matched to this request by its code, 124.
        assertEquals(124, request.requestCode)
        assertEquals(FullMainActivity::class.java.name, request.intent.component!!.className)
        // The flag puts the main screen into picker mode, in which it answers with a template
        // instead of opening the editor.
        assertTrue(request.intent.getBooleanExtra(StoryPickerActivity.PARAM_REQUEST_STORY, false))

        // This plays the main screen answering with the scene "picked" under
        // RESULT_SELECTED_STORY.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(StoryPickerActivity.RESULT_SELECTED_STORY, scene("picked")))
        idle()
        // There are now three scenes plus the add cell, and the new scene is appended after
        // "second".
        assertEquals(4, list.findViewById<RecyclerView>(R.id.storyPicker).adapter!!.itemCount)
        // Position 2 is now the picked scene, because the add cell has moved to position 3.
        cell(list, 2).performClick()
        assertEquals(listOf("first", "second", "picked"),
            (result(list).getSerializableExtra("RESULT_CONFIG") as Story).subsequentStories.map { (it as AntiguaStoryV2).originalId })
    }

    @Test
    fun aTransitionPickedInThePanelGoesBackWithTheStory() {
        val list = open()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.controlls).visibility)
        val panel = list.findViewById<RecyclerView>(R.id.alvoFen)
        // The panel's positions follow AnimationTypeEnum's declaration order, so the enum index is
        // the adapter position.
        val picked = AnimationTypeEnum.values().indexOf(AnimationTypeEnum.CURTAIN_UP)
        // Scrolling first makes sure that a view holder exists at that position before it is
        // clicked.
        panel.scrollToPosition(picked)
        idle()
        panel.findViewHolderForAdapterPosition(picked)!!.itemView.performClick()

        cell(list, 0).performClick()
        // The chosen transition comes back as the story's only crossover anim.
        assertEquals(listOf(AnimationTypeEnum.CURTAIN_UP.anim),
            (result(list).getSerializableExtra("RESULT_CONFIG") as Story).storiesCrossoverAnims)
    }

    @Test
    fun theMenuOpensSettingsAndTheFeedbackDialog() {
        val list = open()
        list.findViewById<View>(R.id.menuButton).performClick()
        // Tapping menuButton reveals storiesMenu, and picking an entry hides it again.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.storiesMenu).visibility)
        list.findViewById<View>(R.id.menuSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, list.findViewById<View>(R.id.storiesMenu).visibility)

        list.findViewById<View>(R.id.menuFeedback).performClick()
        // The feedback dialog appears only after posted work runs, hence the idle.
        idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }
}
