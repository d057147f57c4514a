/*
 * Requests a crossfade pick from the given defaults. The easing default may be null, but
 * resultHandler always receives a non-null easing.
 */
package timeline.interaction

import app.animation4.InOutReveal
import app.reveal.EasingType

data class PickCrossfadeTimelineInteractionEvent(val default: InOutReveal,
                                                 val defaultInterpolation: EasingType?,
                                                 val resultHandler: (InOutReveal, EasingType) -> Unit
) : TimelineInteractionEvent
