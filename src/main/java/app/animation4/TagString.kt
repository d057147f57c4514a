package app.animation4

import androidx.annotation.StringRes

/**
 * Data class to hold tag binding info.
 */
data class TagString(
    val tag: String,
    @param:StringRes val res: Int
)
