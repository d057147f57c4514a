/*
 * Runs the template browser. The categories view feeds a horizontal carousel through storyAdapter,
 * and the carousel's resting position drives one SceneView that plays the centred template over
 * the cards. Choosing a category resets the carousel to position 0 and posts onPositionSelected.
 * That method builds the preview and shows it only when the scene reports that it is ready.
 * Nothing is previewed until sizeCards, run on the carousel's first layout, gives the preview a
 * pixel size. currentStory and isScrolling keep a scene that becomes ready late from showing after
 * the carousel has moved on.
 */
package app.callbacks

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.animation.ExportRepository
import app.animation4.CategoryInfo
import app.animation4.Story
import app.callbacks2.CategoryImageAdapter
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import app.callbacks2.StoryListAdapter
import app.media.MediaHelper
import app.presenter.DispatchTask
import app.reveal.AnimationController
import app.story.SceneViewWrapper
import app.stories.ViewTagProvider
import app.ui.tasks.LayoutTask
import com.obnotra.storymaker.App
import com.obnotra.storymaker.R
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.ui.CategoriesListView
import com.obnotra.storymaker.ui.SceneView
import io.reactivex.Single
import ui.util.makeInvisible
import ui.util.runOnLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * The main screen: the template categories, with the user's saved stories as a category of their
 * own, and a carousel of the chosen category's templates whose centred one plays in a SceneView
 * laid over it. A tap on it opens it in the editor, taps beside it and swipes page through the
 * carousel, a long press on a saved story offers to copy or delete it; the search finds stories by
 * name. Started with [PARAM_REQUEST_STORY], it picks a template for its caller instead and answers
 * [RESULT_SELECTED_STORY].
 */
abstract class StoryPickerActivity : BaseActivity() {
    companion object {
        /** The carousel position a category opens at. */
        const val DEFAULT_POSITION = 0
        /**
         * When this boolean extra is true, openStory returns the chosen story as the result
         * instead of opening the editor.
         */
        const val PARAM_REQUEST_STORY = "PARAM_REQUEST_STORY"
        /**
         * Key of the result extra that carries the chosen Story.
         */
        const val RESULT_SELECTED_STORY = "RESULT_SELECTED_STORY"
        /**
         * Id of the settings menu item, which exists only when settingsActivityClass is non-null.
         */
        private const val MENU_SETTINGS = 1
    }

    /** The template categories. */
    abstract fun getStoryList(context: Context): List<CategoryInfo>

    /** The saved user stories. */
    abstract fun getExportJobs(context: Context?): List<Story>

    /** Runs once the screen is made, before the categories are read (the migration of saved stories). */
    abstract fun startExport(context: Context?)

    open val exportRepository: ExportRepository get() = App.getInstance().repository
    val exportDeviceHelper = MediaHelper()

    /**
     * While this is true, a scene that becomes ready is not shown.
     */
    @JvmField var isScrolling = false
    /** A fast fling is on, during which the carousel shows covers without rendering them. */
    @JvmField var isAnimating = false
    /**
     * Cleared once the first preview starts playing.
     */
    @JvmField var firstLaunch = true
    /**
     * The card that the next and previous scrolls step from and that sizeCards keeps centred. Each
     * category change resets it to DEFAULT_POSITION.
     */
    @JvmField var currentPosition = DEFAULT_POSITION
    /**
     * Kept so observeCategories can return to the same category, matched by name, after a reload.
     */
    @JvmField var currentCategory: CategoryInfo? = null
    /**
     * The template selected last. A ready callback compares its story with this one by identity
     * and does nothing if they differ.
     */
    @JvmField var currentStory: Story? = null
    /** The scene playing the centred template. */
    @JvmField var selectedScene: SceneView? = null
    @JvmField var activeAnimator: Animator? = null
    @JvmField var activeTransition: AnimationController? = null
    /**
     * Bound to the main thread; onDestroy drops everything posted to it.
     */
    @JvmField val delayHandler = Handler(Looper.getMainLooper())
    val snapHelper = LinearSnapHelper()
    /**
     * Made in onCreate; reading it before then throws.
     */
    lateinit var storyAdapter: StoryListAdapter

    /** Every template of the categories, by its layout and name. */
    val storyItems: Lazy<Map<Pair<Int, Int>, Story>> = lazy {
        // associateBy keeps the last of any templates that share both layout and name. The list is
        // read on first access only, so later results of getStoryList are not seen here.
        getStoryList(this).flatMap { it.stories }.associateBy { it.layout to it.name }
    }

    /** The search text, which the carousel marks in the names. */
    val tagSource = SearchText()

    /** The share of the carousel's width the centred template takes. */
    var previewScale = 0.6f

    /**
     * Holds the query for the adapter to read; setting it refreshes no card by itself.
     */
    class SearchText : ViewTagProvider {
        var query: String? = null
        override fun getSelectionText(): String? = query
    }

    /**
     * These views are looked up on each access, so none of them may be read before setContentView.
     */
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)
    private val previewRoot: RelativeLayout get() = findViewById(R.id.previewRoot)
    private val categoriesView: CategoriesListView get() = findViewById(R.id.categories_recycler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story_picker)
        startExport(this)

        // covers are drawn by a scene off screen, at the size of the carousel's cards
        val coverScene = SceneView(this)
        storyAdapter = StoryListAdapter(SceneViewWrapper(coverScene), tagSource, this)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = storyAdapter
        // Must come before the fling listener is set, because attaching throws if the carousel
        // already has one. The line below then replaces the fling handling that the helper
        // installed.
        snapHelper.attachToRecyclerView(recycler)
        // the snap helper still snaps once the carousel settles; this marks fast flings
        recycler.onFlingListener = ScrollSpeedListener(this)
        recycler.addOnScrollListener(RecyclerScrollListener(this))
        findViewById<View>(R.id.previewTouch).setOnTouchListener(ListTouchHandler(this))
        // runOnLayout waits until the carousel has a size, since its width and height are zero
        // before the first layout.
        recycler.runOnLayout { view -> sizeCards(view.width, view.height, coverScene) }

        val search = findViewById<SearchView>(R.id.storySearchView)
        search.setOnQueryTextListener(StorySearchListener(this))
        search.setOnCloseListener(SearchCloseListener(this))
        (categoriesView.adapter as CategoryImageAdapter).observeItemChanges().subscribe { animateToCategory(it) }
        // Loads last, once storyAdapter and the carousel are set up, since the result fills them
        // straight away.
        observeCategories()
    }

    /** The cards, the preview and the cover scene take the largest 9:16 size within the carousel. */
    private fun sizeCards(width: Int, height: Int, coverScene: SceneView) {
        // For a 1080 by 1600 carousel at scale 0.6, 1600 * 0.85 is 1360 and 1080 * 0.6 * 16 / 9 is
        // 1152, so the cards are 1152 high and 648 wide.
        val cardHeight = min(height * 0.85f, width * previewScale * 16 / 9).toInt()
        val cardWidth = cardHeight * 9 / 16
        // The scale is overwritten with the share actually used, 648 / 1080 = 0.6 above, so a
        // later call starts from it.
        previewScale = cardWidth.toFloat() / width
        storyAdapter.itemWidth = cardWidth
        storyAdapter.itemHeight = cardHeight
        // the first and the last card can come to the centre, under the preview
        val side = (width - cardWidth) / 2
        // With 648-wide cards in a width of 1080, this is 216 px on each side.
        recycler.setPadding(side, 0, side, 0)
        // Keeps the current card in the centre once the padding changes.
        recycler.scrollToPosition(currentPosition)
        // Rebinds the cards already shown at their new size.
        storyAdapter.notifyDataSetChanged()
        // The preview gets exactly the card's size, centred over the centred card. From here its
        // width is positive and onPositionSelected stops returning early.
        findViewById<SceneView>(R.id.sceneview).layoutParams =
            RelativeLayout.LayoutParams(cardWidth, cardHeight).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        coverScene.measure(View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(cardHeight, View.MeasureSpec.EXACTLY))
        coverScene.layout(0, 0, cardWidth, cardHeight)
        // Posted so the new padding and sizes are laid out before the centred template loads.
        recycler.post { onPositionSelected(currentPosition) }
    }

    /** Reads the categories and the saved stories again, keeping the chosen category if it is still there. */
    fun observeCategories() {
        // With no scheduler given, the callable and both callbacks run right here on the calling
        // thread.
        Single.fromCallable(ActionCallable(this, 0)).subscribe({ saved ->
            val categories = getStoryList(this) + listOf(saved as CategoryInfo).filter { it.stories.isNotEmpty() }
            categoriesView.setItems(categories)
            // Categories are rebuilt on each read, so the old choice is matched by name. If it is
            // gone, the first category is used, and with no categories at all the carousel is left
            // as it was.
            val current = categories.find { it.name == currentCategory?.name } ?: categories.firstOrNull()
            current?.let { animateToCategory(it) }
        }, { logError(it as? Exception, "categories") })
    }

    /** The user's saved stories as a category. */
    fun createSavedCategory(stories: List<Story>): CategoryInfo =
        CategoryInfo(getString(R.string.category_saved), R.drawable.ic_action, stories, true)

    /** Shows [category]'s templates, from the first. */
    fun animateToCategory(category: CategoryInfo) {
        currentCategory = category
        categoriesView.setSelection(category)
        // The preview of the old template is hidden before the list changes under it.
        hidePreview()
        storyAdapter.items = category.stories
        storyAdapter.notifyDataSetChanged()
        currentPosition = DEFAULT_POSITION
        recycler.scrollToPosition(DEFAULT_POSITION)
        // The carousel fades in from transparent, which masks the jump back to the first card.
        recycler.alpha = 0f
        recycler.animate().alpha(1f).start()
        // Posted so the carousel has bound the new list before the first template loads.
        recycler.post { onPositionSelected(DEFAULT_POSITION) }
    }

    /** The carousel settled on [position]: its template plays in the preview once its photos are in. */
    fun onPositionSelected(position: Int) {
        // A position outside the list, as on an empty category, changes nothing.
        val story = storyAdapter.items.getOrNull(position) ?: return
        // Set before the size check, so the ready callback of an older template no longer matches.
        currentStory = story
        val scene = findViewById<SceneView>(R.id.sceneview)
        // Until sizeCards gives the preview a pixel width, the width is zero or a negative layout
        // constant such as MATCH_PARENT, and nothing is previewed.
        if (scene.layoutParams.width <= 0) return
        hidePreview()
        // The views of the previous template are cleared before the new one builds into the scene.
        scene.removeAllViews()
        // A story with scenes previews its first scene; a single template previews itself.
        val shown = story.subsequentStories.firstOrNull() ?: story
        shown.createView(scene)
        // The ready callback posts the preview's layout task only if the carousel is not scrolling
        // and no other template has taken currentStory since.
        scene.bind(shown, story, PreviewMode.SMALL_PREVIEW, ExportMode.BY_FRAME, onReady = {
            if (!isScrolling && currentStory === story) delayHandler.post(LayoutTask(this, 1))
        })
        shown.toView(scene)
    }

    /** The preview is shown: its scene starts playing. */
    fun onSceneViewReady(sceneView: SceneView) {
        // Recorded as the playing scene, then started through a DispatchTask that runs at once
        // rather than being posted.
        selectedScene = sceneView
        DispatchTask(this, sceneView, 1).run()
        firstLaunch = false
    }

    fun hidePreview() {
        activeAnimator?.cancel()
        previewRoot.makeInvisible()
    }

    /** Covers that a fast fling left unrendered are rendered now. */
    fun refreshVisibleItems() {
        // Posted so the check sees the carousel after its pending layout. Only attached children
        // are checked, and each one tagged "skipped" is rebound at its adapter position.
        recycler.post {
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it.tag == "skipped" }
                .forEach { storyAdapter.notifyItemChanged(recycler.getChildAdapterPosition(it)) }
        }
    }

    fun scrollToNextStory() {
        // Stops at the last card. On an empty list, itemCount - 1 is -1 and nothing scrolls.
        if (currentPosition < storyAdapter.itemCount - 1) recycler.smoothScrollToPosition(currentPosition + 1)
    }

    fun scrollToPreviousStory() {
        if (currentPosition > 0) recycler.smoothScrollToPosition(currentPosition - 1)
    }

    fun isTapWithinSlop(downX: Int, x: Float, downY: Int, y: Float): Boolean {
        // A move past the system slop on either axis, in pixels, counts as a drag rather than a
        // tap.
        val slop = ViewConfiguration.get(this).scaledTouchSlop
        return abs(x - downX) <= slop && abs(y - downY) <= slop
    }

    /**
     * Prefers the scene's full story and falls back to the story it shows.
     */
    fun openScene(scene: SceneView) = openStory(scene.fullConfig ?: scene.story)

    /**
     * Opens [story] in the editor, or, in picker mode, hands it to the caller.
     */
    fun openStory(story: Story) {
        // The flag comes from the intent that started this screen; without it, the editor opens.
        if (intent.getBooleanExtra(PARAM_REQUEST_STORY, false)) {
            // The caller reads the story back with getSerializableExtra under
            // RESULT_SELECTED_STORY, as the scenes list does.
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_SELECTED_STORY, story))
            finish()
        } else {
            startActivity(Intent(this, FullEditFullscreenActivity::class.java).putExtra("CONFIG", story))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without a settings class, the menu gets no item.
        if (settingsActivityClass != null) {
            menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.settings_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val settings = settingsActivityClass
        // Other items, or the settings id with no class, go to the default handling.
        if (item.itemId != MENU_SETTINGS || settings == null) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, settings))
        return true
    }

    override fun onDestroy() {
        // A null token matches every post, so pending layout tasks from ready scenes are dropped
        // as well.
        delayHandler.removeCallbacksAndMessages(null)
        activeAnimator?.cancel()
        super.onDestroy()
    }
}
