/*
 * Handles touch on timeline bars and their pins, turning drags into value changes and pin clicks
 * into picker events passed to dispatcher. A bar drag is forwarded to dragPin when the grabbed
 * pin's payload type is 1; otherwise the whole item's start is shifted within the chart's range. A
 * pin drag moves the pin and a paired neighbour (or the item's start) by the same delta, bounded
 * so neither passes another fraction. A click reads the type of the fraction's tag to pick which
 * event to dispatch, and the callbacks inside those events write the picked value back into that
 * tag. Drags end by invalidating the chart.
 */
package app.timeline.delegate

import android.annotation.SuppressLint
import app.animation2.AnimationHelper
import app.marker.MarkerIcon
import app.reveal.TransitionKind
import app.swipe.AnimPayload
import app.swipe.EndAnimPayload
import app.swipe.InitialRevealAnimationPayload
import app.swipe.PhaseAnimPayload
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineItemHandler
import app.timeline.drawer.TimelinePinHandler
import app.timeline.drawer.maxFraction
import app.timeline.drawer.moveStart
import app.timeline.handler.BaseTimelineTouchHandler
import app.util.clampFloat
import app.util.maxFloat
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.PickableReveal
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import timeline.interaction.PickCrossfadeTimelineInteractionEvent
import timeline.interaction.PickHideTimelineInteractionEvent
import timeline.interaction.PickInitRevealTimelineInteractionEvent
import timeline.interaction.TimelineInteractionEvent
import timeline.render.CaptionRenderer
import timeline.render.FirstItemTriangleRenderer
import timeline.render.LastItemTriangleRenderer
import timeline.render.PinMarkerRenderer

/**
 * The default delegates draw first and last triangles, pin markers and captions on bars, plus one
 * marker icon for pins. The Boolean returned by dispatcher is never read here.
 */
class TimelineTouchHandler(val dispatcher : (TimelineInteractionEvent) -> Boolean, barDelegates: List<TimelineItemHandler> = listOf(
    FirstItemTriangleRenderer(),
    LastItemTriangleRenderer(),
    PinMarkerRenderer(),
    CaptionRenderer()
), pinDelegates: List<TimelinePinHandler> = listOf(MarkerIcon(R.drawable.ic_left_right2,R.drawable.ic_left_right2
))): BaseTimelineTouchHandler(barDelegates, pinDelegates) {

    @SuppressLint("BinaryOperationInTimber")
    override fun dragPin(dragInfo: TimeLinesView.PinDragInfo, chart: TimeLinesView) {
        val (pin, timeLineItem, newValue) = dragInfo
        val animPayload = (pin?.fraction?.tag  as? AnimPayload)
        // A fraction without an AnimPayload cannot be dragged, while a null fraction continues and
        // stands for the item's start value.
        if (animPayload == null && pin?.fraction != null) {
            return
        }
        val index = timeLineItem.fractions.indexOf(pin?.fraction)
        val type = if (animPayload != null) { animPayload.type } else {
            0
        }
        // Type 0 (no payload) is treated as 1. Type 2 pairs the pin with the next fraction and any
        // other type with the previous one. An index out of range gives no partner, so the start
        // value moves in its place.
        val id = if (type == 0) { 1 } else {type}

        val pinIndex = if(id == 2) { index+1 } else { index-1 }
        val pin2 = timeLineItem.fractions.getOrNull(pinIndex)

        // These are the nearest other fractions at or below and at or above the dragged pin,
        // defaulting to 0 and Float.MAX_VALUE.
        val left = (timeLineItem.fractions.filter { it != pin?.fraction }.filter { it.value <=(pin?.fraction?.value ?: 0f) }.map { it.value }.maxOrNull() ?: 0f)

        val right = timeLineItem.fractions.filter { it != pin!!.fraction }.filter { it.value >= (pin?.fraction?.value ?: 0f) }.map { it.value }.minOrNull() ?: Float.MAX_VALUE

        // This is the same neighbour search around the partner, using the start value when there
        // is no partner.
        val newLeft = timeLineItem.fractions.filter { it != pin2 }.filter { it.value <= pin2?.value ?:timeLineItem.startValue }.map { it.value }.maxOrNull() ?: 0f

        val newRight = timeLineItem.fractions.filter { it != pin2 }.filter { it.value >= (pin2?.value ?: 0f) }.map { it.value }.minOrNull() ?: Float.MAX_VALUE

        // the paired pin moves by the same delta, so its neighbours limit the drag too
        val newRight2 = if(id == 2) { newRight - ((pin2?.value ?: timeLineItem.startValue)-(pin?.fraction?.value ?: 0f))  } else { right }
        // Example with type 1 and fractions 2, 5, 8, dragging 8: the partner is 5, its lower
        // neighbour is 2 and the gap is -3, so the lower bound is 2 + 3 = 5. Dragging to 6 moves
        // the pins to 6 and 3.
        val newLeft2 =  if(id == 2) { left } else {  newLeft - ((pin2?.value ?: timeLineItem.startValue)-(pin?.fraction?.value ?: 0f)) }
        // Both bounds are exclusive, and a value outside them is dropped rather than clamped, so
        // nothing moves for that event.
        if (newValue > newLeft2 && newValue < newRight2) {
            val delta = newValue - (pin?.fraction?.value ?: 0f)
            if (pin?.fraction != null) {
                pin?.fraction?.value = pin.fraction?.value!! + delta
            } else {
                timeLineItem.startValue += delta
            }
            if (pin2 != null) {
                pin2.value += delta
            } else {
                timeLineItem.startValue += delta
            }
        }
        // The clampFloat result only feeds this message text and never changes the stored values.
        qb.a_2.a("new value = $newValue -> ${clampFloat(newValue, newLeft2, newRight2)}")
        chart.invalidate()
    }

    /**
     * Every timeline is accepted, whatever it contains.
     */
    override fun acceptsTimeline(timeline: TimeLineItem): Boolean {
        return true
    }

    override fun onDrag(
        dragInfo: TimeLinesView.BarDragInfo,
        chart: TimeLinesView
    ) {
        val (timeLineItem, maxPin, newStartValue, newMaxPinValue) = dragInfo

        val animPayload = (maxPin?.fraction?.tag  as? AnimPayload)
        val type = if (animPayload != null) { animPayload.type } else {
            0
        }
        // A bar grabbed at a type 1 pin is handled as a drag of that pin, not as a shift of the
        // whole item.
        if(type == 1) {
            dragPin(TimeLinesView.PinDragInfo(maxPin,timeLineItem,newMaxPinValue),chart)
        } else {
            val maxPos = maxFraction(timeLineItem) ?: Float.MAX_VALUE
            // The clamp keeps the last fraction inside the chart. With maxValueOnTimeline 10,
            // start 2 and last fraction 5, the upper bound is 10 - 3 = 7. With no fraction the
            // span is Float.MAX_VALUE, so the bound becomes 0 and the start is held at 0.
            moveStart(timeLineItem, clampFloat(newStartValue, 0f, maxFloat(chart.maxValueOnTimeline - (maxPos - timeLineItem.startValue), 0f)))

        }
        chart.invalidate()
    }

    override fun onRelease(
        clickInfo: TimeLinesView.ClickInfo,
        chart: TimeLinesView
    ) {

    }

    override fun onPinClick(clickInfo: TimeLinesView.ClickInfo, chart: TimeLinesView) : Boolean {
        val (timeLineItem, _, maxPin) = clickInfo
        val fraction = maxPin?.fraction
        val idx = timeLineItem?.fractions?.indexOf(fraction)
        qb.a_2.a("Click pin: [${idx} ${fraction?.value}] ${maxPin?.tag}")
        val animPayload = (fraction?.tag  as? PhaseAnimPayload)
        val reveal = animPayload?.phase as? PickableReveal
        // Only the first fraction opens the reveal picker. Its callback replaces the tag with a
        // copy whose phase is rebuilt through AnimationHelper.toInitPhase from the picked value.
        if(reveal != null && idx == 0) {
            dispatcher(PickInitRevealTimelineInteractionEvent(reveal.reveal) { p ->
                fraction!!.tag = animPayload!!.copy(phase = AnimationHelper.toInitPhase(reveal, p))
            })
            return true
        } else {
            val initPayload = (fraction?.tag as? InitialRevealAnimationPayload)
            // This branch does not return, so the end-payload and type checks below still decide
            // the result.
            if(initPayload != null && initPayload.type == 1) {
                dispatcher(PickInitRevealTimelineInteractionEvent(initPayload.reveal) { p ->
                    fraction!!.tag = initPayload.copy(reveal = p)
                })
            }
        }
        val endAnimPayload = (fraction?.tag  as? EndAnimPayload)
        if (endAnimPayload != null) {
            val reveal = endAnimPayload.endReveal.frameReveal
            // The ALPHA_OUT reveal is used when the end payload has no frame reveal.
            dispatcher(PickHideTimelineInteractionEvent(reveal ?: TransitionKind.ALPHA_OUT.reveal, PinAnimUpdater(maxPin!!.fraction!!)))
            return true
        }
        // Any type 1 phase payload consumes the click. Only a swipe phase dispatches the crossfade
        // picker, built around the pin's fraction.
        if(animPayload != null && animPayload.type == 1) {
            val pinFraction = maxPin?.fraction
            if (pinFraction != null) {
                val swipe = (animPayload.phase as? SwipeAnimPhase)
                if(swipe != null) {
                    dispatcher(PickCrossfadeTimelineInteractionEvent(swipe.inOut,swipe.interpolation,
                        SwipeInOutCopier(pinFraction)
                    ))
                } else if(animPayload.phase is SwipeAnimInit) {
                }
            }
            return true
        }
        // Returning false reports that no case here handled the click.
        return false
    }

}
