/*
 * Shared factory inputs: story id, view resolver, duration and start delay, all open for
 * overriding.
 */
package app.animation4

open class AnimFactoryParams(open val originalStoryId: String,
                             open val tagsResolver: Story.TagsResolver,
                             open val animationDuration: Long,
                             open val delay: Long) {

}
