package app.animation4

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Serializable so a category, including its stories list, can be passed as a Java-serialized
 * value.
 */
data class CategoryInfo(val name: String,
                        @DrawableRes val titleImage: Int,
                        val stories: List<Story>,
                        val custom: Boolean = false) : Serializable {
    /** AlbumStories' names. */
    constructor(name: String, @DrawableRes iconResId: Int, stories: List<Story>) : this(name, iconResId, stories, false)
}
