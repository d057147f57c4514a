package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ConfigHolder
import app.callbacks2.EventLookupHandler
import app.callbacks2.FontSelectionHandler
import app.callbacks2.Paddings
import app.callbacks2.PaddingsCombiner
import app.callbacks2.State
import app.common.Defaults
import app.common.FontsHelper
import app.functions.BackgroundColorCombiner
import app.functions.FrameColorCombiner
import app.functions.TextColorCombiner
import app.functions.WobbleHandler
import app.presenter.DispatchTask
import app.reveal.Optional
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.BackgroundsListView
import com.obnotra.storymaker.ui.ColorsListView
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.obnotra.storymaker.ui.TextPropertiesView
import com.google.android.material.tabs.TabLayout
import com.warkiz.widget.IndicatorSeekBar
import io.reactivex.Observable
import ui.util.colorWithAlpha
import ui.util.makeGone

/**
 * Syncs the text properties panel to the selected layout and returns the stream of edits made in
 * that panel.
 */
internal class TextPropertiesUpdater(private val editor: EditorActivity, private val state: State): (RotatableTextLayout)-> Observable<*> {
    override fun invoke(it: RotatableTextLayout): Observable<*> {
        val textLayout: RotatableTextLayout = state.view
        editor.propertyPagesHost.show(editor.textPropertiesPage)
        val view = editor.findViewById<TextPropertiesView>(R.id.textPicker)
        val params = textLayout.toTextParams(isSticker = false)
        // Stops the previous layout's text subscription before currentLayout is switched, so the
        // old layout stops receiving updates.
        view.currentLayout?.showTextDisposable?.let { if (!it.isDisposed) view.currentLayout?.showTextDisposable?.dispose() }
        // Must be set before the elevation fallback and rotationState reads below, which use
        // currentLayout.
        view.currentLayout = textLayout
        view.findViewById<BackgroundsListView>(R.id.backPicker).makeGone()
        view.alignmentState.accept(params.align)
        view.updateAlignIcon(params.align)
        view.findViewById<ColorsListView>(R.id.fontBgColorPicker).color = params.bgColor.first
        view.scaleYState.accept(params.bgColor.second)
        view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).color = params.frameColor.first
        view.opacityState.accept(params.frameColor.second)
        view.findViewById<ColorsListView>(R.id.fontColorPicker).color = params.color.first
        view.scaleXState.accept(params.color.second)
        val fonts = FontsHelper.getFonts(AppGlobals.appContext)
        // If the font is unknown, nothing is scrolled or selected. The selection is posted so it
        // runs after the scroll.
        fonts.firstOrNull { it.name == params.font }?.let {
            val toSelect = fonts.indexOf(it)
            view.findViewById<RecyclerView>(R.id.fontPicker).scrollToPosition(toSelect)
            view.findViewById<RecyclerView>(R.id.fontPicker).post(DispatchTask(view, it, 2))
        }
        view.findViewById<ColorsListView>(R.id.fontColorPicker).selectedColor = params.color.first
        view.findViewById<ColorsListView>(R.id.fontBgColorPicker).selectedColor = params.bgColor.first
        val frameColor: Int = colorWithAlpha(params.frameColor.first, params.frameColor.second)
        view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).selectedColor = frameColor
        view.findViewById<IndicatorSeekBar>(R.id.sbFontSize).setProgress(params.size.toFloat())
        // An extra letter spacing of 0.1 maps to 20 + 5 = 25.
        view.findViewById<IndicatorSeekBar>(R.id.sbLetterSpacing).setProgress(20 + params.extraLetterSpacing * 50)
        // A line spacing multiplier of 1.0 maps to 150.
        view.findViewById<IndicatorSeekBar>(R.id.sbLineSpacing).setProgress((50 + params.lineSpacingMultiplier * 100))
        // A null elevation falls back to the layout's elevation, then to 0, and is scaled by ten,
        // so 2.5 gives 25.
        view.findViewById<IndicatorSeekBar>(R.id.sbElevation).setProgress((params.elevation
                ?: (view.currentLayout?.elevation
                        ?: 0F)) * 10)
        view.findViewById<IndicatorSeekBar>(R.id.sbAngle).setProgress(params.angle.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingL).setProgress(params.paddingLeft.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingR).setProgress(params.paddingRight.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingT).setProgress(params.paddingTop.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingB).setProgress(params.paddingBottom.toFloat())
        // Seeding each stream with startWith lets combineLatest emit at once instead of waiting
        // for every control to change.
        val paddings: Observable<Paddings> = Observable.combineLatest(view.paddingLeftChanges.startWith(params.paddingLeft),
                view.paddingRightChanges.startWith(params.paddingRight), view.paddingTopChanges.startWith(params.paddingTop),
                view.paddingBottomChanges.startWith(params.paddingBottom), PaddingsCombiner.INSTANCE)
        val textColor: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontColorPicker).colorChanges().startWith(params.color.first),
                Defaults.asObservable(view.scaleXState, view.scaleXState).startWith(params.color.second), TextColorCombiner.INSTANCE)
        val bgColor: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontBgColorPicker).colorChanges().startWith(params.bgColor.first),
                Defaults.asObservable(view.scaleYState, view.scaleYState).startWith(params.bgColor.second), BackgroundColorCombiner.INSTANCE)
        val frameColorExt = colorWithAlpha(params.bgColor.first, params.bgColor.second)
        val frameColorF: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).colorChanges().startWith(frameColorExt),
                Defaults.asObservable(view.opacityState, view.opacityState).startWith(params.bgColor.second), FrameColorCombiner.INSTANCE)
        val font = Observable.combineLatest(Defaults.asObservable(view.fontState, view.fontState).startWith(params.font),
                Defaults.asObservable(view.sizeState, view.sizeState).startWith(params.size.toFloat()),
                textColor.startWith(params.color), bgColor.startWith(params.bgColor), FontSelectionHandler(view))
        view.stickerState.accept(Optional(params.backgroundStickerId))
        val back: Observable<Pair<Int, Float>> = frameColorF.startWith(params.bgColor)
        val alignment: Observable<Int> = Defaults.asObservable(view.alignmentState, view.alignmentState).startWith(params.align)
        val letterSpacing = Defaults.asObservable(view.letterSpacingState, view.letterSpacingState).startWith(params.extraLetterSpacing)
        val lineSpacing = Defaults.asObservable(view.lineSpacingState, view.lineSpacingState).startWith(params.lineSpacingMultiplier)
        // -1F is the seed used when params has no elevation.
        val elevation = Defaults.asObservable(view.elevationState, view.elevationState).startWith(params.elevation ?: -1F)
        val maxAngle = Defaults.asObservable(view.angleState, view.angleState)
        val whobble = Defaults.asObservable(view.currentLayout!!.rotationState, view.currentLayout!!.rotationState).filter(
                WobbleHandler(textLayout, view))
        // The angle updates from either the slider or the layout's rotation.
        val maxAngleAdjusted = Observable.merge(maxAngle, whobble).startWith(params.angle)
        val margins: Observable<Paddings> = paddings.hide().startWith(Paddings(params.paddingLeft, params.paddingRight, params.paddingTop, params.paddingBottom))
        val sticker = Defaults.asObservable(view.stickerState, view.stickerState).startWith(Optional(params.backgroundStickerId))
        // Emits a fresh combined result whenever any of the nine streams changes, starting from
        // the seeded values.
        view.propertiesChanges = Observable.combineLatest(
                font,
                back,
                alignment,
                letterSpacing,
                lineSpacing,
                elevation,
                maxAngleAdjusted,
                margins,
                sticker,
                ConfigHolder(params))
        // Opens the first tab every time the panel is shown.
        view.findViewById<TabLayout>(R.id.textPropsTab).selectTab(view.findViewById<TabLayout>(R.id.textPropsTab).getTabAt(0), true)
        // propertiesChanges was assigned just above, so it is non-null here.
        return view.propertiesChanges!!.filter(EventLookupHandler(view, textLayout))
    }
}
