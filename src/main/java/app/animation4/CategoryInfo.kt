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
                        val custom: Boolean = false) : Serializable
