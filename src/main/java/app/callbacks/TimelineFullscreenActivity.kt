/*
 * Shows the chosen scene of a story fullscreen above a timeline chart, lets the user retime its
 * animations on the chart, and returns the edited story when back is pressed. onCreate reads the
 * story, story index and audio from the intent, sets up the scene host and color swatches, and
 * picks selectedConfig. buildTimelineItems reads selectedConfig, so it needs that to be set; it
 * turns the scene's animation configs into chart items and wires the chart's listeners to
 * chartController, whose events come back through onTimelineEvent. Chart edits go through
 * applyTimelineChanges into selectedConfig and the scene, then playback is rebuilt and re-seeked
 * through the shared timelineController and lastPosition.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.animation3.TagAnimationConfig
import app.animation3.TextAnimationConfig
import app.alvofen.AnimationSelector
import app.callbacks2.ColorPickerAdapter
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import app.callbacks2.SizeProvider
import app.callbacks2.TransformableView
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.obnotra.storymaker.FullTimelineFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtOverlayAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtTime
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.DoNothingImage
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.MultiSceneView
import com.obnotra.storymaker.ui.OverlaysLayout
import com.obnotra.storymaker.ui.SceneView
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import app.animation.AnimationPresets
import app.animation.showInitRevealDialog
import app.preview.showCrossfadeDialog
import app.animation.ExportRepository
import app.animation.AnimationPresets2
import configmerge.withImages
import configmerge.withItem
import app.helpers.StoryHelper
import app.guide.GuideDecoration
import app.animation2.AnimationHelper
import app.animation2.adjustAnimationTiming
import app.animation2.AppUtils
import app.animation2.showAlvoFenDialog
import app.callbacks2.ErrorLogger
import timeline.interaction.ItemCheckHandler
import timeline.interaction.ItemMoveHandler
import timeline.interaction.ItemReleaseHandler
import timeline.interaction.ItemSelectHandler
import timeline.interaction.MaxValueHandler
import timeline.interaction.PickCrossfadeTimelineInteractionEvent
import timeline.interaction.PickHideTimelineInteractionEvent
import timeline.interaction.PickInitRevealTimelineInteractionEvent
import timeline.interaction.PickRevealTimelineInteractionEvent
import timeline.interaction.SeekHandler
import timeline.interaction.SeekTimeTimelineInteractionEvent
import timeline.interaction.SelectTimelineInteractionEvent
import timeline.interaction.SnapStepFinder
import timeline.interaction.TimeLabelFormatter
import timeline.interaction.TimelineAnimationDelegate
import timeline.interaction.TimelineController
import timeline.interaction.TimelineInteractionEvent
import timeline.interaction.TimelineKeyframeDelegate
import timeline.interaction.UpdateTimelineInteractionEvent as UpdateTimelineEvent
import app.media.MediaHelper
import app.swipe.ExtraAnimPayload
import app.swipe.ImagesTimelineData
import app.swipe.ItemAnimationPayload
import app.reveal.AnimationBuilder
import app.reveal.AnimationController
import app.reveal.CrossoverAnimation
import app.reveal.ElementMode
import app.reveal.PromptController
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import storymodel.AnimationCategory
import app.animation4.Story
import app.animation4.StoryAnimationSource
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineGranularity
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineColors
import ui.util.makeVisible
import ui.util.setVisibleOrGone
import kotlin.math.min

/**
 * Abstract, but onCreate casts this to FullTimelineFullscreenActivity, so a concrete subclass must
 * be that type. It implements SizeProvider by reporting the exportRoot's measured size, and
 * ColorPickerDialogListener to receive the swatch colors chosen in showColorPicker.
 */
abstract class TimelineFullscreenActivity: BaseActivity(), SizeProvider, ColorPickerDialogListener {
    companion object {
        /**
         * Held in the companion, so it outlives the activity instance; onBackPressed stores the
         * chart's items here just before finishing.
         */
        var lastState: TimelineState? = null
    }

    data class TimelineState(
        val items: List<TimeLineItem>
    )

    val itemBuilder = MediaHelper()

    /**
     * These lazies read the intent on first access and cache the result, including a null from a
     * failed cast.
     */
    val fullConfigLazy = lazy { intent.getSerializableExtra("DEFAULT_FULL_CONFIG") as? FullAnimationConfig }
    val storyNumberLazy = lazy { intent.getIntExtra("STORY_NUMBER", 0) }
    val storyLazy = lazy { (intent.getSerializableExtra("CONFIG") as AntiguaStoryV2) }
    /**
     * Keeps only the story at the requested index, so the scene host sees one scene. For example,
     * index 2 of three stories gives a list holding the third; index 5 gives an empty list.
     */
    val storyWithSelectionLazy = lazy {
        val selected = storyLazy.value.subsequentStories.getOrNull(storyNumberLazy.value)
        storyLazy.value.copy(subsequentStories = listOfNotNull(selected))
    }

    /**
     * audioUri is only assigned in onCreate, so reading this before then caches null for the life
     * of the activity.
     */
    val audioPlayerLazy = lazy { audioUri?.let { MediaPlayer.create(this@TimelineFullscreenActivity, it) } }
    val stopPlaybackAction: () -> Unit = { getPlayer()!!.isShowing() }
    /**
     * Created on the first getPlayer() call, which onCreate makes early, and reused by every later
     * call.
     */
    val promptLazy = lazy { AppGlobals.billingDelegateProvider.launch(this, stopPlaybackAction) }

    var audioStartPos = 0
    /**
     * A value of -1 means nothing has been seeked yet, so the first seekTo always seeks, even to
     * 0.
     */
    var lastPosition = -1L

    /**
     * Dialog ids for the swatch pickers run 1 to 6; the chart id is kept apart from them. The id a
     * picker is opened with comes back as colorId in onColorSelected.
     */
    val crossColorCode = 1
    val frameColorCode = crossColorCode + 1
    val stickerColorCode = frameColorCode + 1
    val textColorCode = stickerColorCode + 1
    val timeColorCode = textColorCode + 1
    val timeTextColorCode = timeColorCode + 1
    val chartColorCode = 10023

    var audioUri: Uri? = null
    lateinit var selectedConfig: Story
    var subsequentStories: List<Story> = listOf()
    var crossoverAnims: List<CrossoverAnimation>? = null

    /**
     * Every event raised by the chart's listeners through chartController ends up in
     * onTimelineEvent; the Boolean result says whether it was handled.
     */
    val timelineEventHandler: (TimelineInteractionEvent) -> Boolean = ::onTimelineEvent
    val chartController = TimelineController(timelineEventHandler)

    /**
     * Measured sizes are 0 until the exportRoot has been through a layout pass.
     */
    override fun getSize() = Pair(
        findViewById<RelativeLayout>(R.id.exportRoot).measuredWidth,
        findViewById<RelativeLayout>(R.id.exportRoot).measuredHeight
    )

    override fun onDialogDismissed(id: Int) {
    }

    /**
     * Writes into the global TimelineColors config, so the choice applies to every later read, not
     * just to this screen.
     */
    override fun onColorSelected(colorId: Int, color: Int) {
        when (colorId) {
            crossColorCode -> TimelineColors.colorConfig.crossColor = color
            frameColorCode -> TimelineColors.colorConfig.frameColor = color
            stickerColorCode -> TimelineColors.colorConfig.stickerColor = color
            textColorCode -> TimelineColors.colorConfig.textColor = color
            timeColorCode -> TimelineColors.colorConfig.timeColor = color
            timeTextColorCode -> TimelineColors.colorConfig.timeTextColor = color
            chartColorCode -> TimelineColors.colorConfig.chartColor = color
        }
        // Any swatch color change relaunches the activity with the same intent, so onCreate
        // repaints the swatches and chart from the new config. A chart color change skips the
        // relaunch.
        if (colorId != chartColorCode) {
            startActivity(intent)
            finish()
        }
    }

    fun getStoryNumber() = storyNumberLazy.value

    /**
     * Doesn't call super, so the result and lastState are always set before finish(). The result
     * carries the whole story with the edited scene spliced in.
     */
    override fun onBackPressed() {
        val v = buildResultStory()
        val data = Intent()
        data.putExtra("RESULT", v)
        setResult(Activity.RESULT_OK, data)
        lastState = TimelineState(findViewById<TimeLinesView>(R.id.chart).items)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_timeline_fullscreen)
        // This will display the '<-' (back) button on the Toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.hide()
        // This first getPlayer() call creates the prompt controller through promptLazy.
        getPlayer()?.start()
        findViewById<EditText>(R.id.dummyEditText).requestFocus()
        findViewById<View>(R.id.click_protection).setBackgroundColor(Color.WHITE)
        // Returning true consumes long presses on the protection overlay.
        findViewById<View>(R.id.click_protection).setOnLongClickListener { true }
        // This cast throws if the activity is not a FullTimelineFullscreenActivity.
        val activity = this as FullTimelineFullscreenActivity
        activity.reloadTimeline(this)
        System.gc()

        findViewById<FloatingActionButton>(R.id.fab_cancel).setOnClickListener { onBackPressed() }
        findViewById<FloatingActionButton>(R.id.fab_preview).setOnClickListener { resetTimelinePlayback() }

        // The same CONFIG extra is read here as a Story. If that cast fails, subsequentStories
        // stays empty and the activity finishes further down.
        if (intent.hasExtra("CONFIG")) {
            (intent.getSerializableExtra("CONFIG") as? Story)?.let { config ->
                subsequentStories = config.subsequentStories
                crossoverAnims = config.storiesCrossoverAnims
            }
        }
        // The host is sized to the story's initial size only when both dimensions are present;
        // return@apply leaves just this block, not onCreate.
        getStory().apply {
            val width = initWidth
            val height = initHeight
            if (width == null || height == null) return@apply
            val lp = FrameLayout.LayoutParams(width, height)
            findViewById<MultiSceneView>(R.id.multiHost).layoutParams = lp
            findViewById<MultiSceneView>(R.id.multiHost).requestLayout()
        }

        // The audio offset defaults to 0 when the extra is missing.
        audioUri = intent.getParcelableExtra("AUDIOFILE")
        audioStartPos = intent.getIntExtra("AUDIOFILE_START_POS", 0)
        // The scenes take the host's size set above (the story's initial size), not the export
        // size of the encoder parameters; without one they fill the host.
        findViewById<MultiSceneView>(R.id.multiHost).also { sceneView ->
            sceneView.setUp(getStory(), PreviewMode.FULL_PREVIEW, ExportMode.RETRIEVER,
                itemBuilder.getSafeMemory(this@TimelineFullscreenActivity, activity.getMemorySource()),
                DelayedAction(this@TimelineFullscreenActivity),
                ErrorLogger,
                this@TimelineFullscreenActivity,
                getStory().initWidth ?: 0, getStory().initHeight ?: 0)
            sceneView.refresh()
        }

        // Posts to the main thread's looper and runs the delayed action 100 ms later, after the
        // scene host has been set up above.
        Handler().postDelayed(DelayedActionRunnable(this@TimelineFullscreenActivity, 0), 100)

        // Each swatch shows the current color; tapping it opens the picker with that swatch's id
        // and color.
        findViewById<View>(R.id.colCross).setBackgroundColor(TimelineColors.colorConfig.crossColor)
        findViewById<View>(R.id.colFrame).setBackgroundColor(TimelineColors.colorConfig.frameColor)
        findViewById<View>(R.id.colSticker).setBackgroundColor(TimelineColors.colorConfig.stickerColor)
        findViewById<View>(R.id.colText).setBackgroundColor(TimelineColors.colorConfig.textColor)
        findViewById<View>(R.id.colTime).setBackgroundColor(TimelineColors.colorConfig.timeColor)
        findViewById<View>(R.id.colTimeText).setBackgroundColor(TimelineColors.colorConfig.timeTextColor)
        findViewById<View>(R.id.colCross).setOnClickListener { showColorPicker(crossColorCode, TimelineColors.colorConfig.crossColor) }
        findViewById<View>(R.id.colFrame).setOnClickListener { showColorPicker(frameColorCode, TimelineColors.colorConfig.frameColor) }
        findViewById<View>(R.id.colSticker).setOnClickListener { showColorPicker(stickerColorCode, TimelineColors.colorConfig.stickerColor) }
        findViewById<View>(R.id.colText).setOnClickListener { showColorPicker(textColorCode, TimelineColors.colorConfig.textColor) }
        findViewById<View>(R.id.colTime).setOnClickListener { showColorPicker(timeColorCode, TimelineColors.colorConfig.timeColor) }
        findViewById<View>(R.id.colTimeText).setOnClickListener { showColorPicker(timeTextColorCode, TimelineColors.colorConfig.timeTextColor) }

        //take the selected story or the first one
        (subsequentStories.getOrNull(getStoryNumber()) ?: subsequentStories.getOrNull(0))?.let { selectedConfig = it } ?: run {
            // finish() doesn't end onCreate, so the listener below is still set, while
            // selectedConfig stays unset in this case.
            activity.logError(Exception("No story was found"), "Load config")
            finish()
        }

        // A tap on the pro-mode banner is forwarded as a click on the protection overlay.
        findViewById<RelativeLayout>(R.id.proModeView).setOnClickListener {
            findViewById<View>(R.id.click_protection).performClick()
        }
    }

    override fun onDestroy() {
        // If the prompt wasn't created yet, getPlayer() creates it here just to dismiss it.
        getPlayer()?.dismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun getPlayer(): PromptController? = promptLazy.value
    /**
     * Always the first scene of the host, which is the single selected story set up in onCreate.
     */
    fun getSceneView(): SceneView = findViewById<MultiSceneView>(R.id.multiHost).sceneAt(0)
    fun getFullConfig(): FullAnimationConfig? = fullConfigLazy.value
    fun getStory(): AntiguaStoryV2 = storyWithSelectionLazy.value
    fun getOverlays(): OverlaysLayout? = getSceneView().overlaysLayout
    /**
     * The result is the intent's full story with only the entry at the story number replaced. For
     * example, with [A, B, C] and number 1, it returns [A, edited, C]. If the number is out of
     * range, no entry is replaced.
     */
    fun buildResultStory(): AntiguaStoryV2 {
        // edited is the same object as selectedConfig, so the fields set here and the fromView
        // call below both change selectedConfig itself.
        val edited = selectedConfig
        edited.images = getSceneView().images
        edited.layeredImages = getSceneView().layeredImages
        edited.texts = getSceneView().texts
        edited.stickers = getOverlays()?.elements ?: listOf()
        edited.deletedStickerTags = getOverlays()?.deletedTags ?: listOf()
        edited.extraAnimations = getSceneView().extraAnimations
        edited.globalProps = getSceneView().globalProps
        selectedConfig.fromView(getSceneView())


        val v = storyLazy.value
        return v.copy(subsequentStories = (storyLazy.value.subsequentStories.mapIndexed { index, story -> if (index == storyNumberLazy.value) edited else story }))

    }

    /**
     * Collects three groups of chart items: image configs from fullAnimationConfig, one item per
     * tag for text, overlay and tag animations, and the extras. It then sizes and styles the chart
     * and attaches its listeners.
     */
    fun buildTimelineItems() {
        val view = getSceneView()
        // The configured duration wins; the scene's own duration is used only when it is missing.
        val fullTime = selectedConfig.duration ?: view.storyDuration
        val animationTagConfigs = view.story.createAnimationTagTimelineConfig(fullTime, view)

        // Deleted texts get no timeline entry.
        val textConfigs = view.textEntries
            .filter { !it.first.textView.deleted }
            .map {
                TextAnimationConfig(it.first.tag.toString(), it.first.animationName, it.second, setOf(ElementMode.TEXT))
            }

        // "limg" tags are left out of the overlay configs
        val overlayTagConfigs = view.story.createOverlayAnimationConfigs(view, view.overlaysLayout?.elements ?: listOf())
            .filterNot { it.tag.startsWith("limg") }
            .filterNot { a -> textConfigs.any { it.tag == a.tag } }

        val checkedOverlayTagConfigs = overlayTagConfigs.map {
            val isPlaceholder = it.sticker.image is DoNothingImage
            it
        }

        val configs = textConfigs + overlayTagConfigs
        // Between the three sources, a text config hides an overlay config with the same tag, and
        // an overlay config hides an animation tag config with that tag. Each tag therefore gets
        // one item.
        val filteredAnimationTagConfigs = animationTagConfigs.filterNot { a -> overlayTagConfigs.any { it.tag == a.tag } }

        val baseConfigs = configs + filteredAnimationTagConfigs

        // Each item starts at the animation delay and carries three marks. The gray one is where
        // the reveal ends. The first green one is where the end animation starts: delay + visible
        // − endAnim.now(). The last green one is the end time. For example, delay 500, visible
        // 3000 and now() 400 give 3100 and 3500. Without a visible duration, both green marks fall
        // at the full duration.
        val customAnimationTimeLineItems = baseConfigs.map {
            // This fallback is 10 000 ms, unlike fullTime above, which falls back to the scene's
            // duration.
            val fullDuration = selectedConfig.duration ?: 10_000
            val anim = it.anim

            // When the end animation isn't a RevealAnimation, the last mark's payload uses the
            // alpha-out reveal.
            val end = (anim.endAnimation as? RevealAnimation) ?: TransitionKind.ALPHA_OUT.reveal

            val endDuration = anim.visibleDuration?.plus(anim.animationDelay)

            val endTime = endDuration ?: fullDuration

            TimeLineItem("",
                anim.animationDelay.toFloat(),
                listOf(
                    FractionItem(AnimationBuilder.revealEndTime(anim), Color.GRAY, ItemAnimationPayload(1, anim)),
                    FractionItem(anim.visibleDuration?.let { visible -> anim.endAnimation?.let { endAnim -> anim.animationDelay + visible - endAnim.now() } }?.toFloat()
                        ?: fullDuration.toFloat(), Color.GREEN, it),
                    FractionItem(endTime.toFloat(), Color.GREEN, ItemAnimationPayload(2, end)),
                ), BindingInfo.Tag(it.tag), it.animationFeatures, it)

        }

        //init
        selectedConfig.fullAnimationConfig = (selectedConfig as StoryAnimationSource).getFullAnimConfig(getSceneView())

        // Set when any image config isn't free; this decides the pro-mode banner at the end.
        var showProMode = false
        //BIND IMAGE TIMELINE ITEMS!!!!!!!!!!!
        val imageTimelineItems = selectedConfig.fullAnimationConfig?.configs?.mapNotNull {  item ->
            val viewTag = (item.bindInfo as? BindingInfo.Tag)?.viewTag ?: ""
            val view = getSceneView().findView(viewTag)
            val frames = (view as? LayeredAnimatedImageView)?.images
            // The check runs before the frames filter, so a config dropped for having no frames
            // can still turn on the banner.
            if (!ExportRepository.isFreeConfig(item, getFullConfig())) showProMode = true
            // Only tags that resolve to a layered image view with at least one frame become image
            // items.
            if (frames != null && frames.isNotEmpty()) {
                item.withImages( ImagesTimelineData(frames))
             } else null
        }

        // Extras map by parameter type: a time gives a bare item at that time, a reveal spans its
        // delay to its reveal end, and an animation spans delay to delay + duration (200 and 800
        // give 200 to 1000). Overlay animations get no item. The reveal and animation cases cast
        // the binding info to a tag.
        val otherImageTimelineItems = selectedConfig.fullAnimationConfig?.extras?.mapNotNull {
            when(val par = it.parameter) {
                is ExtTime -> {
                    TimeLineItem("",par.time.toFloat(), listOf(), BindingInfo.Tag(it.tag), it.animationFeatures, it)
                }
                 is ExtReveal -> {
                    val reveal = (it.parameter as ExtReveal)
                     val label = AppGlobals.tagStringProvider.resolve((it.bindingInfo as BindingInfo.Tag).viewTag)
                     TimeLineItem("",reveal.reveal.animationDelay.toFloat(), listOf(
                         FractionItem(AnimationBuilder.revealEndTime(reveal.reveal), Color.GRAY, ExtraAnimPayload(it, label))
                     ), BindingInfo.Tag(it.tag), it.animationFeatures, it)
                }
                is ExtAnimation -> {
                    val animParameter = (it.parameter as ExtAnimation)
                    val label = AppGlobals.tagStringProvider.resolve((it.bindingInfo as BindingInfo.Tag).viewTag)
                    TimeLineItem("",animParameter.delay.toFloat(), listOf(FractionItem((animParameter.delay+animParameter.duration).toFloat(), Color.GRAY, ExtraAnimPayload(it, label) )
                    ), BindingInfo.Tag(it.tag), it.animationFeatures, it)
                }
                 is ExtOverlayAnimation -> null
             }

        } ?: listOf()

        //Draw timeline items to chart

        if (imageTimelineItems != null) {
            findViewById<TimeLinesView>(R.id.chart).tickGranularityProvider = { _, _ -> TimeLineGranularity(1000f, 5000.0f) }
            // Null when the config has no duration.
            findViewById<TimeLinesView>(R.id.chart).definedMaxValue = selectedConfig.duration?.toFloat()
            findViewById<TimeLinesView>(R.id.chart).items = imageTimelineItems + customAnimationTimeLineItems + otherImageTimelineItems
            // The chart height is the smaller of its full content height and 35% of the root's
            // height. For example, a 2000 px root allows 700 px, so a 450 px graph keeps 450.
            val maxHeight = findViewById<TimeLinesView>(R.id.chart).totalGraphHeight
            val height = findViewById<RelativeLayout>(R.id.root).height/100.0f*35
            //find optimal minimal timeline
            findViewById<TimeLinesView>(R.id.chart).apply {
                layoutParams = layoutParams.also { layout -> layout.height = min(maxHeight ,height).toInt() }
                makeVisible()
            }

            findViewById<TimeLinesView>(R.id.chart).apply {
                // 0 is a fully transparent color.
                timeTextBackColor = 0
                timeTextColor = (TimelineColors.colorConfig.timeTextColor)
                val bTextColor = (TimelineColors.colorConfig.timeColor)
                topBarColor = bTextColor
                bordertopBarColor = Color.WHITE
                tickNameResolver = (TimeLabelFormatter(chartController))
                // This replaces the fixed granularity set before the items were assigned.
                tickGranularityProvider = (SnapStepFinder(AnimationHelper.scaleFactor * 50.0f))

                // Every listener and drawer shares chartController, so drags, clicks and seeks on
                // the chart all become events in onTimelineEvent.
                pinDragListener = (ItemSelectHandler(this, chartController))
                barDragListener = (ItemMoveHandler(this, chartController))
                timeLineItemClickListener = (ItemCheckHandler(this, chartController))
                timeLineItemActivateListener  = (ItemReleaseHandler(chartController, this))
                maxValuePinDragListener =  MaxValueHandler(this, chartController)
                selectedTimePositionDragListener =  SeekHandler(this, chartController)
                posDrawer = (GuideDecoration(Color.RED))
                pinDrawer = (TimelineAnimationDelegate(chartController))
                barDrawer = (TimelineKeyframeDelegate(chartController))
            }
        }
        // Runs even when there are no image items, in which case showProMode is still false.
        updateProModeVisibility(showProMode)
    }

    fun updateProModeVisibility(showProMode: Boolean) {
        // While the prompt is showing, the banner stays hidden whatever showProMode says.
        if (getPlayer()?.isShowing() != true) {
            findViewById<RelativeLayout>(R.id.proModeView).setVisibleOrGone(showProMode)
        } else {
            findViewById<RelativeLayout>(R.id.proModeView).setVisibleOrGone(false)
        }
    }

    /**
     * Chart items are matched to configs and extras by binding info. A config with no matching
     * item, or whose withItem gives null, is dropped. An extra with no match is kept unchanged.
     */
    fun applyTimelineChanges() {
        val oldItemsConfigs = selectedConfig.fullAnimationConfig
        val newItems = findViewById<TimeLinesView>(R.id.chart).items

        var showProMode = false
        //apply timeline
        val newConfigs = oldItemsConfigs?.configs?.mapNotNull {
                (newItems.firstOrNull { a -> a.bindingInfo == it.bindInfo })?.let {a -> it.withItem(a)?.also { nconfig ->  if (!ExportRepository.isFreeConfig(nconfig, getFullConfig())) showProMode = true }
            } }
        val newExtras = oldItemsConfigs?.extras?.mapNotNull {
                (newItems.firstOrNull { a -> a.bindingInfo == it.bindingInfo })?.let {a -> it.adjustAnimationTiming(a) } ?: it
            }
        if (newConfigs != null) {
            // The config is only replaced when it had configs; otherwise its extras aren't written
            // back either.
            selectedConfig.fullAnimationConfig = selectedConfig.fullAnimationConfig?.copy(newConfigs, newExtras ?: listOf())
        }
        //to recreate items
        getSceneView().updateAnimations(newItems.mapNotNull { item -> (item.tag as? TagAnimationConfig)?.let { AnimationHelper.rebuildItemAnimation(it, item) } })
        updateProModeVisibility(showProMode)
        // The order matters: the scene animations are swapped first, then playback is recreated
        // from them and moved to the chart's selected time (0 if none).
        findViewById<MultiSceneView>(R.id.multiHost).selectScene(0)
        findViewById<MultiSceneView>(R.id.multiHost).sceneAnimations.clear()
        resetTimelinePlayback()
        seekTo(findViewById<TimeLinesView>(R.id.chart).selectedTimePos?.toLong() ?: 0)
        // The seek above has just set lastPosition to the selected time; it is kept there so the
        // next seek to an earlier time resets first.
        lastPosition = findViewById<TimeLinesView>(R.id.chart).selectedTimePos?.toLong() ?: 0
    }

    //recreates the animation controller and rewinds it to the start
    fun resetTimelinePlayback() {
        val view = findViewById<MultiSceneView>(R.id.multiHost)
        AnimationPresets2.resetStickerTransformDefault(view)
        val controller = findViewById<MultiSceneView>(R.id.multiHost).createAnimationController()
        timelineController = controller
        controller.reset()
        timelineController?.seek(0L, onComplete = {})
        // Matches the rewind, so a following seekTo measures from 0.
        lastPosition = 0L
    }

    /**
     * Returns true for every event kind it handles and false for any other, leaving that event to
     * the caller.
     */
    fun onTimelineEvent(s: TimelineInteractionEvent): Boolean {
        when (s) {
            is SelectTimelineInteractionEvent -> {
                // Only a tag binding can resolve to a view. A view that can't be transformed
                // clears the overlay selection instead.
                val view = (s.bindingInfo as? BindingInfo.Tag)?.viewTag?.let { findViewById<MultiSceneView>(R.id.multiHost).curTagResolver.findView(it) }
                val ol  = getOverlays()
                if (view !is TransformableView) {
                    ol?.selectElement(null, 0)
                } else {
                    ol?.selectView(view)
                }
            }
            is UpdateTimelineEvent -> applyTimelineChanges()
            is SeekTimeTimelineInteractionEvent -> seekTo(s.time.toLong())
            is PickRevealTimelineInteractionEvent -> {
                val anim = s.default
                val callback2 = ShareActionHandler(s, this)
                // Only transitions with no element mode, or with a mode among the item's features,
                // are offered.
                val probablySuitableEnterAnims = TransitionKind.values().filter { it.elementMode == null  || it.elementMode in s.animationFeatures}
                val v = AnimationSelector.wrap(probablySuitableEnterAnims)
                AppUtils.showAlvoFenDialog(this, anim, getSceneView().animDuration, getPlayer()!!, callback2, v)
            }
            is PickHideTimelineInteractionEvent -> {
                val a = s.default
                val callback2 = ExportActionHandler(s, this)
                // Hide picks offer every animation category, labelled by its title or else its
                // name.
                AppUtils.showAlvoFenDialog(this, a, getSceneView().animDuration, getPlayer()!!, callback2, AnimationCategory.values().map {
                    AnimationSelector(it.anim, it.title ?: it.name, it.paid)
                })

            }
            is PickCrossfadeTimelineInteractionEvent -> {
                val a = s.default
                val b1 = s.defaultInterpolation
                val w = CrossfadeChangeHandler(s, this)
                StoryHelper.showCrossfadeDialog(this, a, b1, getSceneView().animDuration, getPlayer()!!, w)
            }
            is PickInitRevealTimelineInteractionEvent -> {
                val a0 = s.default
                val w1 = InOutChangeHandler(s, this)
                showInitRevealDialog(this, a0, getSceneView().animDuration, getPlayer()!!, w1)
            }
            else -> return false
        }
        return true
    }

    /**
     * Null until resetTimelinePlayback first runs, and seekTo does nothing while it is null.
     */
    var timelineController: AnimationController? = null

    /**
     * Seeking backwards rebuilds and rewinds first. From 3000, a seek to 1000 resets to 0 and then
     * seeks 1000; a seek to 5000 seeks forward directly; a seek to 3000 does nothing. The seek
     * goes through this.timelineController because the reset swaps in a new controller, which the
     * local copy would miss.
     */
    fun seekTo(time: Long) {
        val timelineController = timelineController ?: return
        if (time < lastPosition) {
             resetTimelinePlayback()
         }
         if (time != lastPosition) {
            this.timelineController?.seek(time, true, onComplete = {})
         }
         lastPosition = time
    }

    /**
     * The color id becomes the dialog id, which the library passes back to onColorSelected.
     * Presets come from the cached array, and the alpha slider is off, so only opaque choices are
     * offered.
     */
    fun showColorPicker(colorId: Int, defaultColor: Int) {
        // The preset colors are loaded from resources once and then cached in AnimationPresets2 for
        // later calls.
        if (AnimationPresets2.predefinedColors == null) AnimationPresets2.predefinedColors = resources.getIntArray(R.array.predefined_colors) // load default
        val colors1 = AnimationPresets2.predefinedColors?.map { Pair(it, ColorPickerAdapter.ColorSourceType.PREDEFINED) } ?: listOf()
        ColorPickerDialog.newBuilder()
            .setDialogType(0)
            .setAllowPresets(true)
            .setDialogId(colorId)
            .setColor(defaultColor) //current color
            .setPresets(colors1.map{it.first}.toIntArray())
            .setShowAlphaSlider(false)
            .setAllowCustom(true)
            .setColorShape(1).show(this)
    }
}
