/*
 * Binds a story's scene, already inflated into this view, and later reads the edited state back.
 * bind stores the story and builds a fresh overlays layer. It then applies the saved colours,
 * pairs every text with its reveal in textEntries and posts the saved text params. Next it loads
 * the layered images, and only after all of them finish does it add the stickers and report
 * readiness. The getters images, texts and globalProps read the views back for saving.
 * createAnimation2 records each view's resting values once per bind before building the timeline,
 * restoreRestStates puts them back, and updateAnimations and updateLayers change the timings the
 * next build uses.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.animation3.TagAnimationConfig
import app.animation3.TextAnimationConfig
import app.animation4.PlayerCache
import app.animation4.Story
import app.animation4.StoryAnimationSource
import app.callbacks2.ExportMode
import app.callbacks2.GlobalProps
import app.callbacks2.ImageLoadingCallback
import app.callbacks2.MeasureLayoutRunnable
import app.callbacks2.PreviewMode
import app.callbacks2.RefreshOverlaysAction
import app.callbacks2.SceneBitmapFactory
import app.callbacks2.SceneCanvasFactory
import app.callbacks2.TextEditorCallbacks
import app.callbacks2.TextLayoutUpdater
import app.reveal.AnimationController
import app.reveal.RevealAnimation
import app.reveal.toAnimation
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import io.reactivex.Completable
import ui.util.createTimeline

/**
 * Hosts the scene layout of one story (the story inflates it into this view) and finds its views by
 * their android:tag. Binding a story puts its photos, texts, stickers and colours into the views;
 * the edited state is read back from them, and the story's animation is built against them. Over
 * the scene lies the [OverlaysLayout] with the stickers and the texts the user added.
 */
class SceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), Story.TagsResolver {

    /**
     * SLOT_RANGE.last is the count every findViews call below probes, so a tagged view numbered
     * above 20 is never found.
     */
    companion object {
        /** The numbers of the tagged views a scene may hold, as in limg1..limg20. */
        @JvmField
        val SLOT_RANGE = 1..20

        /**
         * Taken by defaultAnimationDuration when the story is not a StoryAnimationSource or gives
         * no default of its own.
         */
        const val DEFAULT_ANIMATION_DURATION = 10000L

        /**
         * For Java callers; each call allocates a new bitmap, unlike getCacheBitmap, which reuses
         * one.
         */
        @JvmStatic
        fun drawScreenshot(view: SceneView): Bitmap = view.renderBitmap()
    }

    /**
     * Set only by bind; reading it earlier, as most members here do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var story: Story
    var fullConfig: Story? = null

    /**
     * Copied to every layered image view in bind; only EDIT leaves the overlays enabled.
     */
    @JvmField
    var previewMode = PreviewMode.EDIT
    /**
     * Handed to the layered image views as their videoMode.
     */
    var exportMode = ExportMode.BY_FRAME

    /**
     * Null until the first bind, which replaces it on every bind; while null, applyStickers and
     * initOverlays do nothing and createTextLayout adds texts straight to this view.
     */
    @JvmField
    var overlaysLayout: OverlaysLayout? = null
    /**
     * Runs after onReady once every layered image has loaded; it does not run when a load fails.
     */
    var loaderListener: (() -> Unit)? = null

    /** The width the scene is designed for, which it is scaled from; null keeps the laid out size. */
    var desiredWidth: Int? = null

    /** The scene's own texts and the texts the user added, each with its reveal. */
    val textEntries: MutableList<Pair<RotatableTextLayout, RevealAnimation>> = mutableListOf()
    var extraAnimations: List<Pair<String, RevealAnimation>> = emptyList()
    /**
     * Seeded from the story's global props on bind and overwritten by the animDuration setter;
     * null makes animDuration fall back to storyDuration.
     */
    private var animationDurationOfProps: Long? = null
    private var callbacks: TextEditorCallbacks? = null
    /**
     * Set from outside through setHasSelection; onTouchEvent reads it to take the taps that clear
     * the selection.
     */
    private var hasSelection = false
    /**
     * Kept for the life of this view and passed to every story.createAnimation call, so repeated
     * builds share it.
     */
    private val playerCache = PlayerCache()
    /**
     * Reused by cacheBitmapOf for as long as its size matches the view.
     */
    private var cacheBitmap: Bitmap? = null
    /** Each view's alpha, rotation, scale and translation at rest, as the scene's first animation read them. */
    private var restStates: Map<View, FloatArray>? = null

    // the editor card's light grey, so that the preview and the video show the scene as the editor does
    init { setBackgroundResource(R.color.bg_default) }

    /**
     * findViewWithTag compares tags with equals and checks this view, then its descendants, the
     * overlays included, returning the first match.
     */
    override fun findView(tag: String): View? = findViewWithTag(tag)

    /**
     * Probes tag1 up to the tag with number count and drops missing numbers: with only TEXT1 and
     * TEXT3 in the layout, findViews(20, "TEXT") returns those two in that order.
     */
    override fun findViews(count: Int, tag: String): List<View> = (1..count).mapNotNull { findView("$tag$it") }

    fun findViewByTag(tag: String): View? = findView(tag)

    /**
     * Binds [story], whose layout is already inflated into this view, in [previewMode]; [onReady]
     * runs once the photos are in.
     */
    @JvmOverloads
    fun bind(
        story: Story,
        fullConfig: Story?,
        previewMode: PreviewMode,
        exportMode: ExportMode,
        touchListener: OnTouchListener? = null,
        callbacks: TextEditorCallbacks? = null,
        onReady: (() -> Unit)? = null
    ) {
        // The fields are set first because createTextLayout and the overlays subscription below
        // read story and callbacks.
        this.story = story
        this.fullConfig = fullConfig
        this.previewMode = previewMode
        this.exportMode = exportMode
        this.callbacks = callbacks
        setOnTouchListener(touchListener)
        // Emptied so that a rebind keeps no texts from the previous story; restStates is cleared
        // so that the next createAnimation2 takes a fresh snapshot.
        textEntries.clear()
        restStates = null
        extraAnimations = story.extraAnimations
        animationDurationOfProps = story.globalProps?.animationDuration
        // A new overlays layer is added on every bind as the last child, so it draws over the
        // scene views.
        overlaysLayout = OverlaysLayout(context, null).also { overlays ->
            overlays.isEnabled = previewMode == PreviewMode.EDIT
            // the editor binds its image pickers to a chosen image slot
            overlays.selections.subscribe { (element, _) -> (element.view as? LayeredAnimatedImageView)?.let { callbacks?.onImageSelected(it) } }
            addView(overlays, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Only colours present in the props are applied; a null one leaves the layout's own
        // colour.
        story.globalProps?.let { props ->
            props.bgColor?.let { backColor = it }
            props.bgColor2?.let { back2Color = it }
            props.frameColor?.let { frameColor = it }
        }
        // the scene's own texts, each with its template's reveal
        val ownTexts = sceneTexts()
        // Each own text takes the per-tag full-time reveal when the story is a
        // StoryAnimationSource and has one for its tag, else the story's text reveal.
        textEntries += ownTexts.map { it to ((story as? StoryAnimationSource)?.tagFullTimeAnimations?.get(it.tag.toString()) ?: story.textAnimation) }
        story.texts.forEach { (params, reveal) ->
            // a scene's own text takes the params saved under its tag; any other text is a new one
            val layout = ownTexts.find { it.tag == params.tag } ?: createTextLayout()
            // listed with its template's or the story's text reveal: it takes its own
            textEntries[textEntries.indexOfFirst { it.first === layout }] = layout to reveal
            // on the main looper, not View.post: an export's scene is never attached, where a View's posts never run
            Handler(Looper.getMainLooper()).post(TextLayoutUpdater(params, layout, this, false))
        }
        // Set before the loads below are created.
        layeredImageViews.forEach {
            it.previewMode = previewMode
            it.videoMode = exportMode
        }
        // laid out now, so that the images load at their size also off screen, where no window lays views out
        if (width > 0) MeasureLayoutRunnable(this).run()
        // One Completable per layered view, fed the images saved under its tag, or an empty list
        // when the story has none for that tag.
        val loads = layeredImageViews.map { view ->
            Completable.create(ImageLoadingCallback(view, this, story.layeredImages[view.tag.toString()].orEmpty()))
        }
        // merge completes once every load has completed, and at once when there are no layered
        // views. The first failing load ends it with an error that is only printed, and the
        // stickers, onReady and loaderListener are then skipped.
        Completable.merge(loads).subscribe({
            // Stickers go in only after the photos, and before onReady and loaderListener are
            // told.
            applyStickers()
            onReady?.invoke()
            loaderListener?.invoke()
        }, { it.printStackTrace() })
    }

    /** A text layout over the scene; [addToHost] makes it an element of the overlays. */
    @JvmOverloads
    fun createTextLayout(addToHost: Boolean = true): RotatableTextLayout {
        val overlays = overlaysLayout
        // Inflated against the overlays, or this view, for its layout params, but not attached
        // yet.
        val layout = LayoutInflater.from(context).inflate(R.layout.overlay_text, overlays ?: this, false) as RotatableTextLayout
        if (addToHost) {
            // Goes into the overlays as an element with no sticker or image when they exist, else
            // straight into this view.
            overlays?.addOverlay(layout, null, null) ?: addView(layout)
            // Starts with the story's text reveal; bind swaps in the saved reveal for a restored
            // text.
            textEntries.add(layout to story.textAnimation)
            callbacks?.onTextLayoutCreated(layout)
        }
        return layout
    }

    /** The story's stickers go into the overlays, and the scene's stickers the user deleted hide. */
    fun applyStickers() {
        val overlays = overlaysLayout ?: return
        RefreshOverlaysAction(this, story).invoke()
        // INVISIBLE hides a deleted scene sticker but keeps its space, so the other views do not
        // move.
        overlays.deletedTags.forEach { findView(it)?.visibility = INVISIBLE }
    }

    /**
     * Probes OVERLAY_IMG1 to OVERLAY_IMG20 and keeps only CustomImageView ones; predefinedLottieOf
     * does the same with OVERLAY_ANIM.
     */
    fun predefinedImagesOf(): List<CustomImageView> = findViews(SLOT_RANGE.last, "OVERLAY_IMG").filterIsInstance<CustomImageView>()

    fun predefinedLottieOf(): List<CustomImageView> = findViews(SLOT_RANGE.last, "OVERLAY_ANIM").filterIsInstance<CustomImageView>()

    /** The scene's own texts, TEXT1... */
    fun sceneTexts(): List<RotatableTextLayout> = findViews(SLOT_RANGE.last, "TEXT").filterIsInstance<RotatableTextLayout>()

    /** The scene's own stickers, image slots and texts become elements the user can select. */
    fun initOverlays() {
        val overlays = overlaysLayout ?: return
        (predefinedImagesOf() + predefinedLottieOf()).forEach { view ->
            val tag = view.tag.toString()
            // Views already registered are skipped, so calling initOverlays again adds no
            // duplicates.
            if (tag in overlays.elementsByTag) return@forEach
            // A saved sticker for this tag also moves the view to its saved place. Without one, a
            // new sticker takes the tag as its id and the scene's current width and height as its
            // initial size.
            val sticker = story.stickers.orEmpty().find { it.predefinedTag == tag }?.also { OverlaysLayout.place(view, it) } ?: StorySticker(id = tag, image = ResourceImage(0, tag), predefinedTag = tag, initWidth = width, initHeight = height)
            overlays.addOverlay(view, sticker, sticker.image)
        }
        (layeredImageViews + sceneTexts()).filter { it.tag.toString() !in overlays.elementsByTag }.forEach { overlays.addOverlay(it, null, null) }
    }

    fun frameViews(): List<View> = findViews(SLOT_RANGE.last, "FRAME")

    fun contrastViews(): List<View> = findViews(SLOT_RANGE.last, "ACCENT_BG")

    /** The colour of the view tagged BACK. */
    var backColor: Int?
        get() = (findView("BACK")?.background as? ColorDrawable)?.color
        set(value) {
            // A null value, or a layout without BACK, changes nothing.
            value?.let { findView("BACK")?.setBackgroundColor(it) }
        }

    /** The colour of the accent backgrounds, ACCENT_BG1... */
    var back2Color: Int?
        get() = (contrastViews().firstOrNull()?.background as? ColorDrawable)?.color
        set(value) {
            // Every accent view gets the colour, while the getter reads only the first one.
            value?.let { color -> contrastViews().forEach { it.setBackgroundColor(color) } }
        }

    /** The tint of the frames, FRAME1... */
    var frameColor: Int? = null
        set(value) {
            // The getter returns this stored value, not the views' tint, so it keeps a colour even
            // when the layout has no frames.
            field = value
            // mutate keeps the tint off other drawables that share the same state.
            value?.let { color -> frameViews().forEach { it.background?.mutate()?.setTint(color) } }
        }

    fun setHasSelection(value: Boolean) {
        hasSelection = value
    }

    /** A tap beside every element while one is selected resets the selection. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Because the return below claims ACTION_DOWN while a selection exists, this view receives
        // the matching ACTION_UP and consumes it to reset the selection.
        if (event.actionMasked == MotionEvent.ACTION_UP && hasSelection) {
            callbacks?.onResetSelection()
            return true
        }
        return super.onTouchEvent(event) || hasSelection
    }

    val images: List<StoryImage>
        get() = layeredImageViews.flatMap { it.images }

    /**
     * When two layered views share a tag, only the later one's images are kept.
     */
    val layeredImages: Map<String, List<StoryImage>>
        get() = layeredImageViews.associate { it.tag.toString() to it.images.toList() }

    /**
     * The scene's own texts and the texts over the scene now (copies included), a deleted one marked
     * so, each with its reveal.
     */
    val texts: List<Pair<app.animation4.TextParams, RevealAnimation>>
        get() = (sceneTexts() + overlaysLayout?.let { o -> (0 until o.childCount).map { o.getChildAt(it) } }.orEmpty().filterIsInstance<RotatableTextLayout>())
            .map { layout -> layout.toTextParams(true) to (textEntries.find { it.first === layout }?.second ?: story.textAnimation) }

    /**
     * Built from what the views show now, except frameColor, which is the last value set.
     */
    val globalProps: GlobalProps
        get() = GlobalProps(frameColor, backColor, back2Color, animDuration)

    val defaultAnimationDuration: Long
        get() = (story as? StoryAnimationSource)?.defaultAnimationDuration ?: DEFAULT_ANIMATION_DURATION

    /** How long the story lasts: its own duration, else its default one. */
    val storyDuration: Long
        get() = story.duration ?: defaultAnimationDuration

    /** The scene's duration, as the editor's duration bar sets it. */
    var animDuration: Long
        get() = animationDurationOfProps ?: storyDuration
        set(value) { animationDurationOfProps = value }

    /**
     * The scene's whole animation for [duration]: the story's reveals and layered images with the
     * stickers' animations and the texts' reveals; null takes the story's duration.
     */
    fun createAnimation(duration: Long?): AnimationController = createAnimation2(duration ?: storyDuration)

    /**
     * restStates is filled only on the first build after bind, so later builds read resting values
     * rather than values a seek left mid-reveal. Texts the user deleted get no reveal, and text
     * reveals are added only when the story is a StoryAnimationSource.
     */
    fun createAnimation2(duration: Long): AnimationController {
        if (restStates == null) restStates = viewsOf(this).associateWith { floatArrayOf(it.alpha, it.rotation, it.scaleX, it.scaleY, it.translationX, it.translationY) }
        return createTimeline(
            "SCENE",
            duration,
            animations = listOf(story.createAnimation(duration, this, false, playerCache)) + story.createOverlayAnimations(this) +
                (story as? StoryAnimationSource)?.let { source -> textEntries.filterNot { it.first.textView.deleted }.map { (layout, reveal) -> reveal.toAnimation(layout, source.revealAnimationParams) } }.orEmpty(),
            extras = emptyList()
        )
    }

    /**
     * Depth first, each parent before its children, through every nested ViewGroup, the overlays
     * included.
     */
    private fun viewsOf(group: ViewGroup): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap { listOf(it) + ((it as? ViewGroup)?.let(::viewsOf) ?: emptyList()) }

    /** Puts the views back at rest, which a seek leaves mid-reveal, so that an animation built again reads their resting values. */
    fun restoreRestStates() {
        // The indexes follow the order the snapshot wrote; before the first build there is nothing
        // to restore.
        restStates?.forEach { (view, state) ->
            view.alpha = state[0]
            view.rotation = state[1]
            view.scaleX = state[2]
            view.scaleY = state[3]
            view.translationX = state[4]
            view.translationY = state[5]
        }
    }

    /** New timings of the tagged views, the stickers and the texts, from the timeline. */
    fun updateAnimations(configs: List<TagAnimationConfig>) {
        // Tagged views first, then the overlay elements, then the texts' reveals.
        story.updateAnimationTagTimelineConfig(this, configs)
        story.updateOverlayAnimationConfigs(this, overlaysLayout?.elements.orEmpty(), configs)
        configs.filterIsInstance<TextAnimationConfig>().forEach { config ->
            val index = textEntries.indexOfFirst { it.first.tag?.toString() == config.tag }
            // Only the first text with that tag changes, and a config whose tag matches no text is
            // ignored; the new reveal is used from the next createAnimation2 on.
            if (index >= 0) textEntries[index] = textEntries[index].first to config.anim
        }
    }

    /** New configs of the layered images, each replacing the one bound to the same view. */
    fun updateLayers(layers: List<BaseAnimatonConfig>) {
        // Without a full config nothing changes.
        val full = story.fullAnimationConfig ?: return
        // Matched by bindInfo: the first layer with an equal bindInfo wins, and a layer that
        // matches no config is dropped.
        story.fullAnimationConfig = full.copy(configs = full.configs.map { config -> layers.find { it.bindInfo == config.bindInfo } ?: config })
    }

    /** Scales the scene so that a design of [desiredWidth] x [desiredHeight] fills [width] x [height]. */
    fun applyScale(width: Int, height: Int, desiredWidth: Int, desiredHeight: Int) {
        // The pivot sits at the top left, so the scaled scene stays anchored there instead of
        // shrinking toward its centre.
        pivotX = 0f
        pivotY = 0f
        // Example: a 1080 x 1920 design shown in a 540 x 960 area gives scales of 0.5 and 0.5.
        scaleX = width.toFloat() / desiredWidth
        scaleY = height.toFloat() / desiredHeight
        // The view is laid out at the design size and only drawn scaled; its layout params must
        // already be set.
        layoutParams = layoutParams.also {
            it.width = desiredWidth
            it.height = desiredHeight
        }
    }

    /** The scene drawn into a new bitmap of its size. */
    fun renderBitmap(): Bitmap = SceneBitmapFactory(this).invoke().also { draw(Canvas(it)) }

    /** The bitmap the scene is cached in, made again when its size changed. */
    fun cacheBitmapOf(): Bitmap = cacheBitmap?.takeIf { it.width == width && it.height == height }
        ?: SceneBitmapFactory(this).invoke().also { cacheBitmap = it }

    /** The scene drawn into its cache bitmap. */
    fun getCacheBitmap(): Bitmap = cacheBitmapOf().also {
        // Cleared first, so pixels of the previous frame do not remain where the scene is
        // transparent.
        it.eraseColor(Color.TRANSPARENT)
        draw(SceneCanvasFactory(this).invoke())
    }
}
