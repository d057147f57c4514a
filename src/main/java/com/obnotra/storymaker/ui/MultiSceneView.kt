/*
 * Builds a SceneView for each scene of a Story, stacks them so only one is visible, and joins the
 * scenes' animations into one timeline for preview and export. setUp only stores the story, modes,
 * listeners and size. refresh then rebuilds and binds every scene and reads story, which is
 * lateinit and throws if setUp hasn't run. sceneAnimation lays the scenes end to end by their
 * durations and adds a switcher that shows whichever scene owns the current time. Export frames
 * are sought and drawn on the main thread through the FrameRenderer methods.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.animation4.Story
import app.callbacks2.CanvasFrameSource
import app.callbacks2.CreateSceneViewsTask
import app.callbacks2.DelayedSceneUpdate
import app.callbacks2.ExportMode
import app.callbacks2.MultiSceneSnapshot
import app.callbacks2.PreviewMode
import app.callbacks2.SceneFrameSource
import app.callbacks2.SizeProvider
import app.callbacks2.ViewBitmapProvider
import app.encoder.FrameRenderer
import app.reveal.AnimationController
import com.obnotra.storymaker.utils.FloatAnimator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.util.createTimeline

/**
 * A story of several scenes, one SceneView each, shown one after the other: it sets them up,
 * plays them as one animation that shows each scene in its turn, and gives the frames of that
 * animation for export.
 */
class MultiSceneView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), FrameRenderer {

    companion object {
        const val UNSET_VALUE = 0

        /** The scenes of the view's story: its subsequent stories, else the story itself. */
        @JvmStatic
        fun scenesOf(view: MultiSceneView): List<Story> = view.story.subsequentStories.ifEmpty { listOf(view.story) }

        @JvmStatic
        fun getCanvasBitmap(view: MultiSceneView): Bitmap = view.canvasBitmap
    }

    lateinit var story: Story
    var previewMode = PreviewMode.FULL_PREVIEW
    var exportMode = ExportMode.BY_FRAME

    /** The memory that the video frames of the scenes may take, in megabytes. */
    var safeMemory = 0
    private var onLoaded: (() -> Unit)? = null
    private var scenesLoaded = 0

    /** Told by each scene once it is shown; runs the listener of [setUp] when all of them are. */
    val loaderListener: (() -> Unit)?
        get() = { if (++scenesLoaded == scenes.size) onLoaded?.invoke() }
    var errorListener: ((Throwable) -> Unit)? = null
    var proRequireListener: () -> Unit = {}
    /** Gives the size of the scenes when [setUp] gets none. */
    private var sizeProvider: SizeProvider? = null
    private var sceneWidth = 0
    private var sceneHeight = 0
    /**
     * Scene view i is bound to scenesOf(this)[i].
     */
    private var scenes: Array<SceneView> = emptyArray()
    /**
     * The index of the scene on show. It survives refresh and is then clamped to the new scenes.
     */
    private var current = 0
    private var controller: AnimationController? = null

    val sceneHandler = Handler(Looper.getMainLooper())

    /** The animation of each scene, prepared when it is shown or built when first played, by its index. */
    @JvmField
    val sceneAnimations: MutableMap<Int, AnimationController> = mutableMapOf()

    /** The animation an export plays, which takes over from the one of [createAnimationController]. */
    @JvmField
    var rootAnimation: AnimationController? = null

    /** The length of an export, in ms. */
    @JvmField
    var totalDuration = 0L

    /** Runs when an export frame reaches the end. */
    @JvmField
    var completeListener: () -> Unit = {}

    private val canvasBitmap by lazy(ViewBitmapProvider(this))
    val exportBitmap: Bitmap by lazy(MultiSceneSnapshot(this))
    /**
     * exportBitmap and the canvas drawing into it are made once, on first use, and reused for
     * every frame.
     */
    val exportCanvas by lazy { Canvas(exportBitmap) }

    val animationController: AnimationController?
        get() = rootAnimation ?: controller

    /** The scene on show, which resolves the tags of the views. */
    val curTagResolver: Story.TagsResolver
        get() = sceneAt(current)

    fun setUp(
        story: Story,
        previewMode: PreviewMode,
        exportMode: ExportMode,
        safeMemory: Int,
        loaderListener: () -> Unit,
        errorListener: (Throwable) -> Unit,
        sizeProvider: SizeProvider,
        width: Int,
        height: Int
    ) {
        // Only stores the values; nothing is built until refresh.
        this.story = story
        this.previewMode = previewMode
        this.exportMode = exportMode
        this.safeMemory = safeMemory
        this.onLoaded = loaderListener
        this.errorListener = errorListener
        this.sizeProvider = sizeProvider
        sceneWidth = width
        sceneHeight = height
    }

    /** Makes the scenes again, one view each, and binds them. */
    fun refresh() {
        // Everything from the previous build is dropped, including cached animations and the load
        // count, so onLoaded counts the new scenes from zero.
        removeAllViews()
        sceneAnimations.clear()
        scenesLoaded = 0
        scenes = CreateSceneViewsTask(this, context).invoke()
        // The size falls back in order: setUp's size when both sides are positive, then
        // sizeProvider's, then MATCH_PARENT. For example, 0 x 0 from setUp with a provider giving
        // 720 x 1280 lays the scenes out at 720 x 1280.
        val (width, height) = (sceneWidth to sceneHeight).takeIf { it.first > 0 && it.second > 0 }
            ?: sizeProvider?.getSize()?.takeIf { it.first > 0 && it.second > 0 } ?: (LayoutParams.MATCH_PARENT to LayoutParams.MATCH_PARENT)
        scenes.forEach { addView(it, LayoutParams(width, height)) }
        scenes.indices.forEach { refreshScene(it) }
        // Keeps the current scene if it still exists: current 4 with 3 scenes becomes 2. With no
        // scenes, lastIndex is -1 and coerceAtLeast brings it to 0.
        selectScene(current.coerceAtMost(scenes.lastIndex).coerceAtLeast(0))
    }

    /** Binds scene [index] again; its animation is prepared a moment after its photos are in. */
    @JvmOverloads
    fun refreshScene(index: Int, onReady: (() -> Unit)? = null) {
        // An index with no scene view is ignored.
        val scene = scenes.getOrNull(index) ?: return
        val sceneStory = scenesOf(this)[index]
        scene.removeAllViews()
        sceneStory.createView(scene)
        // laid out at once: an export's view is off screen, where no window lays views out
        val size = scene.layoutParams
        // MATCH_PARENT and WRAP_CONTENT are negative, so for those this view's own width and
        // height are used.
        scene.measure(MeasureSpec.makeMeasureSpec(size.width.takeIf { it > 0 } ?: width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size.height.takeIf { it > 0 } ?: height, MeasureSpec.EXACTLY))
        scene.layout(0, 0, scene.measuredWidth, scene.measuredHeight)
        // When the scene is ready, the delayed update for this scene runs before the caller's
        // onReady.
        scene.bind(sceneStory, story, previewMode, exportMode, onReady = {
            DelayedSceneUpdate(this, sceneStory, scene, index).invoke()
            onReady?.invoke()
        })
        sceneStory.toView(scene)
    }

    fun sceneAt(index: Int): SceneView = scenes[index]

    /** Shows scene [index] alone. */
    fun showScene(index: Int) {
        scenes.forEachIndexed { i, scene -> scene.visibility = if (i == index) VISIBLE else INVISIBLE }
    }

    /** Makes scene [index] the current one and shows it. */
    fun selectScene(index: Int) {
        current = index
        showScene(index)
    }

    /**
     * A duration set on the scene's story wins; without one, the SceneView's storyDuration is
     * used.
     */
    private fun durationOf(index: Int): Long = scenesOf(this)[index].duration ?: sceneAt(index).storyDuration

    val storyDuration: Long
        get() = scenes.indices.sumOf { durationOf(it) }

    /** The length of an export: [totalDuration] once set, else the scenes' together. */
    val exportDuration: Long
        get() = totalDuration.takeIf { it > 0 } ?: storyDuration

    /** The height of the scene on show. */
    fun getRealHeight(): Int = scenes.getOrNull(current)?.height ?: height

    /**
     * The scenes' animations one after another, each scene shown while its animation plays; one
     * built again (after a change) starts from the scene's views at rest.
     */
    fun sceneAnimation(): AnimationController {
        // The start time of each scene: durations 2000, 3000 and 1000 give [0, 2000, 5000, 6000],
        // and the last entry is the total.
        val starts = scenes.indices.runningFold(0L) { start, i -> start + durationOf(i) }
        val total = starts.last()
        val switcher = FloatAnimator("SCENES", 0f, total.toFloat(), null, duration = total) { time, done ->
            val index = starts.indexOfLast { it <= time }.coerceIn(0, scenes.lastIndex)
            if (index != current) selectScene(index)
            // selectScene is called only when the scene changes, so frames within one scene leave
            // the visibility alone.
            done?.invoke()
        }
        val parts = scenes.indices.map { i ->
            val animation = sceneAnimations.getOrPut(i) { sceneAt(i).run { restoreRestStates(); createAnimation(durationOf(i)) } }
            // Each scene's animation sits at its start offset on the shared timeline.
            createTimeline("SCENE_$i", durationOf(i), starts[i], listOf(animation), emptyList())
        }
        return createTimeline("MULTI_SCENE", total, animations = parts + switcher, extras = emptyList())
    }

    /**
     * Also stores the result as controller, which animationController returns while no
     * rootAnimation is set.
     */
    fun createAnimationController(): AnimationController = sceneAnimation().also { controller = it }

    override val renderDuration: Long
        get() = exportDuration

    // Seeked and drawn on the main thread, which owns the views, whatever thread encodes
    override fun renderFrame(frame: Int, fps: Float): Single<Bitmap> =
        Single.create(SceneFrameSource(frame, fps, this) as SingleOnSubscribe<Bitmap>).subscribeOn(AndroidSchedulers.mainThread())

    override fun drawFrame(frame: Int, fps: Float, canvas: Canvas): Completable =
        Completable.create(CanvasFrameSource(frame, fps, this, canvas)).subscribeOn(AndroidSchedulers.mainThread())
}
