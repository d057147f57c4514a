/*
 * Runs every catalogue template from StoryHelper through a SceneView and collects a message for
 * each template whose tagged views are missing or whose animation has no length. It also checks
 * that two templates' titles are unique, and that a template read back from Java serialization
 * gets its custom animation function again through StoryFactory.resolve.
 */
package app.stories

import android.app.Activity
import android.view.ViewGroup
import app.animation2.StoryFactory
import app.animation4.PlayerCache
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import app.helpers.StoryHelper
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.SceneView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class CatalogueTemplatesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val categories = StoryHelper.getAvailableCategories(activity)

    /** The template's scene in a SceneView, two photos in each image slot, and its animation. */
    private fun play(template: AntiguaStoryV2): String? {
        // The scene becomes the activity's content at 1080×1920 before the template inflates into
        // it.
        val scene = SceneView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1920)) }
        template.createView(scene)
        val photos = listOf(StoryImage("file:///first.jpg"), StoryImage("file:///second.jpg"))
        // Each image slot, keyed by its tag, gets the same two photos.
        val story = template.copy(layeredImages = scene.layeredImageViews.associate { it.tag.toString() to photos })
        scene.bind(story, story, PreviewMode.FULL_PREVIEW, ExportMode.BY_FRAME)
        // Idling lets work posted by bind finish before views are looked up.
        ShadowLooper.idleMainLooper()

        // Every tag in the three animation maps must resolve to a view in the scene.
        val tags = story.tagFullTimeAnimations.keys + story.tagAnimations.keys + story.loopAnimations.keys
        val missing = tags.filter { scene.findView(it) == null }
        val animation = story.createAnimation(story.defaultAnimationDuration, scene, false, PlayerCache())
        // Seeking to the midpoint runs the built animation once, so a throw while seeking fails
        // the test.
        animation.seek(animation.duration / 2, onComplete = null)
        // Missing views are reported ahead of a zero duration. Null means the template passed.
        return when {
            missing.isNotEmpty() -> "${story.originalId} lacks $missing"
            animation.duration <= 0 -> "${story.originalId} has no animation"
            else -> null
        }
    }

    @Test
    fun everyTemplateFindsItsViewsAndBuildsItsAnimation() {
        // The category names and their order must match exactly, so adding or renaming a category
        // changes this list.
        assertEquals(
            listOf(
                "Album", "Avatar", "Before/after", "Catalog", "Twin", "Valentine", "Big one",
                "Fashion", "Film", "Frame", "Loupe", "Mag", "Magazine", "Medium", "Moodboard", "Palette", "September"
            ),
            categories.map { it.name }
        )
        // mapNotNull keeps only fault messages. The cast means every catalogue story must be an
        // AntiguaStoryV2, or this throws ClassCastException.
        val faults = categories.flatMap { it.stories }.mapNotNull { play(it as AntiguaStoryV2) }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun theRodosAndLadyTemplatesHaveTitlesOfTheirOwn() {
        val templates = categories.flatMap { it.stories }
        // single throws unless exactly one template uses the layout. The second single then
        // requires that no other template shares its title.
        listOf(R.layout.scene_album_rodos, R.layout.scene_bigone_lady).forEach { layout ->
            val title = templates.single { it.layout == layout }.name
            assertEquals(layout, templates.single { it.name == title }.layout)
        }
    }

    @Test
    fun aSavedStoryTakesTheAnimationOfItsTemplate() {
        val templates = categories.flatMap { it.stories }
        // the first, and the pine tree, whose id the lady template must not take over
        listOf(templates.first(), templates.single { it.layout == R.layout.scene_simplebig_pinetree }).forEach {
            val template = it as AntiguaStoryV2
            // A Java serialization round trip stands for saving and loading a story.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(template) }.toByteArray()
            val saved = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as AntiguaStoryV2

            // The function does not come back from deserialization.
            assertNull(saved.createCustomAnimationFun)
            // resolve must return a template holding the very same function instance, since
            // assertSame compares by identity.
            assertSame(template.createCustomAnimationFun, StoryFactory.resolve(saved)?.createCustomAnimationFun)
        }
    }
}
