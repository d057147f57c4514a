/*
 * Shows a shadow preset image and animates a PhotoView between two matrix value arrays; setShadow
 * wraps the index into the preset list, records it on shadow, then loads that preset into the
 * shadowview child.
 */
package com.obnotra.storymaker.ui

import android.widget.FrameLayout
import androidx.annotation.Keep
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.ShadowPresets
import com.obnotra.storymaker.data.ShadowSelection
import com.github.chrisbanes.photoview.PhotoView

class ShadowEditView protected constructor() : FrameLayout(null) {
    /**
     * Lateinit, so it must be assigned before setShadow runs, or the first access throws.
     */
    lateinit var shadow: ShadowSelection

    class MatrixProcessor(
        private val target: PhotoView,
        private val startValues: FloatArray,
        private val endValues: FloatArray
    ) {

        @Keep
        private var progress: Float = 0f
        @Keep
        fun setProgress(progress: Float) {
            this.progress = progress
            val from = startValues
            val to = endValues
            // Linearly interpolates each matrix value between the start and end values
            val progresses = ArrayList<Float>(from.zip(to) { x, y ->
                x * (1f - progress) + y * progress
            })
            val values = progresses.toFloatArray()
            TempMatrix.get().setValues(values)
            target.a(TempMatrix.get())
            target.invalidate()
        }
    }

    var animating = false
    fun setShadow(shadowIndex: Int) {
        val checkedIndex = when (shadowIndex) {
            in 0 until ShadowPresets.images().size -> {
                shadowIndex
            }
            else -> {
                // An out-of-range index wraps, so with 5 presets, 7 becomes 2.
                shadowIndex % ShadowPresets.images().size
            }
        }
        shadow.index = checkedIndex
        // Looked up on every call, so this view must already contain the shadowview child.
        val shadowPreview: PhotoView = findViewById(R.id.shadowview)
        shadowPreview.setImageResource(ShadowPresets.images()[shadow.index])
    }
}
