package timeline

import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import ui.util.createTimeline

/** AvatarStories' name for a timeline of animations that run together, from [delay]. */
fun concurrentTimeline(tag: String, delay: Long?, animations: Collection<AnimationController?>, extras: List<AutomationRegionEntity>): AnimationController =
    createTimeline(tag, delay = delay ?: 0L, animations = animations, extras = extras)
