/*
 * Exercises FullMainActivity as the template browser. It checks the category list and the
 * templates of the first category in storyAdapter, and that a tap at the centre of the preview
 * opens the template there. It also covers the settings entry, picker mode (where the screen
 * answers its caller instead of opening the editor), name search, and saved stories shown as their
 * own custom category. start() always idles for a simulated second, so lists and delayed work are
 * ready before a test touches them.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SearchView
import app.animation4.Story
import app.conversion.toEntity
import app.helpers.StoryHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullMainActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.CategoriesListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoryPickerActivityTest {
    /**
     * A null intent starts the screen as a normal launch; an intent with PARAM_REQUEST_STORY
     * starts picker mode.
     */
    private fun start(intent: Intent? = null): FullMainActivity =
        Robolectric.buildActivity(FullMainActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Ten steps of 100 ms let about one simulated second of posted and delayed work run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * The touch goes to previewRoot at the horizontal middle of the recycler, so it hits the
     * template centred there, which is position 0 just after start.
     */
    private fun tapCentre(screen: FullMainActivity) {
        val root = screen.findViewById<View>(R.id.previewRoot)
        val x = screen.findViewById<View>(R.id.recycler).width / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50f, 0))
        // The up event follows the down event 10 ms later at the same point, forming a plain tap.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50f, 0))
    }

    @Test
    fun theFullMainActivityListsTheCategoriesAndATapOpensTheCentredTemplateInTheEditor() {
        val screen = start()
        val categories = StoryHelper.getAvailableCategories(screen)
        val shown = screen.findViewById<CategoriesListView>(R.id.categories_recycler).items!!
        // The categories must be shown in the order StoryHelper returns them.
        assertEquals(categories.map { it.name }, shown.map { it.name })
        val first = categories.first().stories
        // Templates are compared by layout and name resource, because the adapter holds story
        // objects built separately from this list.
        assertEquals(first.map { it.layout to it.name }, screen.storyAdapter.items.map { it.layout to it.name })

        tapCentre(screen)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("com.obnotra.storymaker.FullEditFullscreenActivity", started.component!!.className)
        // The editor receives the centred template, the first of the first category, in its
        // "CONFIG" extra.
        assertEquals(first[0].name, (started.getSerializableExtra("CONFIG") as Story).name)
    }

    @Test
    fun theSettingsEntryOpensTheSettingsScreen() {
        val screen = start()
        val entries = ArrayList<View>()
        // The entry is found by its visible label; single() fails if no view, or more than one,
        // shows that text.
        screen.window.decorView.findViewsWithText(entries, screen.getString(R.string.settings_title), View.FIND_VIEWS_WITH_TEXT)
        entries.single().performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun inPickerModeATapAnswersTheCallerWithTheTemplate() {
        val screen = start(Intent().putExtra(StoryPickerActivity.PARAM_REQUEST_STORY, true))
        tapCentre(screen)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val selected = shadowOf(screen).resultIntent.getSerializableExtra(StoryPickerActivity.RESULT_SELECTED_STORY) as Story
        // The answer is the template at position 0, because that is the one under the centre right
        // after start.
        assertEquals(screen.storyAdapter.items[0].name, selected.name)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun searchListsTheTemplatesWhoseNameHoldsTheTextAndShowsNoResultsWhenNoneDoes() {
        val screen = start()
        val search = screen.findViewById<SearchView>(R.id.storySearchView)
        val noResults = screen.findViewById<View>(R.id.noresults)
        // The expected list is built from resolved names, matched without regard to case, so the
        // query "Sicily" must find exactly these templates in this order.
        val expected = StoryHelper.getAvailableCategories(screen).flatMap { it.stories }
            .filter { screen.getString(it.name).contains("sicily", true) }
        search.setQuery("Sicily", false)
        // This guard keeps the following equality from passing when both lists are empty.
        assertTrue(expected.isNotEmpty())
        assertEquals(expected.map { it.name }, screen.storyAdapter.items.map { it.name })
        assertEquals(View.GONE, noResults.visibility)

        search.setQuery("no such story", false)
        assertTrue(screen.storyAdapter.items.isEmpty())
        // With no match the adapter is empty and the noresults view is shown instead of staying
        // hidden.
        assertEquals(View.VISIBLE, noResults.visibility)
    }

    @Test
    fun aSavedStoryIsItsOwnCategoryAndIsDeletedOnRequest() {
        // The saved story is a copy of the first template with a customName. It goes into storyDao
        // before the screen starts, so the start-up load already includes it.
        val template = StoryHelper.getAvailableCategories(App.getInstance()).first().stories.first() as AntiguaStoryV2
        App.getInstance().storyDao().insert(template.copy(customName = "My trip").toEntity())
        val screen = start()
        val categoriesView = screen.findViewById<CategoriesListView>(R.id.categories_recycler)
        // Saved stories form the last category, and it is marked custom.
        val saved = categoriesView.items!!.last()
        assertTrue(saved.custom)
        assertEquals(listOf("My trip"), saved.stories.map { it.customName })

        // Running the removal action deletes the story from the database; after idling, the custom
        // category is gone from the list.
        RemoveItemAction(screen, saved.stories.single()).invoke(MaterialDialog(screen))
        idle()
        assertTrue(App.getInstance().storyDao().getAll().isEmpty())
        assertTrue(categoriesView.items!!.none { it.custom })
    }
}
