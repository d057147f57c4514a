/*
 * Holds an image slot's StoryImages and builds one layer of nested frames per image, then controls
 * which layer is visible. loadImages runs as one Rx chain: a clear step, an add step with a copy
 * of the new images, a layer per image whose completable ends when its photo loads, and a
 * LayeredImageMapper given a callback that nulls pendingLoad. The reset methods put every nested
 * view back to identity transforms and full visibility before one layer is shown, which is the
 * state animations start from. The slot itself acts as a TransformableView by delegating to its
 * own scale, translation and rotation.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.callbacks2.AddImagesCallable
import app.callbacks2.ClearImagesCallable
import app.callbacks2.CustomPhotoLoadCallback
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import app.callbacks2.StoryImageLoader
import app.callbacks2.TransformableView
import app.utils.corners
import app.utils.isPointInsideView
import app.callbacks.LayeredImageMapper
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StoryImage
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID

/**
 * An image slot of a scene: the user's photos, one layer per image. A layer is a frame the size of
 * the slot holding an unclipped holder (its top view, for the overlay reveals) around a clipping
 * holder (its bottom view, for the photo reveals) around the photo itself, a CustomPhotoView that
 * keeps the user's zoom and pan in its StoryImage's matrix. At rest one layer shows, the selected
 * one; the swipe configs animate them all.
 */
class LayeredAnimatedImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TransformableView {

    /**
     * The views of one layer from outer to inner: frame is what setFrame shows or hides, top wraps
     * bottom, and bottom wraps photo. All of them fill the slot.
     */
    class Layer(val frame: FrameLayout, val top: FrameLayout, val bottom: FrameLayout, val photo: CustomPhotoView)

    companion object {
        const val INIT_MARKER = 0
        const val UNSET_VALUE = 0
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun setPendingLoad(view: LayeredAnimatedImageView, load: Any?) {
            view.pendingLoad = load
        }

        /** The last step of a load: the selected layer shows and [done] runs. */
        @JvmStatic
        fun onLayersLoaded(view: LayeredAnimatedImageView, done: () -> Unit, images: List<StoryImage>): MutableList<StoryImage> {
            view.setFrame(view.selectedLayer)
            done()
            // Returns a new mutable copy of images, not the list that was passed in.
            return images.toMutableList()
        }
    }

    @JvmField
    var images: MutableList<StoryImage> = mutableListOf()

    @JvmField
    val layers: MutableList<Layer> = mutableListOf()

    private val holder = FrameLayout(context)
    val mHandler = Handler(Looper.getMainLooper())
    val viewUuid: String = UUID.randomUUID().toString()
    var maxImagesCount = 10
    var maxFreeImagesCount = 3

    /** How many copies follow each image in full preview and export. */
    var repeatCount = 0
    /**
     * The default makes a bare StoryImage from the file name alone.
     */
    var storyImageCreator: StoryImageLoader = object : StoryImageLoader {
        override fun loadStoryImage(filename: String) = StoryImage(filename)
    }
    var previewMode = PreviewMode.EDIT
    var videoMode = ExportMode.BY_FRAME
    private var pendingLoad: Any? = null
    /**
     * The index of the layer shown at rest. It is not clamped, so an index past the last layer
     * leaves setFrame hiding every layer.
     */
    private var selectedLayer = 0

    val imagesCountForAnimation: Int
        get() = layers.size

    init {
        addView(holder, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (attrs != null) {
            // Each attribute missing from the XML keeps its default, because the current value is
            // passed as the fallback.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LayeredAnimatedImageView)
            maxImagesCount = ta.getInt(R.styleable.LayeredAnimatedImageView_maxImagesCount, maxImagesCount)
            maxFreeImagesCount = ta.getInt(R.styleable.LayeredAnimatedImageView_maxFreeImagesCount, maxFreeImagesCount)
            repeatCount = ta.getInt(R.styleable.LayeredAnimatedImageView_populateCount, repeatCount)
            ta.recycle()
        }
        // A tap on the slot only resets it, and only in edit mode.
        setOnClickListener { handleClick() }
    }

    /**
     * Shows [newImages], one layer each (with their copies in full preview and export), and
     * completes with the images once every photo is in place. [newImages] is copied first, since it
     * may be this view's own list, which the load empties.
     */
    fun loadImages(newImages: List<StoryImage>): Single<MutableList<StoryImage>> =
        Completable.fromCallable(ClearImagesCallable(this))
            .andThen(Single.fromCallable(AddImagesCallable(this, newImages.toList())))
            .flatMap { Completable.merge(createLayers()).toSingleDefault(images as List<StoryImage>) }
            .map(LayeredImageMapper(this, { pendingLoad = null }))
            .map { it as MutableList<StoryImage> }

    private fun createLayers(): List<Completable> {
        // Old views and layers go first, so every call rebuilds from scratch and layer i always
        // belongs to images[i].
        holder.removeAllViews()
        layers.clear()
        // Completable.create is lazy, so no photo starts loading until merge subscribes to these.
        return images.map { image ->
            val photo = CustomPhotoView(context, null)
            val bottom = FrameLayout(context).apply { addView(photo, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            val top = FrameLayout(context).apply { addView(bottom, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            val frame = FrameLayout(context).apply { addView(top, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            holder.addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layers.add(Layer(frame, top, bottom, photo))
            Completable.create(CustomPhotoLoadCallback(photo, this, image))
        }.also {
            // the new layers take their size now, also off screen, where no window lays views out
            if (width > 0) {
                // Uses the slot's current size and position. When width is still 0 this step is
                // skipped, and the new layers are sized by the next normal layout pass.
                measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
        }
    }

    /** Drops every image and layer. */
    fun clear() {
        // selectedLayer is kept, so after a reload the same index shows again if it still exists.
        images.clear()
        layers.clear()
        holder.removeAllViews()
    }

    /** Whether the photos take the user's touches, to zoom and pan them. */
    fun setEditable(editable: Boolean) {
        // Affects only the layers that exist now; layers built by a later load start with
        // CustomPhotoView's own setting.
        layers.forEach { it.photo.bypassTouches = !editable }
    }

    /** Shows only the layer at [index]. */
    fun setFrame(index: Int) {
        // INVISIBLE rather than GONE keeps hidden layers measured and laid out, ready for
        // animations.
        layers.forEachIndexed { i, layer -> layer.frame.visibility = if (i == index) View.VISIBLE else View.INVISIBLE }
    }

    fun setSelectedLayer(index: Int) {
        selectedLayer = index
        setFrame(index)
    }

    /** Puts every layer back at rest and on show, for an animation to take them over. */
    fun clearLayers() {
        layers.forEach { layer ->
            listOf(layer.frame, layer.top, layer.bottom, layer.photo).forEach { view ->
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                view.scaleX = 1f
                view.scaleY = 1f
                view.rotation = 0f
                view.visibility = View.VISIBLE
            }
        }
    }

    /** Back at rest after an animation, showing the selected layer. */
    fun resetAnimation() {
        clearLayers()
        setFrame(selectedLayer)
    }

    fun stopPreview() = resetAnimation()

    /** Back to the first image. */
    fun restart() {
        clearLayers()
        // Transforms are cleared first, then layer 0 is selected and shown. With no layers,
        // nothing shows.
        setSelectedLayer(0)
    }

    /** The slot was chosen for editing: it shows its selected photo at rest. */
    fun onSelected() = resetAnimation()

    fun handleClick() {
        if (previewMode == PreviewMode.EDIT) onSelected()
    }

    /** Shifts the upper (X1) and the lower (X2) slice of every layer's photo by a fraction of its width. */
    fun setOffsetX1(value: Float) = layers.forEach { it.photo.setOffsetX1(value); it.photo.invalidate() }

    fun setOffsetX2(value: Float) = layers.forEach { it.photo.setOffsetX2(value); it.photo.invalidate() }

    /** Runs the editor's request that binds its image pickers to this slot. */
    fun setRequestProps(request: () -> Unit) = request()

    override fun containsPoint(point: PointF) = isPointInsideView(this, point)
    override fun getViewTransformedArea() = corners()
    /**
     * These delegate straight to the View's own scaleX, translationX and rotation, so changing
     * them moves the whole slot, not one photo.
     */
    override var viewScaleX by ::scaleX
    override var viewScaleY by ::scaleY
    override var viewTranslationX by ::translationX
    override var viewTranslationY by ::translationY
    override var viewRotation by ::rotation

    /**
     * Hands out the live layers list, not a copy.
     */
    fun layerHolder(): Pair<View, List<Layer>> = holder to layers

    /**
     * These give null when index is past the layers. The image half is null when images is shorter
     * than layers.
     */
    fun findLayerView(index: Int): Pair<View, StoryImage?>? = layers.getOrNull(index)?.let { it.frame to images.getOrNull(index) }

    fun topPairAt(index: Int): Pair<View, StoryImage?>? = layers.getOrNull(index)?.let { it.top to images.getOrNull(index) }

    fun bottomPairAt(index: Int): Pair<View, StoryImage?>? = layers.getOrNull(index)?.let { it.bottom to images.getOrNull(index) }

    fun findPhotoView(index: Int): Pair<CustomPhotoView, StoryImage?>? = layers.getOrNull(index)?.let { it.photo to images.getOrNull(index) }

    /**
     * Unlike the finders above, this gives null unless both a layer and an image exist at index.
     */
    fun getPhotoPair(index: Int): Pair<CustomPhotoView, StoryImage>? =
        layers.getOrNull(index)?.let { layer -> images.getOrNull(index)?.let { layer.photo to it } }
}
