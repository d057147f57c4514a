/*
 * A FrameLayout panel that inflates a text-properties layout and, once setup is called, connects
 * its font list, seek bars, background picker and fifteen tabs to listener classes that each
 * receive this view. Edits leave through public PublishSubjects such as font name, size, spacing,
 * colors, padding, animation index and elevation. BehaviorSubjects keep the latest alignment,
 * selected font, scale and opacity, so a late subscriber still gets a value. The font layout
 * manager and adapter are built lazily on first access in setup or updateFonts, so that access
 * must come after the constructor has inflated the layout. Custom colors come back through the
 * color-dialog callbacks and are routed by dialog id to one of three color lists.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AppGlobals
import callbacks.setupTabWithDefaults
import com.obnotra.storymaker.R
import com.google.android.material.tabs.TabLayout
import com.warkiz.widget.IndicatorSeekBar
import app.animation.FontRegistry
import app.callbacks2.AlignmentCycler
import app.callbacks2.AngleSliderHandler
import app.callbacks2.AnimationPickerOpener
import app.callbacks2.BackgroundPickerAction
import app.callbacks2.ElevationSliderHandler
import app.callbacks2.FontListAdapter
import app.callbacks2.FontSizeSeekListener
import app.callbacks2.LetterSpacingSeekListener
import app.callbacks2.LineSpacingSeekListener
import app.callbacks2.PaddingBottomSeekListener
import app.callbacks2.PaddingLeftHandler
import app.callbacks2.PaddingRightHandler
import app.callbacks2.PaddingTopSeekListener
import app.callbacks2.TextPropertiesChangeListener
import app.callbacks2.TextPropsTabListener
import app.animation4.TextParams
import reactive.observeOnMain
import reactive.subscribeBy
import reactive.subscribeOnIo
import app.reveal.Optional
import app.reveal.PromptController
import app.reveal.StoryFont
import text.Strings
import ui.util.onIndicatorSeekChanged
import ui.util.updateSelection as refreshVisibleItems
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TextPropertiesView : FrameLayout, ColorPickerDialogListener {
    /**
     * The lazy block looks up fontPicker with findViewById, so it only works once the constructor
     * has inflated the layout; the result is a horizontal, non-reversed manager.
     */
    private val fontLayoutManagerLazy: Lazy<LinearLayoutManager> = lazy {
        LinearLayoutManager(findViewById<RecyclerView>(R.id.fontPicker).context, LinearLayoutManager.HORIZONTAL, false)
    }
    private val fontLayoutManager: LinearLayoutManager by fontLayoutManagerLazy

    private val fontsAdapterLazy = lazy {
        // The label lambda maps a font to its name and a null font to an empty string. The item
        // list is loaded once from FontRegistry with the application context, when the adapter is
        // first built.
        FontListAdapter { f: StoryFont? -> f?.name.orEmpty() }.also { fontsAdapter ->
            fontsAdapter.items = FontRegistry.instance.loadFonts(AppGlobals.appContext)
            // The adapter is still being created here, so the local instance is refreshed
            fontsAdapter.observeItemChanges().subscribeOnIo().observeOnMain().subscribeBy {
                // Change events are subscribed on the IO scheduler but delivered on the main
                // thread, so both the visible-item refresh and the subject emission run on the UI
                // thread.
                refreshVisibleItems(fontLayoutManager, fontsAdapter, it)
                // the chosen font goes to the selected text (TextPropertiesUpdater reads fontNameSubject)
                it?.let { font -> fontNameSubject.onNext(font.name) }
            }
        }
    }
    private val fontsAdapter by fontsAdapterLazy

    /**
     * PublishSubjects replay nothing, so a subscriber sees only the values emitted after it
     * subscribes.
     */
    val fontNameSubject = PublishSubject.create<String>()
    val fontSizeSubject = PublishSubject.create<Float>()
    val letterSpacingSubject = PublishSubject.create<Float>()
    val textColorSubject = PublishSubject.create<Int>()
    val backgroundColorSubject = PublishSubject.create<Int>()
    val frameColorSubject = PublishSubject.create<Int>()
    val paddingSubject = PublishSubject.create<Int>()
    val animationIndexSubject = PublishSubject.create<Int>()
    val lineSpacingSubject = PublishSubject.create<Float>()
    val elevationSubject = PublishSubject.create<Float>()

    /**
     * These are nullable hooks set from outside. This class never reads them itself, but the
     * listeners created in setup receive this view and can reach them.
     */
    var fontObservable: Observable<TextParams>? = null
    var rotatableTextLayout: RotatableTextLayout? = null
    var billingDelegate: PromptController? = null
    var colorPickProvider: ImagesPickerView.PickerMarker? = null

    /**
     * Alignment starts at 1, which updateAlignIcon draws as the centered icon; 0 means left and 2
     * means right.
     */
    val alignmentState = BehaviorSubject.createDefault(1)
    /**
     * This subject has no default, so subscribers get nothing until the first value is pushed. The
     * Optional wrapper lets an absent font be stored, because RxJava subjects reject null.
     */
    val selectedFontState = BehaviorSubject.create<Optional<String?>>()

    /**
     * Scale and opacity start at 1.0f, and each subject replays its latest value to new
     * subscribers.
     */
    val scaleXState = BehaviorSubject.createDefault(1.0f)
    val scaleYState = BehaviorSubject.createDefault(1.0f)
    val opacityState = BehaviorSubject.createDefault(1.0f)

    /**
     * Runs when the custom-font icon is tapped and does nothing until a caller replaces it.
     */
    var fontsManagerStarter = {}

    /**
     * Inflating with this as the root attaches the layout's views as children, and every
     * findViewById in the class depends on that.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.bs_props_text_view, this)
    }

    /**
     * All three lists share one listener but get distinct dialog ids (102 for text, 101 for
     * background, 103 for frame), which is how onColorSelected tells them apart.
     */
    private fun setupColorPickers(colorPicker: ColorsListView.ColorPickerListener) {
        findViewById<ColorsListView>(R.id.fontColorPicker).apply {
            dialogId = FONT_COLOR_PICKER_DLG_ID
            this.colorPicker = colorPicker
        }
        findViewById<ColorsListView>(R.id.fontBgColorPicker).apply {
            dialogId = FONT_BG_COLOR_PICKER_DLG_ID
            this.colorPicker = colorPicker
        }
        findViewById<ColorsListView>(R.id.fontFrameColorPicker).apply {
            dialogId = FONT_FRAME_COLOR_PICKER_DLG_ID
            this.colorPicker = colorPicker
        }
    }

    fun updateAlignIcon(alignment: Int) {
        // Index 4 is the alignment tab, the fifth one added in setup. If that tab, its custom view
        // or its img is missing, the chain yields null and nothing changes. For example, 2 sets
        // the right-align icon, and an unexpected value such as 5 falls back to centered.
        findViewById<TabLayout>(R.id.textPropsTab).getTabAt(4)?.customView?.findViewById<ImageView>(R.id.img)?.let {
            val ico = when (alignment) {
                0 -> R.drawable.ic_align_left
                1 -> R.drawable.icc_align_center
                2 -> R.drawable.ic_align_right
                else -> R.drawable.icc_align_center
            }
            it.setImageResource(ico)
        }
    }

    // Applies a custom color picked in a dialog to the list that opened it
    override fun onColorSelected(dialogId: Int, color: Int) {
        // An id from any other dialog matches no branch and is ignored.
        when (dialogId) {
            FONT_COLOR_PICKER_DLG_ID -> findViewById<ColorsListView>(R.id.fontColorPicker).setSelectedCustomColor(color)
            FONT_BG_COLOR_PICKER_DLG_ID -> findViewById<ColorsListView>(R.id.fontBgColorPicker).setSelectedCustomColor(color)
            FONT_FRAME_COLOR_PICKER_DLG_ID -> findViewById<ColorsListView>(R.id.fontFrameColorPicker).setSelectedCustomColor(color)
        }
    }

    override fun onDialogDismissed(dialogId: Int) {}

    var rotationAngleProvider: RotationAngleProvider? = null

    var animationPicker: (RotatableTextLayout) -> Unit = {}

    /**
     * Reading fontLayoutManager and fontsAdapter here triggers their lazy creation, including the
     * font load and the change subscription. Each seek bar gets its own listener object built with
     * this view.
     */
    fun setup(colorPicker: ColorsListView.ColorPickerListener) {
        findViewById<ImageView>(R.id.customFontIcon).setOnClickListener {
            fontsManagerStarter()
        }
        findViewById<RecyclerView>(R.id.fontPicker).apply {
            layoutManager = fontLayoutManager
            adapter = fontsAdapter
        }
        findViewById<IndicatorSeekBar>(R.id.sbFontSize).onIndicatorSeekChanged(FontSizeSeekListener(this))
        findViewById<IndicatorSeekBar>(R.id.sbLetterSpacing).onIndicatorSeekChanged(LetterSpacingSeekListener(this))
        findViewById<IndicatorSeekBar>(R.id.sbLineSpacing).onIndicatorSeekChanged(LineSpacingSeekListener(this))
        findViewById<IndicatorSeekBar>(R.id.sbElevation).onIndicatorSeekChanged(ElevationSliderHandler(this))
        findViewById<IndicatorSeekBar>(R.id.sbAngle).onIndicatorSeekChanged(AngleSliderHandler(this))
        findViewById<IndicatorSeekBar>(R.id.sbPaddingL).onIndicatorSeekChanged(PaddingLeftHandler(this))
        findViewById<IndicatorSeekBar>(R.id.sbPaddingR).onIndicatorSeekChanged(PaddingRightHandler(this))
        findViewById<IndicatorSeekBar>(R.id.sbPaddingT).onIndicatorSeekChanged(PaddingTopSeekListener(this))
        findViewById<IndicatorSeekBar>(R.id.sbPaddingB).onIndicatorSeekChanged(PaddingBottomSeekListener(this))
        // Only onNext values reach TextPropertiesChangeListener. Errors go to RxJava's
        // missing-error handler, and completion and the subscription callback are empty.
        findViewById<BackgroundsListView>(R.id.backPicker).changes.subscribe(TextPropertiesChangeListener(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        findViewById<TabLayout>(R.id.textPropsTab).apply {
            // Clearing first fixes the tab order: size is 0, line spacing 1, letter spacing 2,
            // color 3, alignment 4 (read by updateAlignIcon), and so on up to shape at 14.
            removeAllTabs()
            setupTabWithDefaults(R.drawable.ic_text_height, description = Strings.string(R.string.props_text_size))
            setupTabWithDefaults(R.drawable.ic_line_spacing, description = Strings.string(R.string.props_text_line_spacing))
            setupTabWithDefaults(R.drawable.ic_t_width, description = Strings.string(R.string.props_text_letter_spacing))
            setupTabWithDefaults(R.drawable.ic_palette, description = Strings.string(R.string.props_text_color))
            // The alignment, animation and shape tabs get their own listeners on top of the shared
            // tab listener added below.
            setupTabWithDefaults(R.drawable.ic_align_left, description = Strings.string(R.string.props_text_align), listener = AlignmentCycler(this@TextPropertiesView))
            setupTabWithDefaults(R.drawable.ic_bg_paper, description = Strings.string(R.string.props_text_background))
            setupTabWithDefaults(R.drawable.ic_frame, description = Strings.string(R.string.props_text_frame))
            setupTabWithDefaults(R.drawable.ic_baseline_elevation_24, description = Strings.string(R.string.props_text_elevation))
            setupTabWithDefaults(R.drawable.ic_rotate, description = Strings.string(R.string.props_text_rotation))
            setupTabWithDefaults(R.drawable.ic_electric_bolt, description = Strings.string(R.string.props_text_animation), listener = AnimationPickerOpener(this@TextPropertiesView))
            setupTabWithDefaults(R.drawable.ic_padding_l, description = Strings.string(R.string.props_text_padding_l))
            setupTabWithDefaults(R.drawable.ic_padding_r, description = Strings.string(R.string.props_text_padding_r))
            setupTabWithDefaults(R.drawable.ic_padding_t, description = Strings.string(R.string.props_text_padding_t))
            setupTabWithDefaults(R.drawable.ic_padding_b, description = Strings.string(R.string.props_text_padding_b))
            setupTabWithDefaults(R.drawable.ic_baseline_shape, description = Strings.string(R.string.props_text_shape), listener = BackgroundPickerAction(this@TextPropertiesView))
            // The shared listener is registered after all tabs exist, so any selection made while
            // the tabs were being added does not reach it.
            addOnTabSelectedListener(TextPropsTabListener(this@TextPropertiesView))
        }
        findViewById<TabLayout>(R.id.textPropsTab).let { tab ->
            tab.selectTab(tab.getTabAt(1), true)
            // TabLayout may already have selected tab 0 when it was added. Selecting tab 1 and
            // then tab 0 forces a real change back to the first tab, so the listener sees it.
            tab.selectTab(tab.getTabAt(0), true)
        }
        // getDimension returns the resource value in pixels, so the font-size slider's maximum is
        // in pixels.
        findViewById<IndicatorSeekBar>(R.id.sbFontSize).max = resources.getDimension(R.dimen.text_size_max)
        setupColorPickers(colorPicker)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val FONT_BG_COLOR_PICKER_DLG_ID = 101
        private const val FONT_COLOR_PICKER_DLG_ID = 102
        private const val FONT_FRAME_COLOR_PICKER_DLG_ID = 103

        /**
         * A static entry point that reaches the private lazy members through with. If the adapter
         * has not been built yet, this call builds it and loads the fonts.
         */
        @JvmStatic
        fun updateFonts(textPropertiesView: TextPropertiesView, font: StoryFont) {
            with (textPropertiesView) {
                refreshVisibleItems(fontLayoutManager, fontsAdapter, font)
            }
        }
    }

    /**
     * Defaults to a no-op until a caller assigns a handler.
     */
    var onStateUpdated: (State) -> Unit = {}

    /**
     * Holds the latest State so that a new subscriber receives it at once.
     */
    val behaviorSubject = BehaviorSubject.create<State>()

    /**
     * Both fields are nullable, so a State can carry an id without params, or neither.
     */
    data class State(val id: String?, val textParams: TextParams?)

    /**
     * Declares no members.
     */
    interface RotationAngleProvider
}
