/*
 * Reports the binding of the active item, or null when there is none.
 */
package timeline.interaction

import com.obnotra.storymaker.data.animatiofactories.BindingInfo

data class SelectTimelineInteractionEvent(val bindingInfo: BindingInfo?): TimelineInteractionEvent
