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

    // Forms of FashionStories, FilmStories and MagStories; their parameters stand in another
    // order only to keep the constructors apart, as every caller names them.

    /** FashionStories' names. */
    constructor(@DrawableRes coverResId: Int, categoryName: String, storyList: List<Story>) : this(categoryName, coverResId, storyList, false)

    /** FilmStories' names. */
    constructor(stories: List<Story>, name: String, @DrawableRes coverResId: Int) : this(name, coverResId, stories, false)

    /** MagStories' names. */
    constructor(@DrawableRes coverImage: Int, stories: List<Story>, title: String) : this(title, coverImage, stories, false)
}
