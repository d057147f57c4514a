package com.obnotra.storymaker.mediaextractor.extractor

import android.content.Context

class ImageConverter(
    val context: Context,
) {
    /**
     * Fixed message, no cause attached; callers can only tell that conversion failed, not why.
     */
    class ImageConvertFailed : Exception("Image converting failed")
}
