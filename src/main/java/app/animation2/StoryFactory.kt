/*
 * Keeps a registry of catalogue templates keyed by template id, so that a story without its own
 * animation factory can borrow its template's factory. register must run before resolve, or the
 * lookup finds nothing and returns null. Only AntiguaStoryV2 stories have an id, so stories of
 * other types are neither registered nor resolved through a template.
 */
package app.animation2

import app.animation4.Story
import app.animation4.StoryAnimationSource
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * Finds the template a story was made from. The factory that builds a story's layered-image
 * animation is not stored with the story, so a story read back from storage takes it from the
 * registered template with the same template id.
 */
object StoryFactory {
    /**
     * Registering a second story under the same id replaces the first. The key keeps its original
     * insertion position.
     */
    private val templates = LinkedHashMap<String, StoryAnimationSource>()

    /**
     * Registers the catalogue's templates under their template ids.
     */
    fun register(stories: Collection<Story>) {
        // Stories that are not StoryAnimationSource are dropped, since resolve can only return
        // that type.
        stories.filterIsInstance<StoryAnimationSource>().forEach { story ->
            templateId(story)?.let { templates[it] = story }
        }
    }

    /**
     * The story itself when it has its factory, else its template; null when neither is known.
     */
    fun resolve(source: StoryAnimationSource): StoryAnimationSource? =
        if (source.createCustomAnimationFun != null) source else templateId(source)?.let { templates[it] }

    private fun templateId(story: StoryAnimationSource): String? = (story as? AntiguaStoryV2)?.originalId

    /** CatalogStories' name for TextSlideEffect.create. */
    fun create(kind: TransitionKind, offset: Float, delay: Long, key: String): Pair<String, RevealAnimation> =
        TextSlideEffect.create(kind, offset, delay, key)
}
