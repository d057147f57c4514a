/*
 * Opens the text properties page for a text overlay and turns that page's controls into one stream
 * of edited text parameters. It reads the layout's current parameters and pushes them into the
 * pickers, seek bars and state subjects, so the page shows the element as it is. It then builds
 * property streams from the page's subjects. Each stream is seeded with the current value, and all
 * are combined through ConfigHolder into the view's fontObservable. The caller gets that
 * observable filtered by EventLookupHandler.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ConfigHolder
import app.callbacks2.EventLookupHandler
import app.callbacks2.FontSelectionHandler
import app.callbacks2.Paddings
import app.callbacks2.PaddingsCombiner
import app.callbacks2.OverlayElement
import app.common.Defaults
import app.animation.FontRegistry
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
import app.animation4.TextParams
import com.google.android.material.tabs.TabLayout
import com.warkiz.widget.IndicatorSeekBar
import io.reactivex.Observable
import ui.util.colorWithAlpha
import ui.util.makeGone

internal class TextPropertiesUpdater(private val editor: EditorActivity, private val element: OverlayElement): (RotatableTextLayout)-> Observable<TextParams> {
    override fun invoke(it: RotatableTextLayout): Observable<TextParams> {
        // The cast throws ClassCastException if the element's view is not a RotatableTextLayout.
        val textLayout: RotatableTextLayout = element.view as RotatableTextLayout
        editor.propertyPagesHost.show(editor.textPropertiesPage)
        val view = editor.findViewById<TextPropertiesView>(R.id.textPicker)
        val params = textLayout.toTextParams(withText = false)
        // Disposes any text display subscription still held by the previously bound layout before
        // the view is rebound, so that subscription is not left running.
        view.rotatableTextLayout?.showTextDisposable?.let { if (!it.isDisposed) view.rotatableTextLayout?.showTextDisposable?.dispose() }
        view.rotatableTextLayout = textLayout
        view.findViewById<BackgroundsListView>(R.id.backPicker).makeGone()
        view.alignmentState.onNext(params.align)
        view.updateAlignIcon(params.align)
        // Each color's second component goes into the state subject for its picker: background to
        // scaleYState, frame to opacityState, text to scaleXState.
        view.findViewById<ColorsListView>(R.id.fontBgColorPicker).setColor(params.bgColor.first)
        view.scaleYState.onNext(params.bgColor.second)
        view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).setColor(params.frameColor.first)
        view.opacityState.onNext(params.frameColor.second)
        view.findViewById<ColorsListView>(R.id.fontColorPicker).setColor(params.color.first)
        view.scaleXState.onNext(params.color.second)
        val fonts = FontRegistry.getFonts(AppGlobals.appContext)
        // The list is scrolled only when a font with the stored name exists; an unknown font name
        // leaves the font list untouched.
        fonts.firstOrNull { it.name == params.font }?.let {
            val toSelect = fonts.indexOf(it)
            view.findViewById<RecyclerView>(R.id.fontPicker).scrollToPosition(toSelect)
            // DispatchTask is posted to the list, so it runs later on the UI thread after the
            // scroll request rather than during this call.
            view.findViewById<RecyclerView>(R.id.fontPicker).post(DispatchTask(view, it, 2))
        }
        view.findViewById<ColorsListView>(R.id.fontColorPicker).setSelectedColor(params.color.first)
        view.findViewById<ColorsListView>(R.id.fontBgColorPicker).setSelectedColor(params.bgColor.first)
        // The frame picker selects the frame color merged with its alpha component, while the text
        // and background pickers take the raw color.
        val frameColor: Int = colorWithAlpha(params.frameColor.first, params.frameColor.second)
        view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).setSelectedColor(frameColor)
        view.findViewById<IndicatorSeekBar>(R.id.sbFontSize).setProgress(params.size.toFloat())
        // Seek bar positions are derived from the values: a letter spacing of 0.1 maps to 20 + 0.1
        // × 50 = 25.
        view.findViewById<IndicatorSeekBar>(R.id.sbLetterSpacing).setProgress(20 + params.extraLetterSpacing * 50)
        // A line spacing multiplier of 1.0 maps to 50 + 1.0 × 100 = 150.
        view.findViewById<IndicatorSeekBar>(R.id.sbLineSpacing).setProgress((50 + params.lineSpacingMultiplier * 100))
        // Elevation falls back to the layout's current elevation, then to 0, and is scaled by 10,
        // so 4.0 becomes 40.
        view.findViewById<IndicatorSeekBar>(R.id.sbElevation).setProgress((params.elevation
                ?: (view.rotatableTextLayout?.elevation
                        ?: 0F)) * 10)
        view.findViewById<IndicatorSeekBar>(R.id.sbAngle).setProgress(params.angle.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingL).setProgress(params.paddingLeft.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingR).setProgress(params.paddingRight.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingT).setProgress(params.paddingTop.toFloat())
        view.findViewById<IndicatorSeekBar>(R.id.sbPaddingB).setProgress(params.paddingBottom.toFloat())
        // The four padding streams start with the element's left, right, top and bottom padding,
        // in that order, and PaddingsCombiner merges them into Paddings.
        val paddings: Observable<Paddings> = Observable.combineLatest(view.backgroundColorSubject.startWith(params.paddingLeft),
                view.frameColorSubject.startWith(params.paddingRight), view.paddingSubject.startWith(params.paddingTop),
                view.animationIndexSubject.startWith(params.paddingBottom), PaddingsCombiner.INSTANCE)
        // Both sources are seeded because combineLatest emits nothing until every source has
        // emitted once.
        val textColor: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontColorPicker).colorFlow().startWith(params.color.first),
                Defaults.asObservable(view.scaleXState, view.scaleXState).startWith(params.color.second), TextColorCombiner.INSTANCE)
        val bgColor: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontBgColorPicker).colorFlow().startWith(params.bgColor.first),
                Defaults.asObservable(view.scaleYState, view.scaleYState).startWith(params.bgColor.second), BackgroundColorCombiner.INSTANCE)
        val frameColorExt = colorWithAlpha(params.frameColor.first, params.frameColor.second)
        val frameColorF: Observable<Pair<Int, Float>> = Observable.combineLatest(view.findViewById<ColorsListView>(R.id.fontFrameColorPicker).colorFlow().startWith(frameColorExt),
                Defaults.asObservable(view.opacityState, view.opacityState).startWith(params.frameColor.second), FrameColorCombiner.INSTANCE)
        // The font stream combines name, size, and the text and background color pairs. The color
        // streams get an extra seed here, so the font stream can emit at once.
        val font = Observable.combineLatest(Defaults.asObservable(view.fontNameSubject, view.fontNameSubject).startWith(params.font),
                Defaults.asObservable(view.fontSizeSubject, view.fontSizeSubject).startWith(params.size.toFloat()),
                textColor.startWith(params.color), bgColor.startWith(params.bgColor), FontSelectionHandler(view))
        view.selectedFontState.onNext(Optional(params.backgroundStickerId))
        val back: Observable<Pair<Int, Float>> = frameColorF.startWith(params.frameColor)
        val alignment: Observable<Int> = Defaults.asObservable(view.alignmentState, view.alignmentState).startWith(params.align)
        val letterSpacing = Defaults.asObservable(view.elevationSubject, view.elevationSubject).startWith(params.extraLetterSpacing)
        val lineSpacing = Defaults.asObservable(view.letterSpacingSubject, view.letterSpacingSubject).startWith(params.lineSpacingMultiplier)
        // A missing elevation is seeded as -1, so this stream still has a first value.
        val elevation = Defaults.asObservable(view.lineSpacingSubject, view.lineSpacingSubject).startWith(params.elevation ?: -1F)
        val maxAngle = Defaults.asObservable(view.textColorSubject, view.textColorSubject)
        // Rotation changes from the layout pass only when WobbleHandler accepts them. The !! holds
        // because rotatableTextLayout was assigned above.
        val whobble = Defaults.asObservable(view.rotatableTextLayout!!.rotationState, view.rotatableTextLayout!!.rotationState).filter(
                WobbleHandler(textLayout, view))
        // Accepted rotations are merged with the angle subject and seeded with the stored angle.
        val maxAngleAdjusted = Observable.merge(maxAngle, whobble).startWith(params.angle)
        // hide() exposes the padding stream only as an Observable, and the current paddings are
        // prepended to it.
        val margins: Observable<Paddings> = paddings.hide().startWith(Paddings(params.paddingLeft, params.paddingRight, params.paddingTop, params.paddingBottom))
        val sticker = Defaults.asObservable(view.selectedFontState, view.selectedFontState).startWith(Optional(params.backgroundStickerId))
        // Nine property streams, plus a ConfigHolder built from the current params, are combined.
        // Once all have their seed, the result emits whenever any single property changes.
        view.fontObservable = Observable.combineLatest(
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
        // Resets the page to its first tab each time an element is opened.
        view.findViewById<TabLayout>(R.id.textPropsTab).selectTab(view.findViewById<TabLayout>(R.id.textPropsTab).getTabAt(0), true)
        // Non-null because it was assigned just above. The caller receives only the events that
        // EventLookupHandler lets through.
        return view.fontObservable!!.filter(EventLookupHandler(view, textLayout))
    }
}
