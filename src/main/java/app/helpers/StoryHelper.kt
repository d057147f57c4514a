package app.helpers

import android.content.Context
import app.animation2.StoryFactory
import app.animation4.CategoryInfo
import app.stories.AlbumStories
import app.stories.AvatarStories
import app.stories.BeforeAfterStories
import app.stories.CatalogStories
import app.stories.MagazineStories
import app.stories.MediumStories
import app.stories.MoodboardStories
import app.stories.PaletteStories
import app.stories.SeptemberStories

/**
 * The category registry: the template categories the main screen lists, in their order. Each
 * catalogue file adds its categories to [categories].
 */
object StoryHelper {

    private val categories: List<CategoryInfo> by lazy {
        listOf(
            AlbumStories.album,
            AvatarStories.avatarPack,
            BeforeAfterStories.category,
            CatalogStories.catalog,
            MagazineStories.magazineCategory1,
            MediumStories.medium,
            MoodboardStories.moodboardPack,
            PaletteStories.palette,
            SeptemberStories.september,
        ).also { all -> StoryFactory.register(all.flatMap { it.stories }) }
    }

    /**
     * The template categories; their templates are registered with StoryFactory, so a saved story
     * finds the animation of the template it was made from.
     */
    @JvmStatic
    fun getAvailableCategories(context: Context): List<CategoryInfo> = categories

    /** The template categories, for the migration of saved stories. */
    @JvmStatic
    fun loadCategories(context: Context): List<CategoryInfo> = getAvailableCategories(context)

    @JvmStatic
    fun maxFloat(a: Float, b: Float): Float = maxOf(a, b)

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = app.helpers.clampFloat(value, min, max)
}

/** [value] kept within [min]..[max]. */
fun clampFloat(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
