/*
 * Combines several layered animations into one scene by passing the list to SceneGroup.compose.
 */
package scenes

import app.animation2.SceneGroup
import app.animation4.BaseAnimationFactory

/** MagStories' name for a scene of several layered animations (SceneGroup.compose). */
object SceneGroups {
    fun createGroup(animations: List<BaseAnimationFactory>): BaseAnimationFactory = SceneGroup.compose(animations)
}
