/*
 * Builds the list of template categories once, on first request, and registers every template they
 * contain with StoryFactory at that moment. It also exposes small static helpers for Java callers.
 * Both category getters return the same list and ignore their Context. loadImageInto picks the
 * view setter that matches the kind of image.
 */
package app.helpers

import android.content.Context
import app.animation2.StoryFactory
import app.animation4.CategoryInfo
import app.stories.AlbumStories
import app.stories.AvatarStories
import app.stories.BeforeAfterStories
import app.stories.CatalogStories
import android.net.Uri
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.Image
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.ui.UriImage
import com.obnotra.storymaker.ui.UriLottieImage
import app.stories.StoryCatalog
import app.stories.TwinStories
import app.stories.ValentineStories
import app.stories.FashionStories
import app.stories.FilmStories
import app.stories.FrameStories
import app.stories.LoupeStories
import app.stories.MagStories
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.LoopedAnim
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

    /**
     * by lazy builds the list and calls StoryFactory.register only on the first access through
     * either getter. Kotlin's default lazy mode is synchronized, so concurrent first calls still
     * register once.
     */
    private val categories: List<CategoryInfo> by lazy {
        // The main screen shows the categories in this order. register receives the stories of
        // every category flattened in the same order, category by category.
        listOf(
            AlbumStories.album,
            AvatarStories.avatarPack,
            BeforeAfterStories.category,
            CatalogStories.catalog,
            TwinStories.pack,
            ValentineStories.valentinePack,
            StoryCatalog.bigOne,
            FashionStories.fashionPack,
            FilmStories.filmCategory,
            FrameStories.frameConfig,
            LoupeStories.loupeStory,
            MagStories.pack,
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

    /**
     * Forwards to maxOf; FloatMath's Float.maxFloat reaches it through here.
     */
    @JvmStatic
    fun maxFloat(a: Float, b: Float): Float = maxOf(a, b)

    /**
     * Qualified with its package so the call reaches the top-level clampFloat rather than this
     * member of the same name. Example: (1.4, 0, 1) gives 1 and (-0.2, 0, 1) gives 0; when min
     * exceeds max the result is min.
     */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = app.helpers.clampFloat(value, min, max)

    // The sticker dialog's loader (StickerPackAdapter)

    /** Shows [image] in [view]: a drawable or a photo as its image, a Lottie file as its animation. */
    @JvmStatic
    fun loadImageInto(view: CustomImageView, image: Image) {
        // Any other kind of Image falls through to the empty branch and leaves the view as it was.
        // The Lottie Uri case opens a stream through the content resolver and passes the uri
        // string along with it.
        when (image) {
            is UriImage -> view.setImageURI(Uri.parse(image.uri))
            is ResourceImage -> view.setImageResource(image.resource)
            is UriLottieImage -> view.setAnimation(view.context.contentResolver.openInputStream(Uri.parse(image.uri)), image.uri)
            is AssetLottieImage -> view.setAnimation(image.assetName)
            else -> {}
        }
    }

    // MagStories' name

    /** [loop] repeated every [duration] once its view's reveal is over. */
    @JvmStatic
    fun toLoopedAnimWithDefaults(loop: RevealAnimation, duration: Long = loop.animationDuration): LoopedAnim = loop.looped(duration)
}

/** [value] kept within [min]..[max]. */
fun clampFloat(value: Float, min: Float, max: Float): Float = maxOf(min, minOf(value, max))
