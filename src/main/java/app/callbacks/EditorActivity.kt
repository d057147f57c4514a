/*
 * Runs an abstract full-screen story editor. It loads one scene of a multi-scene story into a
 * SceneView inside cardRoot, and routes overlay selection, drag, corner-click and sticker-property
 * streams into bottom sheets, dialogs and color pickers. It then writes the edited scene back into
 * the story for saving, preview, timeline editing, export and instance state. fullConfig,
 * selectedConfig, storyNumber, curHost and subscriptions are shared by nearly every method, so
 * loadStory must run before anything reads them. onCreate takes the story from saved state or the
 * intent, gives every scene a uid, loads it, applies the aspect ratio (which loads again) and only
 * then starts billing.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import app.animation.AnimationPresets2
import app.animation2.AnimationHelper
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import app.reveal.PromptController
import app.reveal.DirectoryFileChooser.showFileChooser as chooseFile
import app.reveal.notifyMediaScanner
import ui.util.colorWithAlpha
import ui.util.getFirstChild
import ui.util.hideKeyboard
import ui.util.makeGone
import ui.util.makeInvisible
import ui.util.onIndicatorSeekChangedFloat as onSeekChanged
import ui.util.getParentView
import ui.util.setVisibleOrGone
import ui.util.show
import app.logging.Log2 as ErrorLog
import app.utils.asView
import app.picker.ImagePickerController
import app.properties.ImagePropertiesPage
import app.rx.applySchedulers
import app.rx.subscribeSafe
import app.rx.throttled
import app.callbacks2.ImagesPickerBinder
import app.properties.PropertyPagesHost
import app.properties.TextPropertiesPage
import app.callbacks2.ColorPickerAdapter.ColorSourceType as ColorEntry
import app.callbacks2.ExportMode as PlaybackMode
import app.callbacks2.PreviewMode as SceneMode
import app.callbacks2.TextEditorCallbacks
import app.animation4.StoryAnimationSource as AnimatedStory
import app.animation4.Story
import app.swipe.withDurations
import app.util.pickFiles

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.andremion.louvre.home.GalleryActivity
import com.obnotra.storymaker.FullEditFullscreenActivity
import android.app.Activity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.ColorsListView
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.EditableTextView
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.OverlaysLayout
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.obnotra.storymaker.ui.SceneView
import com.obnotra.storymaker.ui.UriImage
import com.obnotra.storymaker.ui.UriLottieImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaredrummler.android.colorpicker.ColorPickerDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable


import java.util.UUID
import com.google.android.material.tabs.TabLayout
import com.warkiz.widget.IndicatorSeekBar
import com.obnotra.storymaker.ui.ImagesPickerView
import com.obnotra.storymaker.ui.MiniStoriesListView
import com.obnotra.storymaker.ui.MusicPickerView
import com.obnotra.storymaker.ui.StickerPropsView
import com.obnotra.storymaker.ui.TextPropertiesView

/**
 * Each accessor calls findViewById on every read, so none of them works before setContentView in
 * onCreate.
 */
private val EditorActivity.btn_align: View get() = findViewById(R.id.btn_align)
private val EditorActivity.btn_closeProps: View get() = findViewById(R.id.btn_closeProps)
private val EditorActivity.btn_help: View get() = findViewById(R.id.btn_help)
private val EditorActivity.btn_undo: View get() = findViewById(R.id.btn_undo)
private val EditorActivity.cardRoot: ViewGroup get() = findViewById(R.id.cardRoot)
private val EditorActivity.configMiniPicker: MiniStoriesListView get() = findViewById(R.id.configMiniPicker)
private val EditorActivity.delete_text_region_view: EditableTextView get() = findViewById(R.id.delete_text_region_view)
private val EditorActivity.fab_action: View get() = findViewById(R.id.fab_action)
private val EditorActivity.fab_export: View get() = findViewById(R.id.fab_export)
private val EditorActivity.fab_preview: View get() = findViewById(R.id.fab_preview)
private val EditorActivity.fab_timeline: View get() = findViewById(R.id.fab_timeline)
private val EditorActivity.frameColorPicker: ColorsListView get() = findViewById(R.id.frameColorPicker)
private val EditorActivity.generalBgColorPicker: ColorsListView get() = findViewById(R.id.generalBgColorPicker)
private val EditorActivity.generalBgColorPicker2: ColorsListView get() = findViewById(R.id.generalBgColorPicker2)
private val EditorActivity.generalDuraition: View get() = findViewById(R.id.generalDuraition)
private val EditorActivity.generalPropsTab: TabLayout get() = findViewById(R.id.generalPropsTab)
private val EditorActivity.generalPropsTabsContent: ViewGroup get() = findViewById(R.id.generalPropsTabsContent)
private val EditorActivity.general_bottom_sheet: View get() = findViewById(R.id.general_bottom_sheet)
private val EditorActivity.icon_stories_list: View get() = findViewById(R.id.icon_stories_list)
private val EditorActivity.imgPicker: ImagesPickerView get() = findViewById(R.id.imgPicker)
private val EditorActivity.music_bottom_sheet: View get() = findViewById(R.id.music_bottom_sheet)
private val EditorActivity.musicpicker: MusicPickerView get() = findViewById(R.id.musicpicker)
private val EditorActivity.sbxSceneDuration: IndicatorSeekBar get() = findViewById(R.id.sbxSceneDuration)
private val EditorActivity.sceneRoot: View get() = findViewById(R.id.sceneRoot)
private val EditorActivity.stickerPropsView: StickerPropsView get() = findViewById(R.id.stickerPropsView)
private val EditorActivity.stickers_bottom_sheet: View get() = findViewById(R.id.stickers_bottom_sheet)
private val EditorActivity.textPicker: TextPropertiesView get() = findViewById(R.id.textPicker)

/**
 * Several methods cast this to FullEditFullscreenActivity, so any concrete subclass that is not
 * that class fails with ClassCastException in loadStory, storeStory and onCreate.
 */
abstract class EditorActivity : BaseActivity(), TextEditorCallbacks, ColorPickerDialogListener, ColorsListView.ColorPickerListener {
    // Replaced by a fresh inflation on every loadStory; reading it before the first load throws
    // UninitializedPropertyAccessException.
    lateinit var curHost: SceneView
    // Makes sure the quality warning toast after a gallery pick appears at most once per activity
    // instance.
    var qualityWarningShown = false
    var selectedTextLayout: RotatableTextLayout? = null
    // The scene at storyNumber in fullConfig. buildStoryFromView mutates it in place and then puts
    // it back at that index of the copied story.
    lateinit var selectedConfig: Story
    lateinit var fullConfig: AntiguaStoryV2
    // Index into fullConfig.subsequentStories. loadStory resets it to 0 when the requested index
    // does not exist.
    var storyNumber = 0

    // Called by billing whenever the premium state may have changed
    val premiumCheck: () -> Unit = {
        val billing = billingHelper
        billing.attach(selectedConfig)
        val hasPremium = billing.isShowing()
        if (selectedConfig.isPremium && !hasPremium) {
            // Reached only when the scene is premium and billing reports no premium. The helper is
            // attached to the scene again before the warning dialog is shown, and the mini picker
            // below is refreshed in both cases.
            val story = selectedConfig
            val delegate = billingHelper
            delegate.attach(story)
            delegate.show(this, Html.fromHtml(getString(R.string.dlg_premium_warning_text)))
        }
        configMiniPicker.setUserHasPremium(hasPremium)
        configMiniPicker.adapter?.notifyDataSetChanged()
    }

    // Created on first read. Inside loadStory that first read comes after selectedConfig is
    // assigned, which premiumCheck relies on when billing calls it back.
    val billingHelper: PromptController by lazy { AppGlobals.billingDelegateProvider.launch(this, premiumCheck) }
    val gestureTracker = GestureTracker()
    // A var because loadStory throws the old composite away and creates a new one for each loaded
    // scene.
    var subscriptions = CompositeDisposable()
    val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }

    /** The remote config and analytics of the screen. */
    abstract val exportDelegate: AppConfig

    // The five aspect ratios as ConstraintLayout dimension ratio strings, the same form that
    // saveRatio maps to icons.
    val ratios = listOf("9:16", "4:5", "1:1", "5:4", "16:9")
    // Set by exportVideo and read by openTimeline and by the permission result for code 300, which
    // passes it on as the export quality flag.
    var musicIncluded = true

    // The picker's added and closed callbacks both target imgPicker. onActivityResult forwards
    // gallery results here.
    val imagePickerHost by lazy {
        ImagePickerController(this, ImagesAddedCallback(imgPicker), ImagePickClosedCallback(imgPicker))
    }

    // Both property pages share the billing helper. The image page also needs the picker host to
    // open the gallery.
    val imagePropertiesPage by lazy { ImagePropertiesPage(imgPicker, billingHelper, imagePickerHost) }

    val textPropertiesPage by lazy {
        TextPropertiesPage(textPicker, billingHelper,
                FontsManagerStarter(this),
                PickAnimationFunction(this),
                this)
    }

    // Holds the image and text pages so that hideAll closes them together. onCreate attaches each
    // page to this host after the first load.
    val propertyPagesHost by lazy {
        PropertyPagesHost(listOf(imagePropertiesPage, textPropertiesPage), TextPropertiesListener(this))
    }

    // Read fresh from curHost on every access, so after a reload it refers to the new scene's
    // overlay layer. Every use in this class is null-safe.
    val overlays: OverlaysLayout? get() = curHost.overlaysLayout

    // Sum over all scenes, with a null duration counted as zero; for example, scenes of 5000, null
    // and 7000 ms give 12000. The music picker receives this as the length of the whole story.
    val durationMillis get() = fullConfig.subsequentStories.sumOf { it.duration ?: 0L }

    // Hides every child of the tab content container. The index from forEachIndexed is not used.
    fun hideAllPropsTabs() {
        (0 until generalPropsTabsContent.childCount)
                .map { generalPropsTabsContent.getChildAt(it) }
                .forEachIndexed { _, v -> v.setVisibleOrGone(false) }
    }

    fun showSavedDialog() {
        MaterialDialog(this).apply {
            title(R.string.general_done)
            message(R.string.dlg_prompt_saved)
            positiveButton(R.string.general_ok)
        }.show()
    }

    // A copy gets id 0 and a new random uid, so it is stored as a separate story instead of
    // overwriting the loaded one.
    fun storeStory(asCopy: Boolean = false) {
        if (asCopy) {
            val story = buildStoryFromView().copy(id = 0L, uid = UUID.randomUUID().toString())
            (this as FullEditFullscreenActivity).saveStory(story)
        } else {
            val story = buildStoryFromView()
            (this as FullEditFullscreenActivity).saveStory(story)
        }
    }

    // Closes both property pages, hides the keyboard of the last selected text and returns to the
    // general sheet.
    override fun onResetSelection() {
        overlays
        propertyPagesHost.hideAll()
        selectedTextLayout?.hideKeyboard()
        resetToDefaultPanel()
    }

    // Remembered so that later resets and selections can hide this layout's keyboard.
    override fun onTextSelected(layout: RotatableTextLayout) {
        selectedTextLayout = layout
    }

    // The text layout's drag events, under the names TextEditorCallbacks gives them.
    override fun onTextChanged(layout: RotatableTextLayout) = onTextDragStarted(layout)

    override fun onEditFinished() = onDeleteRegionEntered()

    override fun onTextDeselected() = onDeleteRegionLeft()

    // A reset makes the undo button visible.
    override fun onReset() = onUndoAvailable()

    override fun onRefresh() = onTextDragFinished()

    override fun onSceneChanged() = Unit

    // Does nothing when the scene has no overlay layer.
    override fun onTextLayoutCreated(layout: RotatableTextLayout) {
        overlays?.attachTextLayout(layout)
    }

    // Rebuilds the whole editing surface for one scene. onCreate, saveRatio (with the mini picker
    // left alone) and the story-picker result all call it, and every subscription and listener of
    // the previous scene is replaced.
    fun loadStory(validated: AntiguaStoryV2, storyNumber: Int, showMiniPicker: Boolean = true) {
        // A disposed CompositeDisposable disposes anything added to it afterwards, so the old one
        // is disposed, which stops the previous overlay streams, and a new one takes the new
        // subscriptions.
        if (!subscriptions.isDisposed) subscriptions.dispose()
        subscriptions = CompositeDisposable()
        this.fullConfig = validated
        this.storyNumber = storyNumber
        cardRoot.removeAllViews()
        // Inflating with cardRoot as root attaches the layout and returns cardRoot, so the
        // SceneView is taken as its first child.
        curHost = LayoutInflater.from(this).inflate(R.layout.edit_fullscreen_host, cardRoot).getFirstChild() as SceneView
        // Forces the scene to fill the card, whose proportions saveRatio controls.
        curHost.layoutParams = curHost.layoutParams.also { p ->
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Falls back in steps: first the requested scene, then the first scene with storyNumber
        // reset to 0, and only if there are no scenes the whole story used as the scene, after an
        // error is logged. For example, index 3 in a two-scene story loads scene 0.
        this.selectedConfig = validated.subsequentStories.getOrNull(this.storyNumber)
                ?: validated.subsequentStories.getOrNull(0)?.also { this.storyNumber = 0 }
                ?: validated.also { (this as FullEditFullscreenActivity).logError(Exception("No story was found"), "Load config") }
        hideUndoButton()
        hideMusicSheet()
        // The dialog ids 104 to 107 route ColorPickerDialog results back through onColorSelected
        // to the matching picker.
        generalBgColorPicker.dialogId = 104
        generalBgColorPicker.colorPicker = this
        generalBgColorPicker2.dialogId = 105
        generalBgColorPicker2.colorPicker = this
        frameColorPicker.dialogId = 106
        frameColorPicker.colorPicker = this
        // The host is emptied before the scene builds its views, then bound in edit mode with
        // frame-by-frame playback, and only then does toView fill in the scene's content.
        curHost.removeAllViews()
        selectedConfig.createView(curHost)
        curHost.bind(selectedConfig, fullConfig, SceneMode.EDIT, PlaybackMode.BY_FRAME,
                gestureTracker.createListener(this, (this as FullEditFullscreenActivity).gestureTarget()), this)
        selectedConfig.toView(curHost)

        // Selection handler. Each selection starts with lock icons on all four corners and
        // dragging allowed, then the element type overrides this.
        subscriptions.addDisposable(overlays?.selections?.subscribeSafe { (element, hasAlternatives) ->
            overlays?.canDrag = true
            overlays?.setCornerIcons(listOf(R.drawable.ic_corner_lock, R.drawable.ic_corner_lock,
                    R.drawable.ic_corner_lock, R.drawable.ic_corner_lock))
            val content = element.view
            if (content is RotatableTextLayout) {
                // The corner order matches the corner-click handler: position 1 edits, 2 copies
                // and 3 deletes the text, and the first corner stays empty.
                overlays?.setCornerIcons(listOf(null, R.drawable.ic_corner_text_edit,
                        R.drawable.ic_corner_copy, R.drawable.ic_corner_trash))
                (element.view as RotatableTextLayout).showTextParams = TextPropertiesUpdater(this, element)
                (element.view as RotatableTextLayout).bindShowTextParams()
            } else if (content is LayeredAnimatedImageView) {
                // Layered images start out not draggable. Tapping any corner toggles dragging in
                // the corner-click handler.
                overlays?.canDrag = false
                (element.view as LayeredAnimatedImageView).onSelected()
                if (!hasAlternatives && (element.view as LayeredAnimatedImageView).images.isEmpty()) {
                    val layered = element.view as LayeredAnimatedImageView
                    layered.images.isEmpty()
                }
            } else if (content is CustomImageView) {
                val layout = overlays
                if (layout != null) {
                    // The copy corner is left empty (null) when the overlay layer reports that the
                    // element cannot be duplicated.
                    val copyIcon = R.drawable.ic_corner_copy.takeIf { overlays?.canDuplicate(element.view as View) == true }
                    layout.setCornerIcons(listOf(null, null, copyIcon, R.drawable.ic_corner_trash))
                }
                stickerPropsView.setStickerElement(element)
                // The sticker's timing controls are limited to the scene's animation duration.
                stickerPropsView.maxDuration = curHost.animDuration
                propertyPagesHost.hideAll()
                hideGeneralSheet()
                selectedTextLayout?.hideKeyboard()
                music_bottom_sheet.makeGone()
                stickers_bottom_sheet.show()
                btn_closeProps.show()
                // A circular reveal from a point 70% across the bottom edge, with the larger side
                // as radius. For a 1000×600 sheet that is center (700, 600) and radius 1000. If
                // starting the animator fails, the error is reported and the sheet stays shown
                // without the animation.
                val centerX = (stickers_bottom_sheet.width * 0.7).toInt()
                val centerY = stickers_bottom_sheet.height
                val width = stickers_bottom_sheet.width
                val height = stickers_bottom_sheet.height
                val radius = if (width < height) height else width
                try {
                    ViewAnimationUtils.createCircularReveal(stickers_bottom_sheet, centerX, centerY, 0.0f, radius.toFloat()).apply {
                        addListener(StickersRevealListener(this@EditorActivity))
                        start()
                    }
                } catch (e: Exception) {
                    ErrorLog.report(e)
                }
            }
            // Both the immediate and the posted invalidate are issued, so the host, the overlay
            // layer and the element all redraw with the selection state.
            curHost.setHasSelection(true)
            curHost.postInvalidate()
            curHost.invalidate()
            overlays?.invalidate()
            element.view.asView()?.postInvalidate()
        })
        // Losing the selection restores the general sheet and clears the host's selection flag.
        subscriptions.addDisposable(overlays?.deselections?.subscribeSafe {
            resetToDefaultPanel()
            curHost.setHasSelection(false)
        })
        // Drag states are handled by ordinal: 1 starts the delete-region UI, 2 arms it, and 4,
        // like every other value, hides it.
        subscriptions.addDisposable(overlays?.dragStates?.subscribeSafe { (element, dragState) ->
            when (dragState.ordinal) {
                1 -> onTextDragStarted(element.view as? RotatableTextLayout)
                2 -> onDeleteRegionEntered()
                4 -> onTextDragFinished()
                else -> onTextDragFinished()
            }
        })
        subscriptions.addDisposable(overlays?.clicks?.subscribeSafe { })
        // Corner clicks act according to the type of the clicked view, then redraw the host and
        // the overlay layer.
        subscriptions.addDisposable(overlays?.cornerClicks?.subscribeSafe { (view, corner) ->
            if (view is RotatableTextLayout) {
                when (corner.ordinal) {
                    2 -> {
                        // The duplicate is created outside the host, added and focused as an
                        // overlay, given the original's text parameters, and has its translation
                        // cleared so that it does not keep the original's offset.
                        val copy = curHost.createTextLayout(addToHost = false)
                        overlays?.addOverlay(copy, null, null)
                        overlays?.focusElement(copy)
                        copy.applyTextParams(view.toTextParams(true))
                        copy.translationY = 0.0f
                        copy.translationX = 0.0f
                        copy.bindShowTextParams()
                    }
                    // Deletion always goes through a confirmation dialog.
                    3 -> confirmDeleteView(view)
                    else -> view.showTextEditDialog()
                }
            } else if (view is CustomImageView) {
                when (corner.ordinal) {
                    2 -> overlays?.copyElement(view)
                    3 -> confirmDeleteView(view)
                }
            } else if (view is LayeredAnimatedImageView) {
                // Toggles dragging. When dragging becomes allowed the corners show arrows;
                // otherwise they go back to locks.
                val canDrag = overlays?.let { !it.canDrag } ?: false
                overlays?.canDrag = canDrag
                overlays?.setCornerIcons(if (canDrag) {
                    listOf(R.drawable.ic_corner_arrow_two_rotated_selected, R.drawable.ic_corner_arrow_two_selected,
                            R.drawable.ic_corner_arrow_two_rotated_selected, R.drawable.ic_corner_arrow_two_selected)
                } else {
                    listOf(R.drawable.ic_corner_lock, R.drawable.ic_corner_lock,
                            R.drawable.ic_corner_lock, R.drawable.ic_corner_lock)
                })
            } else {
                Toast.makeText(this, "Corner clicked", Toast.LENGTH_SHORT).show()
            }
            curHost.postInvalidate()
            curHost.invalidate()
            overlays?.invalidate()
        })
        // Applies each property change both to the stored sticker model, so it survives
        // buildStoryFromView, and to the live view. Changes for a tag that is not in elementsByTag
        // are ignored.
        subscriptions.addDisposable(stickerPropsView.propsChanges.subscribeSafe { props ->
            val layout = overlays
            if (layout != null) {
                val element = layout.elementsByTag[props.id]
                if (element != null) {
                    element.storySticker?.let { sticker ->
                        sticker.elevation = props.elevation
                        sticker.alpha = props.alpha
                        sticker.tint = props.tint
                        sticker.revealAnim = props.revealAnimation
                        sticker.lottieAnimationRepeats = props.lottieRepeats
                        sticker.lottieAnimationDelay = props.lottieOffset
                        sticker.lottieHideAfter = props.lottieHideAfter
                    }
                    element.view.asView()?.elevation = props.elevation
                    element.view.asView()?.alpha = props.alpha
                    // A null tint leaves any color filter already on the view unchanged; otherwise
                    // the filter multiplies with the tint.
                    props.tint?.let { tint ->
                        (element.view as? ImageView)?.setColorFilter(tint, PorterDuff.Mode.MULTIPLY)
                    }
                }
            }
        })
        // Elements the props view asks to remove are taken off the overlay layer.
        subscriptions.addDisposable(stickerPropsView.stickerElements.subscribeSafe { element -> overlays?.removeElement(element) })
        stickerPropsView.dialogId = 107
        stickerPropsView.colorPicker = this
        stickerPropsView.billingDelegate = billingHelper
        // saveRatio passes false here, so the mini picker keeps the listeners and items from the
        // earlier load.
        if (showMiniPicker) {
            configMiniPicker.setChangeListener(ConfigsUpdater(this))
            configMiniPicker.setStoryClickListener(StoryClickListener(this))
            configMiniPicker.setStoryNewClickListener(NewStoryClickListener(this))
            configMiniPicker.setStoryDeleteListener(StoryDeleteHandler)
            configMiniPicker.setItems(fullConfig.subsequentStories)
            configMiniPicker.setSelectedItem(this.storyNumber)
        }
        icon_stories_list.setOnClickListener(ExportConfigClickListener(this))
        // Tabs are rebuilt on each load. The frame, background and contrast tabs appear only when
        // the scene has those views, so the positions shift. Selecting index 1 gives the duration
        // tab when only one of the three exists, and the add-text tab when none exist.
        generalPropsTab.removeAllTabs()
        generalPropsTab.clearOnTabSelectedListeners()
        if (curHost.frameViews().isNotEmpty()) {
            generalPropsTab.setupTab(R.drawable.ic_frame, "frame", getString(R.string.props_general_frame), FrameColorClickAction(this))
        }
        if (curHost.findViewByTag("BACK") != null) {
            generalPropsTab.setupTab(R.drawable.ic_bg_paper, "back", getString(R.string.props_general_background), BackgroundColorClickAction(this))
        }
        if (curHost.contrastViews().isNotEmpty()) {
            generalPropsTab.setupTab(R.drawable.ic_bg_paper, "back2", getString(R.string.props_general_contrast), SecondaryBackgroundColorClickAction(this))
        }
        generalPropsTab.setupTab(R.drawable.ic_stopwatch, "TAB_DURATION_TAG", getString(R.string.props_general_duration), SceneDurationUpdater(this))
        generalPropsTab.setupTab(R.drawable.ic_add_text, "TAB_ADD_TEXT_TAG", getString(R.string.props_general_add_text), OverlayAddAction(this))
        generalPropsTab.setupTab(R.drawable.ic_smile_with_plus_bold, "TAB_ADD_STICKER_TAG", getString(R.string.props_general_add_sticker), StickersDialogAction(this))
        generalPropsTab.setupTab(R.drawable.ic_note, "TAB_MUSIC_TAG", getString(R.string.props_general_music), MusicPanelOpenAction(this))
        generalPropsTab.setupTab(R.drawable.ic_baseline_grid_on_24, "TAB_GRID_TAG", getString(R.string.props_general_align), ToggleGridAction(this))
        generalPropsTab.setupTab(R.drawable.ic_ratio_alt_9_16, "TAB_RATIO_TAG", getString(R.string.props_general_ratio), NextImageClickListener(this))
        generalPropsTab.setupTab(R.drawable.ic_timeline_settings, "TAB_TIMELINE_TAG", getString(R.string.props_general_timeline), ReloadClickListener(this))
        generalPropsTab.addOnTabSelectedListener(ConfigTabSelectionListener(this))
        generalPropsTab.selectTab(generalPropsTab.getTabAt(1), true)
        generalDuraition.show()
        (selectedConfig.globalProps?.bgColor2 ?: selectedConfig.generalBackground2Color ?: curHost.back2Color)?.let { color -> generalBgColorPicker2.setColor(color) }
        // Each picker's color stream is throttled and tied to this scene's subscriptions, so a
        // reload stops the old streams.
        subscriptions.addDisposable(generalBgColorPicker2.colorFlow().applySchedulers().throttled().subscribeSafe(SetGlobalBackColor2Lambda(this)))
        (selectedConfig.globalProps?.bgColor ?: selectedConfig.generalBackgroundColor ?: curHost.backColor)?.let { color -> generalBgColorPicker.setColor(color) }
        subscriptions.addDisposable(generalBgColorPicker.colorFlow().applySchedulers().throttled().subscribeSafe(SetGlobalBackColorLambda(this)))
        (selectedConfig.globalProps?.frameColor ?: selectedConfig.frameColor ?: curHost.frameColor)?.let { color -> frameColorPicker.setColor(color) }
        subscriptions.addDisposable(frameColorPicker.colorFlow().applySchedulers().throttled().subscribeSafe(SetFrameColorLambda(this)))
        sbxSceneDuration.onSeekChanged(SceneDurationChangeAction(this))
        btn_align.setOnClickListener(ViewActionClickListener(this, 0))
        musicpicker.requestMusicListener = RequestStoragePermissionAction(this)
        btn_help.setOnLongClickListener(SettingsLongClickListener(this))
        btn_closeProps.setOnClickListener(EditorClickListener2(this, 0))
        btn_help.setOnClickListener(MenuClickListener2(this, 1))
        fab_action.setOnClickListener(ClickActionHandler(this, 0))
        fab_action.setOnLongClickListener(SettingsLongClickListener2(this))
        fab_preview.setOnClickListener(ToolbarClickListener(this, 2))
        fab_preview.setOnLongClickListener(BlankLongClickListener.INSTANCE)
        fab_timeline.setOnClickListener(EditorClickListener(this, 1))
        btn_undo.setOnClickListener(CodecMenuClickListener(this, 1))
        fab_export.setOnClickListener(ExportClickListener(this, 0))
        fab_export.setOnLongClickListener(BlankLongClickListener.INSTANCE)
        // The seek bar works in seconds: a null scene duration defaults to 15000 ms, which shows
        // as 15.
        sbxSceneDuration.setProgress((selectedConfig.duration ?: 15000L).toFloat() / 1000)
        musicpicker.duration = durationMillis
        // Scene setup finishes in two runnables, one posted now and one after 100 ms, so that both
        // run after the current layout pass.
        Handler().postDelayed(SceneReadyRunnable(this), 100L)
        sceneRoot.setOnClickListener(SceneRootClickListener(this, 0))
        Handler().post(ScenePageRefresher(this, 1))
    }

    // Retimes the animations first, then copies the host's images, texts, animations, global props
    // and the overlay stickers into selectedConfig. The result is a copy of fullConfig with the
    // current size and ratio, and with only the scene at storyNumber replaced. A null name keeps
    // the existing custom name.
    fun buildStoryFromView(name: String? = null): AntiguaStoryV2 {
        retimeAnimations()
        val selected = selectedConfig
        selected.images = curHost.images
        selected.layeredImages = curHost.layeredImages
        selected.texts = curHost.texts
        selected.stickers = overlays?.elements ?: emptyList()
        selected.deletedStickerTags = overlays?.deletedTags ?: emptyList()
        selected.extraAnimations = curHost.extraAnimations
        selected.globalProps = curHost.globalProps
        selectedConfig.fromView(curHost)
        return fullConfig.copy(customName = name ?: fullConfig.customName,
                initWidth = curHost.width,
                initHeight = curHost.height,
                ratioMode = currentRatio(),
                subsequentStories = fullConfig.subsequentStories.mapIndexed { number, story -> if (number == storyNumber) selected else story })
    }

    override fun onImageSelected(layeredImages: LayeredAnimatedImageView) {
        // Binds the picker to this layered image so that its property requests open the image
        // page.
        layeredImages.setRequestProps(ImagesPickerBinder(imgPicker, layeredImages, propertyPagesHost, imagePropertiesPage))
    }

    // Request code 1111 returns to onActivityResult, which loads the chosen audio. The permission
    // result with the same code calls this again.
    fun requestAudioPick() = pickFiles(this, 1111, false, "audio/*", "audio/3gpp", "audio/mpeg", "audio/x-ms-wma", "audio/x-wav", "audio/x-flac")

    // Nulls are skipped because every overlay stream comes through the nullable overlays property.
    fun CompositeDisposable.addDisposable(disposable: Disposable?) {
        if (disposable != null) add(disposable)
    }

    fun openStoryPicker() {
        // Request code 1077: the result appends the chosen story as a new last scene and loads it.
        startActivityForResult(Intent().setClassName(this, "com.obnotra.storymaker.FullMainActivity").putExtra("PARAM_REQUEST_STORY", true), 1077)
    }

    fun saveState(outState: Bundle) {
        // The keys match the ones onCreate reads back, so a restored activity reopens the edited
        // state on the same scene.
        outState.putSerializable("CONFIG", buildStoryFromView())
        outState.putInt("STORY_NUMBER", storyNumber)
    }

    // Renders the scene and writes it as a JPEG at quality 100 into a new MediaStore image row. If
    // the insert returns null, nothing is written and Uri.EMPTY is returned.
    fun exportBitmapUri(): Uri {
        val bitmap = curHost.renderBitmap()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "title")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            contentResolver.openOutputStream(uri).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
        }
        return uri ?: Uri.EMPTY
    }

    override fun onColorChanged(color: Int, dialogId: Int, hasAlpha: Boolean) {
        // The preset palette is read from resources once and kept in the shared AnimationPresets2
        // field for later dialogs.
        if (AnimationPresets2.predefinedColors == null) {
            AnimationPresets2.predefinedColors = resources.getIntArray(R.array.predefined_colors)
        }
        val predefinedColorSet = AnimationPresets2.predefinedColors?.map { it to ColorEntry.PREDEFINED } ?: emptyList()
        val presets = predefinedColorSet.map { (presetColor, _) -> presetColor }
        ColorPickerDialog.newBuilder()
                .setAllowCustom(true)
                .setDialogType(0)
                .setDialogId(dialogId)
                .setPresets(presets.toIntArray())
                .setAllowPresets(true)
                .setShowAlphaSlider(hasAlpha)
                .setColor(if (!hasAlpha) colorWithAlpha(color, 1f) else color)
                .setColorShape(1)
                .show(this)
    }

    fun shareImage() {
        val uri = exportBitmapUri()
        notifyMediaScanner(this, uri)
        // The follow-up action with the image uri runs 500 ms after the media scanner is notified.
        Handler().postDelayed(ActionRunnable(this, uri, 0), 500L)
    }

    // Returns to the default state: property pages, stickers and music closed, focus cleared,
    // general sheet visible and the close button gone.
    fun resetToDefaultPanel() {
        propertyPagesHost.hideAll()
        clearFocus()
        hideStickersSheet()
        hideMusicSheet()
        general_bottom_sheet.show()
        btn_closeProps.makeGone()
    }

    // Together with onTextDragStarted, onDeleteRegionEntered and onTextDragFinished, this drives
    // the delete strip: shown when a drag starts, alarm text and color on entering, disarmed text
    // and color on leaving, hidden when the drag finishes.
    fun onDeleteRegionLeft() {
        delete_text_region_view.text = getString(R.string.delete_text_region)
        delete_text_region_view.setBackgroundColor(resources.getColor(R.color.delete_text_disarmed_back))
    }

    fun showSaveDialog() {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.cornerRadius(8.0f)
        dialog.customView(R.layout.dlg_save_photo)
        // The custom view exists only after show, so the option listeners are attached afterwards.
        dialog.show()
        val customView = dialog.getCustomView()
        customView.findViewById<RelativeLayout>(R.id.video_option).setOnClickListener(WriteOnlyExportClickListener(this, dialog))
        customView.findViewById<RelativeLayout>(R.id.save_option).setOnClickListener(SaveImageClickListener(this, dialog))
        customView.findViewById<RelativeLayout>(R.id.open_option).setOnClickListener(ExportDialogClickListener(this, dialog, 1))
        customView.findViewById<RelativeLayout>(R.id.share_option).setOnClickListener(ExportDialogClickListener(this, dialog, 0))
    }

    fun onUndoAvailable() {
        btn_undo.show()
    }

    fun showExportOptions(instagramQuality: Boolean, highQuality: Boolean) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.cornerRadius(8.0f)
        dialog.customView(R.layout.dlg_export_options)
        dialog.show()
        val customView = dialog.getCustomView()
        // Both options receive the same two quality flags and the dialog, so each can dismiss it.
        customView.findViewById<RelativeLayout>(R.id.instagram_option).setOnClickListener(InstagramExportClickListener(this, instagramQuality, highQuality, dialog))
        customView.findViewById<RelativeLayout>(R.id.best_option).setOnClickListener(BestExportClickListener(this, instagramQuality, highQuality, dialog))
    }

    // The audio uri is sent only when includeTrack is true. The start offset is sent only when a
    // track is both included and selected, and is 0 otherwise. Request code 1013 returns the
    // rendered file name.
    fun openPreview(forEdit: Boolean, includeTrack: Boolean, forInstagram: Boolean) {
        val intent = Intent().setClassName(this, "com.obnotra.storymaker.FullPreviewFullscreenActivity")
                .putExtra("CONFIG", buildStoryFromView())
                .putExtra("FOR_INSTAGRAM", forInstagram)
                .putExtra("PREVIEWMODE", if (forEdit) BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC else BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)
        val selectedAudioUri = musicpicker.selectedAudioUri
        val withAudio = intent.putExtra("AUDIOFILE", if (!includeTrack) null else selectedAudioUri)
        val selectedAudioUri2 = musicpicker.selectedAudioUri
        startActivityForResult(withAudio.putExtra("AUDIOFILE_START_POS",
                if ((if (includeTrack) selectedAudioUri2 else null) != null) musicpicker.musicOffset else 0), 1013)
    }

    fun openTimeline() {
        // The default animation config is computed before the scene's own config is filled in when
        // missing, so it always reflects the default timing.
        val defaultFullAnimationConfig = (selectedConfig as AnimatedStory).createDefaultAnimationConfig(curHost)
        if (selectedConfig.fullAnimationConfig == null) {
            selectedConfig.fullAnimationConfig = (selectedConfig as AnimatedStory).getFullAnimConfig(curHost)
        }
        // Runs once here and again inside buildStoryFromView. The intent carries the story, the
        // defaults and the scene index, and request code 1016 leads to applyTimelineResult.
        retimeAnimations()
        val intent = Intent().setClassName(this, "com.obnotra.storymaker.FullTimelineFullscreenActivity")
                .putExtra("CONFIG", buildStoryFromView())
                .putExtra("DEFAULT_FULL_CONFIG", defaultFullAnimationConfig)
                .putExtra("STORY_NUMBER", storyNumber)
        val selectedAudioUri = musicpicker.selectedAudioUri
        val withAudio = intent.putExtra("AUDIOFILE", if (!musicIncluded) null else selectedAudioUri)
        val selectedAudioUri2 = musicpicker.selectedAudioUri
        startActivityForResult(withAudio.putExtra("AUDIOFILE_START_POS",
                if ((if (musicIncluded) selectedAudioUri2 else null) != null) musicpicker.musicOffset else 0), 1016)
    }

    override fun onDialogDismissed(dialogId: Int) {
        textPicker.onDialogDismissed(dialogId)
    }

    fun exportVideo() {
        // A free scene without selected music skips billing and exports without music. Otherwise
        // the billing prompt decides: showing it enables music, while hiding it exports without
        // music only for free scenes. Each export path continues through permission request 300.
        if (!selectedConfig.isPremium && musicpicker.selectedAudioUri == null) {
            musicIncluded = false
            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), 300)
        } else {
            val billing = billingHelper
            billing.attach(selectedConfig)
            val message = getString(if (selectedConfig.isPremium) R.string.dlg_premium_export_text else R.string.dlg_premium_export_music_text)
            billing.showWithCallbacks(true,
                    value = message,
                    onShowCallback = {
                        musicIncluded = true
                        requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), 300)
                    },
                    onHideCallback = {
                        if (!selectedConfig.isPremium) {
                            musicIncluded = false
                            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), 300)
                        }
                    })
        }
    }

    // Adapts the timing of layered image animations to the current scene duration and phase count
    fun retimeAnimations() {
        // Each layered-image animation config whose tagged view still exists is kept and possibly
        // adjusted; configs without a view are dropped. New defaults for the current scene
        // duration serve as the template.
        val retimed = selectedConfig.fullAnimationConfig?.configs?.mapNotNull { config ->
            val layered = curHost.findViewByTag((config.bindInfo as BindingInfo.Tag).viewTag) as? LayeredAnimatedImageView
                    ?: return@mapNotNull null
            val currentConfigs = selectedConfig.fullAnimationConfig?.configs ?: return@mapNotNull null
            // A scene without a duration is retimed as if it lasted 10000 ms.
            val sceneDuration = selectedConfig.duration ?: 10000L
            val originalId = (selectedConfig as? AntiguaStoryV2)?.originalId ?: ""
            val defaults = selectedConfig.createAnimationLayeredTimelineConfig(sceneDuration, curHost, originalId)
            var template: BaseAnimatonConfig? = defaults?.configs?.firstOrNull { it.bindInfo == BindingInfo.Tag(layered.tag.toString()) }
            var current: BaseAnimatonConfig? = currentConfigs.firstOrNull { it.bindInfo == BindingInfo.Tag(layered.tag.toString()) }
            val found = current
            // Case choice: a config missing for this tag stays null, a default-timed non-overlay
            // config is replaced by the freshly made default, and any other config is scaled to
            // the scene duration.
            if (found == null) {
                current = null
            } else if (found.isDefaultTiming && found !is OverlayAnimationConfig) {
                current = template
            } else {
                // Total length: duration plus delay for scroll, overall duration plus delay for
                // overlay, and the sum of phase durations plus delay for the rest.
                val total = if (found is ScrollAnimationConfig) {
                    found.duration + found.overallDelay
                } else if (found !is OverlayAnimationConfig) {
                    found.phases.sumOf { it.duration } + found.overallDelay
                } else {
                    found.overallAnimationDuration + found.overallDelay
                }
                if (total != 0L) {
                    // Example: a 10000 ms scene, phases of 3000 and 4000 and a 1000 ms delay give
                    // a total of 8000 and a factor of 1.25, so the delay becomes 1250 and the
                    // phases 3750 and 5000, which again sum to 10000. A total of zero is left
                    // unscaled.
                    val factor = sceneDuration.toFloat() / total
                    val delay = (found.overallDelay * factor).toLong()
                    if (total - sceneDuration != 0L) {
                        current = when (found) {
                            is SwipeAnimationConfig -> found.copy(overallDelay = delay, phases = found.phases.map { it.withDurations((it.duration * factor).toLong()) })
                            is TapeAnimationConfig -> found.copy(overallDelay = delay, phases = found.phases.map { AnimationHelper.copyTapePhaseWithDefaults(it, (it.duration * factor).toLong()) })
                            is OverlayAnimationConfig -> found.copy(overallDelay = delay, overallAnimationDuration = (found.overallAnimationDuration * factor).toLong())
                            is ScrollAnimationConfig -> found.copy(overallDelay = delay, duration = (found.duration * factor).toLong())
                        }
                    }
                }
            }
            val currentSize = current?.phases?.size ?: 0
            val templateSize = template?.phases?.size ?: 0
            // Phase counts are aligned with the template only for custom-timed configs that have
            // at least one phase. Otherwise, when the counts differ, the template is kept. When
            // the counts match, the current config is used.
            if (templateSize != currentSize) {
                val isDefault = current != null && current.isDefaultTiming
                if (!isDefault && currentSize != 0) {
                    // Each missing phase takes one (n+1)-th of the current total, and the existing
                    // phases shrink to make room. Example: 4000+4000 gives an added phase of 2666
                    // and a scale of 0.66675, so the result is 2667, 2667 and 2666, which still
                    // sum to 8000.
                    if (templateSize > currentSize) {
                        // Append the missing phases of the template, shrinking the existing ones to make room
                        if (current is TapeAnimationConfig) {
                            for (index in currentSize until templateSize) {
                                val phase = (template as? TapeAnimationConfig)?.phases?.getOrNull(index)
                                if (phase != null) {
                                    val tape = current as TapeAnimationConfig
                                    val phases = tape.phases
                                    val phasesTotal = phases.sumOf { it.duration }
                                    val addedDuration = phasesTotal / (phases.size + 1)
                                    val scale = (phasesTotal - addedDuration).toFloat() / phasesTotal
                                    val resized = phases.map { AnimationHelper.copyTapePhaseWithDefaults(it, (it.duration * scale).toLong()) }.toMutableList()
                                    resized.add(AnimationHelper.copyTapePhaseWithDefaults(phase, addedDuration))
                                    current = tape.copy(phases = resized)
                                }
                            }
                        } else if (current is SwipeAnimationConfig) {
                            for (index in currentSize until templateSize) {
                                val phase = (template as? SwipeAnimationConfig)?.phases?.getOrNull(index)
                                if (phase != null) {
                                    val swipe = current as SwipeAnimationConfig
                                    val phases = swipe.phases
                                    val phasesTotal = phases.sumOf { it.duration }
                                    val addedDuration = phasesTotal / (phases.size + 1)
                                    val scale = (phasesTotal - addedDuration).toFloat() / phasesTotal
                                    val resized = phases.map { it.withDurations((it.duration * scale).toLong()) }.toMutableList()
                                    resized.add(phase.withDurations(addedDuration))
                                    current = swipe.copy(phases = resized)
                                }
                            }
                        }
                        // After appending, the grown config replaces the template. Config types
                        // other than tape and swipe pass through unchanged.
                        template = current
                    } else if (current is TapeAnimationConfig) {
                        // Drop the last phase and stretch the rest to the former total
                        val lastIndex = currentSize - 1
                        // Example: phases of 2000, 3000 and 5000 total 10000. Keeping 2000+3000
                        // gives a scale of 0.5, so the phases become 4000 and 6000, and each
                        // reveal is capped at its new phase length.
                        val phases = current.phases
                        val phasesTotal = phases.sumOf { it.duration }
                        val kept = phases - phases[lastIndex]
                        val keptTotal = kept.sumOf { it.duration }
                        val scale = keptTotal.toFloat() / phasesTotal
                        template = current.copy(phases = kept.map { phase ->
                            val newDuration = (phase.duration / scale).toLong()
                            AnimationHelper.copyTapePhase(phase, newDuration, phase.revealDuration.coerceAtMost(newDuration))
                        })
                    } else if (current is SwipeAnimationConfig) {
                        // Same drop-and-stretch as the tape branch above, applied to swipe phases.
                        val lastIndex = currentSize - 1
                        val phases = current.phases
                        val phasesTotal = phases.sumOf { it.duration }
                        val kept = phases - phases[lastIndex]
                        val keptTotal = kept.sumOf { it.duration }
                        val scale = keptTotal.toFloat() / phasesTotal
                        template = current.copy(phases = kept.map { phase ->
                            val newDuration = (phase.duration / scale).toLong()
                            phase.withDurations(newDuration, phase.revealDuration.coerceAtMost(newDuration))
                        })
                    } else {
                        template = current
                    }
                }
            } else {
                template = current
            }
            // A null result drops this config from the list.
            template
        } ?: return
        // Reached only when the scene has an animation config; otherwise the elvis return above
        // leaves everything unchanged.
        selectedConfig.fullAnimationConfig = selectedConfig.fullAnimationConfig?.copy(configs = retimed)
    }

    fun onTextDragStarted(layout: RotatableTextLayout?) {
        selectedTextLayout = layout
        hideGeneralSheet()
        hideMusicSheet()
        delete_text_region_view.text = getString(R.string.delete_text_region)
        delete_text_region_view.show()
    }

    fun onDeleteRegionEntered() {
        delete_text_region_view.text = getString(R.string.delete_text_region_alarm)
        delete_text_region_view.setBackgroundColor(resources.getColor(R.color.delete_text_alarmed_back))
    }

    fun onTextDragFinished() {
        delete_text_region_view.text = getString(R.string.delete_text_region)
        delete_text_region_view.makeGone()
    }

    // The text picker sees every selection. Ids 104 to 107 then route the color to the background,
    // second background, frame or sticker tint.
    override fun onColorSelected(dialogId: Int, color: Int) {
        textPicker.onColorSelected(dialogId, color)
        when (dialogId) {
            104 -> generalBgColorPicker.setSelectedCustomColor(color)
            105 -> generalBgColorPicker2.setSelectedCustomColor(color)
            106 -> frameColorPicker.setSelectedCustomColor(color)
            107 -> stickerPropsView.applyTint(color)
        }
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        // The pending image pick is cancelled on every result, before the gallery result with
        // request 56756 and RESULT_OK, if there is one, is delivered as uri strings.
        val imagePicker = imagePickerHost
        imagePicker.onCancel()
        val handled = if (result != RESULT_OK || requestCode != 56756) {
            false
        } else {
            imagePicker.onSelected(GalleryActivity.getSelection(data).map { uri -> uri.toString() })
            true
        }
        if (handled) {
            if (!qualityWarningShown) {
                Toast.makeText(this, R.string.dlg_warning_quality_text, Toast.LENGTH_LONG).show()
                qualityWarningShown = true
            }
            return
        }
        when (requestCode) {
            // Request codes 209 and 211 add a picked image or a picked animation file as a sticker
            // and log the matching event. A result without data is ignored.
            209 -> data?.data?.let { uri ->
                logStoryEvent(story = selectedConfig, action = "st-add-image", category = "stickers", context = this)
                overlays?.addSticker(UriImage(uri.toString()))
            }
            211 -> data?.data?.let { uri ->
                logStoryEvent(story = selectedConfig, action = "st-add-animation", category = "stickers", context = this)
                overlays?.addSticker(UriLottieImage(uri.toString()))
            }
            321 -> {
                // The result replaces this editor with a new one for the chosen story. A missing
                // selection extra gives -1, and missing data falls back to the current scene.
                val selectedNumber = data?.getIntExtra("RESULT_SELECTION", -1) ?: storyNumber
                val newStory = data?.getSerializableExtra("RESULT_CONFIG") as? Story
                if (newStory != null) {
                    startActivity(Intent(this, FullEditFullscreenActivity::class.java).putExtra("CONFIG", newStory).putExtra("STORY_NUMBER", selectedNumber))
                    finish()
                }
            }
            // The preview result carries the rendered file. The dialog opens it as video/mp4
            // through a VIEW intent.
            1013 -> data?.getStringExtra("FILENAME")?.let { fileName ->
                MaterialDialog(this).apply {
                    title(R.string.dlg_story_ready_title)
                    message(R.string.dlg_story_ready_text)
                    positiveButton(R.string.general_view) {
                        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(fileName))
                        viewIntent.setDataAndType(Uri.parse(fileName), "video/mp4")
                        startActivity(viewIntent)
                    }
                }.show()
            }
            1016 -> applyTimelineResult()
            1077 -> if (result == RESULT_OK) {
                val selected = data?.getSerializableExtra("RESULT_SELECTED_STORY") as? AntiguaStoryV2
                // A null result is simply not appended, so the last existing scene is then
                // reloaded.
                val updated = fullConfig.copy(subsequentStories = fullConfig.subsequentStories + listOfNotNull(selected))
                fullConfig = updated
                loadStory(updated, updated.subsequentStories.size - 1, true)
            }
            1111 -> data?.data?.let { uri -> musicpicker.loadAudio(uri) { } }
        }
    }

    override fun onBackPressed() {
        overlays
        // Back first closes whichever panel is open: text page, image page, stickers or music.
        // Only when none is open does it ask about leaving.
        if (textPropertiesPage.bottomSheetBehavior().state != BottomSheetBehavior.STATE_HIDDEN) {
            resetToDefaultPanel()
        } else if (imagePropertiesPage.bottomSheetBehavior().state != BottomSheetBehavior.STATE_HIDDEN) {
            resetToDefaultPanel()
        } else if (stickers_bottom_sheet.visibility == View.VISIBLE) {
            resetToDefaultPanel()
        } else if (music_bottom_sheet.visibility == View.VISIBLE) {
            resetToDefaultPanel()
        } else {
            MaterialDialog(this).apply {
                title(R.string.dlg_prompt_exit_title)
                message(R.string.dlg_prompt_exit_text)
                positiveButton(R.string.general_exit, click = CancelResultAction(this@EditorActivity))
                // A new story is offered only a plain save. A loaded story is offered both
                // overwrite and save-as-copy.
                if (isNewStory()) {
                    neutralButton(R.string.dlg_prompt_exit_save, click = StoryDialogConfirmAction(this@EditorActivity))
                } else {
                    neutralButton(R.string.dlg_prompt_exit_save, click = SaveOverwriteAction(this@EditorActivity))
                    negativeButton(R.string.dlg_prompt_exit_save_as, click = SaveCopyAction(this@EditorActivity))
                }
            }.show()
        }
    }

    // This overload is called by Android only for activities with a persistable mode. It resets
    // the panels after handing the editor to the subclass.
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        (this as FullEditFullscreenActivity).attachEditor(this)
        hideUndoButton()
        hideMusicSheet()
        btn_closeProps.makeGone()
        propertyPagesHost.hideAll()
        resetToDefaultPanel()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the billing dialog does not outlive the window.
        billingHelper.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Music preview stops whenever the screen leaves the foreground.
        musicpicker.stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val firstResult = grantResults.getOrNull(0)
        // Continues only when the first result is granted (0). An empty array, as with a cancelled
        // request, also ends here.
        if (firstResult == null || firstResult != 0) return
        when (requestCode) {
            // 300 opens the export options, 1111 the audio picker, 303 the save dialog, and 304 a
            // chooser for json animation files.
            300 -> showExportOptions(true, musicIncluded)
            1111 -> requestAudioPick()
            303 -> showSaveDialog()
            304 -> chooseFile(this, "DIR_MEMORY_TAG_LOTTIE", listOf("json"), AnimationFileCallback(this))
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        saveState(outState)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    // Applies the ratio to the card, relays it out and its parent, logs the change, and reloads
    // the scene with the stored width and height cleared so it is laid out again at the new
    // proportions. Returns the matching icon; a null or unknown ratio gets the 9:16 icon.
    fun saveRatio(newRatio: String?): Int {
        val params = cardRoot.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = newRatio
        cardRoot.layoutParams = params
        cardRoot.getParentView()?.requestLayout()
        cardRoot.getParentView()?.invalidate()
        cardRoot.requestLayout()
        cardRoot.invalidate()
        val iconRes = when (params.dimensionRatio) {
            "1:1" -> R.drawable.ic_ratio_alt_1_1
            "4:5" -> R.drawable.ic_ratio_alt_4_5
            "5:4" -> R.drawable.ic_ratio_alt_5_4
            "16:9" -> R.drawable.ic_ratio_alt_16_9
            else -> R.drawable.ic_ratio_alt_9_16
        }
        logStoryEvent(story = selectedConfig, action = "ratio", value = params.dimensionRatio, context = this)
        loadStory(fullConfig.copy(initWidth = null, initHeight = null), storyNumber, false)
        return iconRes
    }

    fun promptRename(reFetch: () -> Unit) {
        MaterialDialog(this).apply {
            title(R.string.dlg_prompt_exit_name_title)
            // The input callback runs when the positive button is pressed, so the button's own
            // handler is empty. The name is stored in fullConfig and the caller's reFetch follows.
            input(hintRes = R.string.dlg_prompt_exit_name_hint, prefill = fullConfig.customName ?: "") { _, text ->
                fullConfig = fullConfig.copy(customName = text.toString())
                reFetch.invoke()
            }
            positiveButton(R.string.dlg_prompt_exit_save) { }
            negativeButton(R.string.general_cancel)
        }.show()
    }

    fun clearFocus() {
        val focused = currentFocus
        if (focused != null) focused.clearFocus()
    }

    // The overlay layer is captured when the dialog opens, so the removal targets the scene that
    // was shown at that time.
    fun confirmDeleteView(view: View) {
        val overlays = overlays
        MaterialDialog(this).apply {
            title(R.string.dlg_prompt_delete_title)
            negativeButton(R.string.general_cancel)
            positiveButton(R.string.general_yes) { overlays?.removeView(view) }
        }.show()
    }

    // Stored into the built story by buildStoryFromView, and fed back through saveRatio on the
    // next onCreate.
    fun currentRatio(): String = (cardRoot.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    fun hideStickersSheet(reset: Boolean = true) {
        stickers_bottom_sheet.visibility = View.INVISIBLE
        stickers_bottom_sheet.translationY = 0.0f
        // With reset, passing a null element to selectElement clears the overlay selection as
        // well.
        if (reset) overlays?.selectElement(null, 0)
    }

    fun hideColorPickers() = listOf(generalBgColorPicker, generalBgColorPicker2, frameColorPicker).forEach { it.makeGone() }

    /** The sheets over the scene besides the general one and the property pages: the stickers. */
    fun hidePanels() = hideStickersSheet()

    // Looks up the view by id on each call.
    fun <T : View> findViewCached(id: Int): T = findViewById(id)

    fun hideGeneralSheet() {
        // Invisible rather than gone, so the sheet keeps its space in the layout.
        general_bottom_sheet.makeInvisible()
        btn_closeProps.makeGone()
    }

    fun hideMusicSheet() {
        music_bottom_sheet.makeGone()
        musicpicker.stop()
    }

    fun hideUndoButton() {
        btn_undo.makeGone()
    }

    // Checks the intent's original extra rather than the uids onCreate assigns, so a story that
    // arrived without a uid and has no custom name counts as new.
    fun isNewStory(): Boolean {
        val config = intent.getSerializableExtra("CONFIG") as? Story
        return config?.uid == null && fullConfig.customName == null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    // Full-screen setup without a title or action bar, then the story comes from saved state first
    // and from the intent otherwise.
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_edit_fullscreen)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.hide()
        val config = savedInstanceState?.getSerializable("CONFIG") as? Story
                ?: intent.getSerializableExtra("CONFIG") as? Story
        // -1 marks a missing saved index, in which case the intent value is used, defaulting to
        // scene 0.
        val number = savedInstanceState?.getInt("STORY_NUMBER", -1)?.takeIf { it != -1 }
                ?: intent.getIntExtra("STORY_NUMBER", 0)
        var story: AntiguaStoryV2? = null
        if (config != null) {
            // A story without scenes is wrapped as its own single scene, whose uid is the story's
            // own, or a new random one. A root without a uid then gets a second, separate random
            // uid below, so root and scene differ.
            story = if (config.subsequentStories.isEmpty()) {
                val root = config as AntiguaStoryV2
                val uid = config.uid ?: UUID.randomUUID().toString()
                root.copy(subsequentStories = listOf(root.copy(uid = uid)))
            } else {
                config as AntiguaStoryV2
            }
            if (story.uid == null) {
                story = story.copy(uid = UUID.randomUUID().toString())
            }
        }
        // With no usable story there is nothing to edit, so the activity closes before any view is
        // wired.
        if (story == null) {
            finish()
            return
        }
        // Every sub story needs its own uid
        val subsequentStories = story.subsequentStories.map { sub ->
            if (sub.uid == null) (sub as AntiguaStoryV2).copy(uid = sub.uid ?: UUID.randomUUID().toString()) else sub
        }
        // The first load happens before the ratio is applied. saveRatio then sets the card's ratio
        // and loads the scene once more with the stored size cleared.
        loadStory(story.copy(subsequentStories = subsequentStories), number)
        saveRatio(story.ratioMode)
        // The premium check reads the loaded story, so billing starts once it is in.
        billingHelper.start()
        // The pages are attached only after the first load, and every panel is reset to the
        // default state afterwards.
        imagePropertiesPage.attach(propertyPagesHost)
        textPropertiesPage.attach(propertyPagesHost)
        propertyPagesHost.hideAll()
        resetToDefaultPanel()
    }

    companion object {
        /** The decompiled default-argument index the helpers read. */
        const val defaultIndex = 0
    }
}
