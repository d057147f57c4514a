package app.animation4

import com.obnotra.storymaker.ui.Image
import java.io.Serializable

/**
 * Serializable so it can travel in bundles; paid and custom default false.
 */
data class StickerInfo(
    val id: String,
    val image: Image,
    val defaultTint: Int? = null,
    val paid: Boolean = false, val custom: Boolean = false
) : Serializable
