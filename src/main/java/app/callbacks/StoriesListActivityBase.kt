/*
 * Keeps the edited story in config and swaps in copies as scenes are added and transitions are
 * picked, then resets the scenes adapter's list from config. Two horizontal strips share the
 * screen. In the scenes strip, one off-screen SceneView renders the covers. In the transitions
 * strip, picks arrive through observeItemChanges and go to pickTransition. selectedIndex names the
 * slot that pickTransition writes, and onActivityResult appends the templates that the main screen
 * returns.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.Story
import app.callbacks2.RevealCrossoverAdapter
import app.callbacks2.StoryPreviewAdapter
import app.reveal.AnimationTypeEnum
import app.story.SceneViewWrapper
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.SceneView
import ui.util.makeGone
import ui.util.makeVisible
import ui.util.updateSelection

/**
 * The scenes list of a story, which the editor's stories icon starts (ExportConfigClickListener) with
 * the story as CONFIG. A tap on a scene hands the story back to the editor with that scene's number,
 * and the cell after the last scene picks a template on the main screen to add as a scene
 * (StorySelectHandler). The button between two scenes shows their transition in the panel below
 * (AnimationPickerUpdater), where a tap picks another. The menu holds Settings and the feedback dialog.
 */
abstract class StoriesListActivityBase : BaseActivity() {
    /** The story whose scenes are listed, with the scenes and transitions changed here. */
    lateinit var config: AntiguaStoryV2

    /** The scene whose transition to the next one the panel shows. */
    var selectedIndex = 0

    /** The transition the panel shows as picked. */
    var selectedAnim: AnimationTypeEnum = AnimationTypeEnum.ALPHA

    /**
     * Made in onCreate once the cover scene has its size; reading it earlier throws.
     */
    private lateinit var scenesAdapter: StoryPreviewAdapter
    /**
     * Held as a Lazy object rather than a delegate, so getStoryPickerLayoutManager hands out the
     * Lazy itself.
     */
    private val scenesLayout = lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    private val transitionsLayout by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    /**
     * Its items are set in onCreate to every AnimationTypeEnum value, in declaration order.
     */
    private val transitionsAdapter = RevealCrossoverAdapter()

    /** The device list that the feedback mail reports. */
    val itemsMap: Map<Int, List<DeviceModel>> get() = overriddenWidthDevices

    /**
     * Reads through config, so callers see the latest copy.
     */
    fun getSubsequentStories(): List<Story> = config.subsequentStories

    fun getStoryPickerAdapter(): StoryPreviewAdapter = scenesAdapter

    fun getStoryPickerLayoutManager(): Lazy<LinearLayoutManager> = scenesLayout

    fun getPickerLayoutManager(): LinearLayoutManager = transitionsLayout

    fun getAnimAdapter(): RevealCrossoverAdapter = transitionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stories_list)
        // The cast is to a non-null type, so a missing CONFIG extra, or one of another type,
        // throws here.
        config = intent.getSerializableExtra("CONFIG") as AntiguaStoryV2

        // covers are drawn by a scene off screen, at the size of the cells' previews (rcl_item_story_fake_new)
        val coverScene = SceneView(this)
        // At density 2.0 the cover is 240 by 426 px: 240 * 16 / 9 is 426.67, which integer
        // division cuts to 426.
        val coverWidth = (120 * resources.displayMetrics.density).toInt()
        val coverHeight = coverWidth * 16 / 9
        coverScene.measure(View.MeasureSpec.makeMeasureSpec(coverWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(coverHeight, View.MeasureSpec.EXACTLY))
        // The scene is never added to a window here, so this one measure and layout is what gives
        // it a size.
        coverScene.layout(0, 0, coverWidth, coverHeight)
        scenesAdapter = StoryPreviewAdapter(true, false, SceneViewWrapper(coverScene), StorySelectHandler(this), AnimationPickerUpdater(this))
        // The adapter takes the scene list from config. Later changes replace config and hand the
        // adapter the new list.
        scenesAdapter.stories = config.subsequentStories
        val scenes = findViewById<RecyclerView>(R.id.storyPicker)
        scenes.layoutManager = scenesLayout.value
        scenes.adapter = scenesAdapter

        val transitions = findViewById<RecyclerView>(R.id.alvoFen)
        transitions.layoutManager = transitionsLayout
        transitionsAdapter.items = AnimationTypeEnum.values().toList()
        transitions.adapter = transitionsAdapter
        // Null picks are ignored; any other pick is written for the selected scene.
        transitionsAdapter.observeItemChanges().subscribe { anim -> if (anim != null) pickTransition(anim) }
        // the panel opens on the transition after the first scene
        if (config.subsequentStories.size > 1) scenes.post { AnimationPickerUpdater(this).invoke(0) }

        val menu = findViewById<View>(R.id.storiesMenu)
        findViewById<View>(R.id.menuButton).setOnClickListener { menu.makeVisible() }
        findViewById<View>(R.id.menuSettings).setOnClickListener(MenuClickListener2(this, 3))
        findViewById<View>(R.id.menuFeedback).setOnClickListener(ViewActionClickListener2(this, 3))
    }

    /** [anim] becomes the transition after the selected scene; the transitions before it that were never picked are the default one. */
    fun pickTransition(anim: AnimationTypeEnum) {
        selectedAnim = anim
        updateSelection(transitionsLayout, transitionsAdapter, anim)
        val index = selectedIndex
        val anims = config.storiesCrossoverAnims
        // With anims [A, B], index 3 and pick C, the list grows to [A, B, ALPHA, C]; with index 0
        // it stays two long as [C, B]. config is replaced by a copy, so anything holding the old
        // one keeps the old list.
        config = config.copy(storiesCrossoverAnims = List(maxOf(anims.size, index + 1)) {
            if (it == index) anim.anim else anims.getOrNull(it) ?: AnimationTypeEnum.ALPHA.anim
        })
    }

    /**
     * Undoes the makeVisible done by the menu button's listener.
     */
    fun closeMenu() = findViewById<View>(R.id.storiesMenu).makeGone()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 124: the template picked on the main screen for the cell after the last scene is added as a scene
        val picked = data?.getSerializableExtra(StoryPickerActivity.RESULT_SELECTED_STORY) as? Story
        // A cancel, another request code or a result without a Story leaves the scenes as they
        // were.
        if (requestCode == 124 && resultCode == RESULT_OK && picked != null) {
            // The picked template is appended after the last scene.
            config = config.copy(subsequentStories = config.subsequentStories + picked)
            scenesAdapter.stories = config.subsequentStories
            // Every cell is rebound, since the cell after the last scene also moves one place.
            scenesAdapter.notifyDataSetChanged()
        }
    }
}
