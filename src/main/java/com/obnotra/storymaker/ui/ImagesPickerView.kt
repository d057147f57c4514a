/*
 * Hosts a story's picture-properties panel: a list of chosen images, a zoom seek bar and a
 * direction strip, all driven by one immutable State. Edits from the image list (select, reorder,
 * delete) replace state with a copy and publish it to onStateUpdated and behaviorSubject.
 * Assigning state pushes its limits into the list and redraws all three views. Zoom and direction
 * edits instead change the selected image's ZoomInfo in place and call no publish. Clicks on the
 * new-image item go through billingDelegate.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.callbacks.AppGlobals
import app.reveal.PromptController
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.MoveDirection
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.ZoomInfo
import com.warkiz.widget.IndicatorSeekBar
import app.callbacks2.ImagesPickerRefresher
import app.callbacks2.StoryImageLoader
import ui.util.onIndicatorSeekChanged
import io.reactivex.subjects.BehaviorSubject

class ImagesPickerView : FrameLayout {
    interface PickerMarker

    /**
     * Receives the remaining image slots computed by notifyRemainingCount.
     */
    interface FreeCountListener {
        fun onFreeCountChanged(count: Int)
    }

    //region Fields
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * selectedImageIdx indexes images and may be null or past the end, which selectedZoomInfo
     * treats as no selection.
     */
    data class State(
            val id: Any,
            val images: List<StoryImage>,
            val selectedImageIdx: Int?,
            val maxImagesCount : Int,
            val maxFreeImagesCount: Int,
            val storyImageCreator: StoryImageLoader)

    var state: State? = null
        set(value) {
            // Any assignment, null included, reapplies the list limits (0 when null) and redraws,
            // but does not publish, so editing paths call publishState themselves.
            field = value
            (findView(R.id.images_recycler) as ImagesListView).setMaxFreeItems(value?.maxFreeImagesCount ?: 0)
            (findView(R.id.images_recycler) as ImagesListView).setMaxItems(value?.maxImagesCount ?: 0)
            refreshViews()
        }

    var pickImagesIfEmpty = true

    var onStateUpdated: (State) -> Unit = {}
    var billingDelegate: PromptController? = null
    /**
     * The BehaviorSubject replays the last published State to each new subscriber.
     */
    val behaviorSubject = BehaviorSubject.create<State>()

    val selectedZoomInfo: ZoomInfo?
        get() = state?.selectedImageIdx?.let { state?.images?.getOrNull(it)?.zoomInfo }

    /**
     * Once true, notifyRemainingCount does nothing, and nothing in this class sets it back to
     * false.
     */
    var countPending = false
    var imagesProvider: FreeCountListener? = null
    //endregion

    //region Ctor
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Every findView call relies on these ids existing in this layout; without a
        // billingDelegate, new-image clicks do nothing.
        LayoutInflater.from(context).inflate(R.layout.bs_props_picture_view, this)
        (findView(R.id.images_recycler) as ImagesListView).setOnNewClick { noDialog ->
            billingDelegate?.showWithCallbacks(
                true,
                noDialog,
                AppGlobals.appContext.getString(R.string.dlg_premium_add_images_text),
                ImagesPickerRefresher(this)
            )

        }
        (findView(R.id.images_recycler) as ImagesListView).setOnItemPositionClick {
            // The copy keeps images and limits unchanged; with no state the value stays null and
            // nothing is published.
            state = state?.copy(selectedImageIdx = it)
            if(state != null) { publishState(); refreshViews() }
        }
        (findView(R.id.images_recycler) as ImagesListView).setOnMoveItem { fromIndex, toIndex ->
            var result = false

            // A move is done as adjacent swaps: from 1 to 3 on [a,b,c,d] swaps (1,2) then (2,3),
            // giving [a,c,d,b].
            state?.let { state ->
                if (toIndex < state.images.size) {
                    if (fromIndex < toIndex) {
                        for (i in fromIndex until toIndex) {
                            swapImages(i, i + 1)
                        }
                    } else {
                        for (i in fromIndex downTo toIndex + 1) {
                            swapImages(i, i - 1)
                        }
                    }

                    // Redrawing already happened through the state setter on each swap, so only
                    // publishing remains.
                    publishState()
                    result = true
                }
            }
            // Stays false when there is no state or toIndex is past the end.
            result
        }
        (findView(R.id.images_recycler) as ImagesListView).setOnDeleteItem { imgIndex ->
            var result = false

            state?.let { state ->
                if (imgIndex < state.images.size) {
                    // Deleting index 1 from [a,b,c] gives [a,c]; selectedImageIdx is left
                    // unchanged, so it may now point at another image or past the end.
                    state.images.filterIndexed{i, _ -> i != imgIndex }.let{
                        this.state = state.copy(images = it)
                        publishState()
                        refreshViews()
                        result = true
                    }
                }
            }
            result
        }

        (findView(R.id.dirs_recycler) as ImageAnimationDirectionsListView).directionSubject.subscribe { dir ->
            selectedZoomInfo?.let { it.moveDirection = dir }
        }

        (findView(R.id.sbxImgZoom) as IndicatorSeekBar)
                .onIndicatorSeekChanged { _, progress, _ ->
                    selectedZoomInfo?.let { it.zoom = progress / 100f }
                    (findView(R.id.valImgZoom) as TextView).text = "$progress%"
                }
    }
    //endregion

    //region Funcs
    private fun publishState() {
        // Both listeners get the same State instance, and nothing is sent while state is null.
        state?.let {
            onStateUpdated(it)
            behaviorSubject.onNext(it)
        }
    }

    private fun swapImages(a: Int, b: Int) {
        state?.let { state ->
            if (a in state.images.indices && b in state.images.indices) {
                // Each swap builds a new list and assigns it through the setter, so every swap
                // triggers a redraw.
                state.images.mapIndexed { idx, el ->
                    when (idx) {
                        a -> state.images[b]
                        b -> state.images[a]
                        else -> el
                    }
                }.let { this.state = state.copy(images = it) }
            }
        }
    }

    fun notifyRemainingCount() {
        // The count is reported once while the gallery is open; ImagePickClosedCallback clears
        // countPending when it closes.
        if(countPending) return
        countPending = true

        // While the delegate reports it is showing, the full limit applies; otherwise the lower
        // limit does. With max 10, free 3 and 2 images, the count is 8 or 1.
        val dialogShowing = billingDelegate?.isShowing() ?: false
        // With no state, the count reported is 0, and the result is not clamped at zero.
        val count = state?.let {
            if(dialogShowing)   it.maxImagesCount - it.images.size
            else                minOf(it.maxImagesCount,  it.maxFreeImagesCount) - it.images.size
        } ?: 0

        imagesProvider?.onFreeCountChanged(count)
    }

    /**
     * With no selected image, the zoom bar shows 4 (0.04 × 100) and the direction strip gets a
     * default MoveDirection.
     */
    private fun refreshViews() {
        (findView(R.id.images_recycler) as ImagesListView)
                .setItems(state?.images?.map { it.uri }.orEmpty())

        (findView(R.id.images_recycler) as ImagesListView).adapter?.let{ it.notifyDataSetChanged();
            (it as? ImagesListView.ImageAdapter)?.refreshSelection() }

        (findView(R.id.sbxImgZoom) as IndicatorSeekBar).setProgress((selectedZoomInfo?.zoom ?: 0.04f) * 100)

        (findView(R.id.dirs_recycler) as ImageAnimationDirectionsListView)
                .setSelection(selectedZoomInfo?.moveDirection ?: MoveDirection())
    }

    //endregion

    protected fun findView(@IdRes id: Int) = viewCache.getOrPut(id) {
        // A found view is looked up once per id; an id that resolves to null is searched again on
        // every call, because getOrPut treats a stored null as missing.
        findViewById<View?>(id)}

    companion object {
        const val DEFAULT_VALUE = 0
    }


}
