/*
 * Describes one story image by URI, with its own zoom settings and a nine-value transform matrix,
 * serializable through java.io.
 */
package com.obnotra.storymaker.data

import android.graphics.Matrix
import androidx.annotation.Keep
import app.animation4.StoryImageMapper
import java.io.Serializable

@Keep
data class StoryImage(
    var uri: String,
    var zoomInfo: ZoomInfo = StoryImageMapper.DEFAULT_ZOOM_INFO.copy(),
    // values of an identity matrix
    var matrix: FloatArray? = Matrix().let {
        /**
         * Matrix.getValues fills all nine floats in row-major order.
         */
        FloatArray(9).also(it::getValues)
    }
) : Serializable {
    companion object
}
