/*
 * Applies user edits on a timeline chart. Pin and bar drags change fraction values and item starts
 * in place, then redraw the view. Pin taps become pick events sent to onAction. Each pick event
 * carries a callback that later writes the chosen value back into the same pin's tag, either by
 * assigning a field or by replacing the tag with a copy.
 */
package app.timeline.delegate

import android.annotation.SuppressLint
import app.animation.toInitPhase
import app.animtype.ItemAnimationType
import app.logging.Log2 as Log
import app.marker.MarkerIcon
import app.math.clampFloat
import app.math.maxFloat
import app.reveal.TransitionKind
import app.swipe.AnimPayload
import app.swipe.EndAnimPayload
import app.swipe.InitialRevealAnimationPayload
import app.swipe.ItemAnimationPayload
import app.swipe.PhaseAnimPayload
import app.timeline.base.BaseChartDelegate
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineItemHandler
import app.timeline.drawer.TimeLinePin as TimelinePin
import app.timeline.drawer.TimelinePinHandler
import app.timeline.drawer.maxFraction
import app.timeline.drawer.moveStart
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.PickableReveal
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import timeline.interaction.PickCrossfadeTimelineInteractionEvent
import timeline.interaction.PickHideTimelineInteractionEvent
import timeline.interaction.PickInitRevealTimelineInteractionEvent
import timeline.interaction.PickRevealTimelineInteractionEvent
import timeline.interaction.TimelineInteractionEvent
import timeline.render.CaptionRenderer
import timeline.render.FirstItemTriangleRenderer
import timeline.render.LastItemTriangleRenderer
import timeline.render.PinMarkerRenderer

/**
 * Defaults supply four bar renderers and one MarkerIcon pin handler to BaseChartDelegate.
 */
class ChartDelegate(
        val onAction: (TimelineInteractionEvent) -> Boolean,
        barDelegates : List<TimelineItemHandler> =
            listOf(
                    FirstItemTriangleRenderer(),
                    LastItemTriangleRenderer(),
                    PinMarkerRenderer(),
                    CaptionRenderer()),
        pinDelegates : List<TimelinePinHandler> = listOf(
                MarkerIcon(R.drawable.ic_left_right2_big, R.drawable.ic_left_right2))
): BaseChartDelegate(barDelegates, pinDelegates) {

    @SuppressLint("BinaryOperationInTimber")
    override fun onPinMove(dragInfo: TimeLinesView.PinDragInfo, chart: TimeLinesView) {
        val (pinInfo, item, newValue) = dragInfo
        // Drags on any item but the active one change nothing.
        if (item == chart.activeTimeLineItem) {
            val pin = pinInfo?.fraction
            val index = item?.fractions?.indexOf(pin)

            // Lower bound: the largest other fraction below the pin, combined via maxFloat with
            // item.startValue; 0 when the start itself is being dragged.
            val leftLimit = pin?.let {
                (item.fractions
                        .filter { it != pin }
                        .filter { it.value < pin.value}
                        .map { it.value }
                        .maxOrNull() ?: 0f)
                        .maxFloat(item.startValue)
            } ?: 0f

            // Upper bound: the smallest other fraction above the pin, else the timeline maximum;
            // e.g. fractions 2, 5, 9 with the pin at 5 give 9, while the pin at 9 gives
            // chart.maxValueOnTimeline.
            val rightLimit = item.fractions
                    .filter { it != pin }
                    .filter { it.value > (pin?.value ?: 0f) }
                    .map { it.value }
                    .minOrNull() ?: chart.maxValueOnTimeline

            // Bounds are exclusive and an out-of-range value is dropped, not clamped, so this drag
            // never moves a pin onto or past a neighbour; a null pin moves item.startValue
            // instead.
            if (newValue > leftLimit && newValue < rightLimit) {
                if(pin?.tag is AnimPayload) pin.value = newValue
                else if(pin != null) pin.value = newValue
                else item.startValue = newValue
            }

            Log.log("new value = $newValue -> ${newValue.clampFloat(leftLimit, rightLimit)}")

            chart.invalidate()
        }
    }

    override fun onBarDrag(dragInfo: TimeLinesView.BarDragInfo, chart: TimeLinesView) {

        val (item, pin, newStart, newValue) = dragInfo

        // Animation pins of type 1 are dragged like a single pin instead of the whole bar
        val animType = (pin?.fraction?.tag as? AnimPayload)?.type ?: 0
        // Non-AnimPayload tags give type 0 and a null pin gives a null tag, so pin!! runs only
        // with a pin present.
        if(animType == 1) {
            onPinMove(TimeLinesView.PinDragInfo(pin!!, item, newValue), chart)
        } else {
            val maxValue = item.maxFraction() ?: Float.MAX_VALUE
            // Keeps the span from the start to the largest fraction on the timeline: max 100,
            // start 10 and largest fraction 30 give a span of 20 and an upper bound of 80 for
            // clampFloat.
            val newStart = newStart.clampFloat(0f, (chart.maxValueOnTimeline - (maxValue - item.startValue)).maxFloat(0f))
            item.moveStart(newStart)
        }

        chart.invalidate()
    }

    /**
     * Returns true once a pick is handed to onAction; checks run in order, so the first matching
     * branch that returns wins.
     */
    override fun onPinClick(clickInfo: TimeLinesView.ClickInfo, chart: TimeLinesView): Boolean {

        fun log(pinInfo: TimelinePin?, index: Int?) = Log.log("Click pin: [${index} ${pinInfo?.fraction?.value}] ${pinInfo?.tag}")

        val (item, _, pinInfo) = clickInfo
        val pin = pinInfo?.fraction
        val index = item?.fractions?.indexOf(pin)

        // Empty when the item or its features are missing; only the reveal pick uses it.
        val features = item?.animationFeatures ?: setOf()

        log(pinInfo, index)

        val tag = pin?.tag
        if(tag is ItemAnimationPayload) {
            when (tag.type) {
                ItemAnimationType.REVEAL -> {
                    onAction(PickRevealTimelineInteractionEvent(
                            tag.anim,
                            {tag.anim = it},
                            features))
                    return true
                }
                ItemAnimationType.HIDE -> {
                    onAction(PickHideTimelineInteractionEvent(
                            tag.anim,
                            {tag.anim = it}))
                    return true
                }
            }
        }
        log(pinInfo, index)

        if(tag is PhaseAnimPayload) {
            val anim = tag.phase
            // Only the item's first fraction offers this pick; indexOf gives -1 for a pin not in
            // the list.
            if(anim is PickableReveal && index != null && index == 0) {
                val reveal = anim.reveal
                // The pick replaces the whole tag with a copy whose phase is built by toInitPhase.
                onAction(PickInitRevealTimelineInteractionEvent(reveal, CallbackForwarder {
                    pin?.tag = (tag.copy(phase = anim.toInitPhase(it)))
                }))

                return true
            }
        }

        // This branch does not return, so the result comes from the checks below.
        if(tag is InitialRevealAnimationPayload && tag.type == 1) {
            onAction(PickInitRevealTimelineInteractionEvent(tag.reveal, CallbackForwarder {
                pin?.tag = (tag.copy(reveal = it))
            }))
        }

        if(tag is EndAnimPayload) {
            // The pin is non-null here because its tag matched; PinAnimUpdater later swaps in the
            // picked hide animation.
            val updater = PinAnimUpdater(pin!!)

            onAction(PickHideTimelineInteractionEvent(
                    tag.endReveal.frameReveal ?: TransitionKind.ALPHA_OUT.animation,
                    updater))
            return true
        }

        // A SwipeAnimInit phase opens nothing yet still counts as handled.
        if(tag is PhaseAnimPayload && tag.type == 1) {
            pin?.let {
                val anim = tag.phase
                when (anim) {
                    is SwipeAnimPhase -> {
                        onAction(PickCrossfadeTimelineInteractionEvent(
                                anim.inOut, anim.interpolation, SwipeInOutCopier(it)))
                    }
                    is SwipeAnimInit -> {}
                }
            }

            return true
        }

        return false
    }

    /**
     * Release only redraws, because drags have already applied their changes.
     */
    override fun onPinRelease(clickInfo: TimeLinesView.ClickInfo, chart: TimeLinesView) {
        chart.invalidate()
    }

    override fun isEditable(timeline: TimeLineItem): Boolean = true
}
