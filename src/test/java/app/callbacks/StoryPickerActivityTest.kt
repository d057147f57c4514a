package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SearchView
import app.animation4.EncodeStep
import app.animation4.PermissionState
import app.animation4.Story
import app.conversion.toEntity
import app.helpers.StoryHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.App
import com.obnotra.storymaker.R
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

/**
 * The main screen with the catalogue through AppConfig and the store through the repository, as
 * FullMainActivity joins them (FullMainActivity builds once StoryEncodingService and SettingsActivity do).
 */
class MainScreen : StoryPickerActivity() {
    private val config = AppConfig()
    override fun loadAll() = exportRepository.loadAll()
    override fun loadItem(exportId: String) = exportRepository.loadItem(exportId)
    override fun saveString(exportId: String, value: String?) = exportRepository.saveString(exportId, value)
    override fun saveEnum(exportId: String, step: EncodeStep?) = exportRepository.saveEnum(exportId, step)
    override fun saveInt(exportId: String, value: Int) = exportRepository.saveInt(exportId, value)
    override fun saveSetting(exportId: String, rewardStatus: PermissionState) = exportRepository.saveSetting(exportId, rewardStatus)
    override fun remove(item: app.animation4.ExportItem?) = exportRepository.remove(item)
    override fun isBillingEnabled() = config.isBillingEnabled()
    override val videoPreferredOrder get() = config.videoPreferredOrder
    override val audioPreferredOrder get() = config.audioPreferredOrder
    override fun logEvent(id: String, story: Story?, action: String, name: String, type: String, params: Map<String, String>, context: Context?) =
        config.logEvent(id, story, action, name, type, params, context)
    override fun logError(throwable: Exception?, message: String?) = config.logError(throwable, message)
    override fun getStoryList(context: Context) = config.getAvailableFilters(context)
    override fun getExportJobs(context: Context?) = exportRepository.getStories(context)
    override fun startExport(context: Context?) = config.migrateStories(this)
}

@RunWith(RobolectricTestRunner::class)
class StoryPickerActivityTest {
    private fun start(intent: Intent? = null): MainScreen =
        Robolectric.buildActivity(MainScreen::class.java, intent).setup().get().also { idle() }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun tapCentre(screen: MainScreen) {
        val root = screen.findViewById<View>(R.id.previewRoot)
        val x = screen.findViewById<View>(R.id.recycler).width / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50f, 0))
    }

    @Test
    fun theMainScreenListsTheCategoriesAndATapOpensTheCentredTemplateInTheEditor() {
        val screen = start()
        val categories = StoryHelper.getAvailableCategories(screen)
        val shown = screen.findViewById<CategoriesListView>(R.id.categories_recycler).items!!
        assertEquals(categories.map { it.name }, shown.map { it.name })
        val first = categories.first().stories
        assertEquals(first.map { it.layout to it.name }, screen.storyAdapter.items.map { it.layout to it.name })

        tapCentre(screen)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("com.obnotra.storymaker.FullEditFullscreenActivity", started.component!!.className)
        assertEquals(first[0].name, (started.getSerializableExtra("CONFIG") as Story).name)
    }

    @Test
    fun inPickerModeATapAnswersTheCallerWithTheTemplate() {
        val screen = start(Intent().putExtra(StoryPickerActivity.PARAM_REQUEST_STORY, true))
        tapCentre(screen)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val selected = shadowOf(screen).resultIntent.getSerializableExtra(StoryPickerActivity.RESULT_SELECTED_STORY) as Story
        assertEquals(screen.storyAdapter.items[0].name, selected.name)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun searchListsTheTemplatesWhoseNameHoldsTheTextAndShowsNoResultsWhenNoneDoes() {
        val screen = start()
        val search = screen.findViewById<SearchView>(R.id.storySearchView)
        val noResults = screen.findViewById<View>(R.id.noresults)
        val expected = StoryHelper.getAvailableCategories(screen).flatMap { it.stories }
            .filter { screen.getString(it.name).contains("sicily", true) }
        search.setQuery("Sicily", false)
        assertTrue(expected.isNotEmpty())
        assertEquals(expected.map { it.name }, screen.storyAdapter.items.map { it.name })
        assertEquals(View.GONE, noResults.visibility)

        search.setQuery("no such story", false)
        assertTrue(screen.storyAdapter.items.isEmpty())
        assertEquals(View.VISIBLE, noResults.visibility)
    }

    @Test
    fun aSavedStoryIsItsOwnCategoryAndIsDeletedOnRequest() {
        val template = StoryHelper.getAvailableCategories(App.getInstance()).first().stories.first() as AntiguaStoryV2
        App.getInstance().storyDao().insert(template.copy(customName = "My trip").toEntity())
        val screen = start()
        val categoriesView = screen.findViewById<CategoriesListView>(R.id.categories_recycler)
        val saved = categoriesView.items!!.last()
        assertTrue(saved.custom)
        assertEquals(listOf("My trip"), saved.stories.map { it.customName })

        RemoveItemAction(screen, saved.stories.single()).invoke(MaterialDialog(screen))
        idle()
        assertTrue(App.getInstance().storyDao().getAll().isEmpty())
        assertTrue(categoriesView.items!!.none { it.custom })
    }
}
