/*
 * Each class forwards all drawing and editing to its own ChartDelegate, built on the given event
 * sink, and overrides only canHandle, which tests the row's tag against config types.
 */
package animation

import app.animation3.StickerAnimationConfig
import app.animation3.TextAnimationConfig
import app.timeline.delegate.ChartDelegate
import app.timeline.drawer.TimeLineItem
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import timeline.interaction.TimelineInteractionEvent
import timeline.interaction.TimelineItemHandler

/*
 * The timeline's groups of rows, in TimelineController's order: each takes the rows of one kind of
 * element (by the config the row was made from) and draws and edits them as ChartDelegate does.
 */

class ExtraAnimationGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    /**
     * The match uses the tag's runtime type, so subclasses of ExtraAnimationConfig match too, and
     * a null tag never does.
     */
    override fun canHandle(item: TimeLineItem) = item.tag is ExtraAnimationConfig
}

/**
 * Three config kinds share one group, and a row tagged with any of them is accepted.
 */
class SwipeTapeScrollGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    override fun canHandle(item: TimeLineItem) =
        item.tag is SwipeAnimationConfig || item.tag is TapeAnimationConfig || item.tag is ScrollAnimationConfig
}

/**
 * A row tagged with both an overlay config and another group's type cannot occur, because the tag
 * is a single object tested by type.
 */
class OverlayAnimationGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    override fun canHandle(item: TimeLineItem) = item.tag is OverlayAnimationConfig
}

/** The texts' rows. */
class MotionAnimationGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    override fun canHandle(item: TimeLineItem) = item.tag is TextAnimationConfig
}

/** The stickers' rows. */
class ShapeAnimationGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    override fun canHandle(item: TimeLineItem) = item.tag is StickerAnimationConfig
}

/** Every other row: the story's tagged views. */
class FadeAnimationGroup(sink: (TimelineInteractionEvent) -> Boolean) : TimelineItemHandler by ChartDelegate(sink) {
    /**
     * This returns true for every item, so a row reaches the other groups only if they are asked
     * before this one.
     */
    override fun canHandle(item: TimeLineItem) = true
}
