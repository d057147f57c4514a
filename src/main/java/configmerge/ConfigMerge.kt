/*
 * Converts between an animation config and the timeline row the editor shows for it.
 * createAnimationEntity lays the config's timings out as an absolute start plus a list of marks,
 * some tagged with payloads, and AnimationHelper.applyEndReveal adds the end-reveal marks.
 * applyTimeLineItem reads an edited row back, mark by position, into a copy of the config. Each
 * config kind therefore has a fixed mark order that both directions must keep. withImages and
 * withItem only forward to these two, and copyBase sets the default-timing flag.
 */
package configmerge

import android.graphics.Color
import app.animation2.AnimationHelper
import app.swipe.EndAnimPayload
import app.swipe.ImagesTimelineData
import app.swipe.InitialRevealAnimationPayload
import app.swipe.PhaseAnimPayload
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import com.obnotra.storymaker.data.animatiofactories.AnimPhase
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipePhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapePhase

/**
 * A config and its row on the timeline (moved here from ViewUtilsBase): the row of an element's
 * animation, and the config that a row edited by the user gives back.
 */
fun createAnimationEntity(animationConfig: BaseAnimatonConfig, imagesTimelineData: ImagesTimelineData): TimeLineItem {
    // The when has no else, so BaseAnimatonConfig can only be these four kinds, and a new kind
    // needs a branch here and in copyBase. Overlay example: overallDelay 500, revealDuration 300,
    // baseDelay 1000, baseAnimationEnd 4000 and overallAnimationDuration 5000 give start 500 and
    // marks 800, 1500, 4000 and 5500 before the end reveal.
    return when(animationConfig) {
        is OverlayAnimationConfig -> {
             // applyTimeLineItem reads these marks back by index, so reordering or
             // inserting marks changes which field each one updates. baseAnimationEnd is
             // used as it is, without adding overallDelay.
             return TimeLineItem(
                 title = "",
                 startValue = animationConfig.overallDelay.toFloat(),
                 fractions = listOf(
                     FractionItem(
                         value = (animationConfig.overallDelay + animationConfig.revealDuration).toFloat(),
                         color = android.graphics.Color.GREEN,
                         tag = InitialRevealAnimationPayload(
                             1,
                             animationConfig.initialReveal
                         )
                     ),
                     FractionItem(
                         value = (animationConfig.overallDelay + animationConfig.baseDelay).toFloat(),
                         color = android.graphics.Color.GRAY,
                     ),
                     FractionItem(
                         value = animationConfig.baseAnimationEnd.toFloat(),
                         color = android.graphics.Color.GREEN,
                     ),
                     FractionItem(
                         value = (animationConfig.overallDelay + animationConfig.overallAnimationDuration).toFloat(),
                         color = android.graphics.Color.GREEN,
                     ),
                 ).applyEndReveal(animationConfig.endRevealAnimation),
                 bindingInfo = animationConfig.bindInfo,
                 animationFeatures = emptySet(),
                 tag = animationConfig
             )
        }
        is ScrollAnimationConfig -> {
            // Scroll example: overallDelay 1000, a frame reveal with delay 200 and duration 300,
            // and a duration of 4000 give start 1000 and marks 1500 and 5000 before the end
            // reveal.
            return TimeLineItem(
                title = "",
                startValue = animationConfig.overallDelay.toFloat(),
                fractions = listOf(
                    animationConfig.frameReveal?.let {
                        // Without a frame reveal this entry is null and applyEndReveal drops it,
                        // leaving the duration mark first.
                        FractionItem(
                            value = (animationConfig.overallDelay + it.animationDuration + it.animationDelay).toFloat(),
                            color = android.graphics.Color.GRAY,
                        )
                    },
                    FractionItem(
                        value = (animationConfig.overallDelay + animationConfig.duration).toFloat(),
                        color = android.graphics.Color.GREEN,
                    ),
                ).applyEndReveal(animationConfig.endRevealAnimation),
                bindingInfo = animationConfig.bindInfo,
                animationFeatures = emptySet(),
                tag = animationConfig
            )
        }
        is TapeAnimationConfig -> {
            // Tape and swipe rows share createPhasesEntity's layout of one reveal mark and one end
            // mark per phase.
            createPhasesEntity(animationConfig, imagesTimelineData)
        }
        is SwipeAnimationConfig -> {
            createPhasesEntity(animationConfig, imagesTimelineData)
        }

    }
}

/**
 * Returns a copy of this config with the timings the row carries; marks are absolute times, and
 * each duration comes from subtracting the row start or an earlier mark.
 */
fun BaseAnimatonConfig.applyTimeLineItem(item: TimeLineItem): BaseAnimatonConfig {
    return when (this) {
        is ScrollAnimationConfig -> {
            // Marks are read by position 0, 1 and 2. Each missing mark keeps the matching
            // current value, and durations are measured from the item start.
            val start = item.startValue.toLong()
            // Example: start 1000 and marks 1500, 5000 and 5500 give a frame reveal lasting 500 -
            // 200 = 300 after its 200 delay, a duration of 4500 and an end reveal of 500.
            val frameRevealMark = item.fractions.getOrNull(0)?.value?.toLong()
            val durationMark = item.fractions.getOrNull(1)?.value?.toLong()
            val endRevealMark = item.fractions.getOrNull(2)?.value?.toLong()
            // Any mark carrying an EndAnimPayload supplies the end reveal's kind; when none does,
            // the current kind is kept.
            val endReveal = item.fractions.mapNotNull { it.tag as? EndAnimPayload }.firstOrNull()?.endReveal
            val frameRevealDuration = frameRevealMark?.let { it - start }
            val duration = endRevealMark?.let { it - start }
            val endRevealDuration =
                if (durationMark != null && endRevealMark != null) endRevealMark - durationMark else null
            // The end reveal is rebuilt only when both marks exist; otherwise it stays as it was.
            val newEndReveal = endRevealDuration?.let {
                endRevealAnimation.copy(endReveal ?: endRevealAnimation.endReveal, it)
            }
            copy(
                frameReveal = frameReveal?.let {
                    it.copy(animationDuration = frameRevealDuration?.let { d -> d - it.animationDelay } ?: it.animationDuration)
                },
                endRevealAnimation = newEndReveal ?: endRevealAnimation,
                overallDelay = start,
                duration = duration ?: this.duration
            )
        }
        is OverlayAnimationConfig -> {
            // An item with no marks leaves the config unchanged, including overallDelay.
            if (item.fractions.isEmpty()) {
                this
            } else {
                // Prepending the start shifts mark indices by one. Index 1 is the first
                // time mark, 2 the next, and so on up to 5. Durations are these marks
                // minus the start, and a missing mark keeps the current value.
                val marks = listOf(item.startValue.toLong()) + item.fractions.map { it.value.toLong() }
                val endReveal = item.fractions.mapNotNull { it.tag as? EndAnimPayload }.firstOrNull()?.endReveal
                // start stays a Float, so the differences below are Floats and are truncated by
                // toLong in the copy.
                val start = item.startValue
                val revealMark = marks.getOrNull(1)
                val baseDelayMark = marks.getOrNull(2)
                // baseAnimationEnd is taken as an absolute mark, not relative to the
                // start, the same way createAnimationEntity writes it.
                val baseEndMark = marks.getOrNull(3)
                val durationMark = marks.getOrNull(4)
                val endRevealMark = marks.getOrNull(5)
                // Example: start 500 and marks 800, 1500, 4000, 5500 and 6000 give revealDuration
                // 300, baseDelay 1000, baseAnimationEnd 4000, overallAnimationDuration 5500 and an
                // end reveal of 500.
                val revealDuration = revealMark?.let { it - start }
                val baseDelay = baseDelayMark?.let { it - start }
                val overallDuration = endRevealMark?.let { it - start }
                val endRevealDuration =
                    if (durationMark != null && endRevealMark != null) endRevealMark - durationMark else null
                val newEndReveal = endRevealDuration?.let {
                    endRevealAnimation.copy(endReveal ?: endRevealAnimation.endReveal, it)
                }
                // initialReveal is always replaced. It becomes null when the first mark
                // carries no InitialRevealAnimationPayload.
                val initialReveal =
                    (item.fractions.firstOrNull()?.tag as? InitialRevealAnimationPayload)?.reveal
                // overallDelay always takes the row start here, while the other fields fall back
                // to their current values when their mark is missing.
                copy(
                    overallDelay = item.startValue.toLong(),
                    initialReveal = initialReveal,
                    endRevealAnimation = newEndReveal ?: endRevealAnimation,
                    revealDuration = revealDuration?.toLong() ?: this.revealDuration,
                    baseDelay = baseDelay?.toLong() ?: this.baseDelay,
                    baseAnimationEnd = baseEndMark ?: baseAnimationEnd,
                    overallAnimationDuration = overallDuration?.toLong() ?: overallAnimationDuration
                )
            }
        }
        else -> {
            // Tape and swipe configs, the kinds left, are read here.
            if (item.fractions.isEmpty()) {
                this
            } else {
                val marks = listOf(item.startValue.toLong()) + item.fractions.map { it.value.toLong() }
                // Only payloads of kind 1 count, and they replace phases by position. The
                // n-th such payload replaces the n-th phase before its durations are
                // rewritten.
                val phasePayloads = item.fractions.mapNotNull { it.tag as? PhaseAnimPayload }
                    .filter { it.type == 1 }
                // The end reveal payload is taken only from the last mark.
                val endReveal = (item.fractions.lastOrNull()?.tag as? EndAnimPayload)?.endReveal
                // Each phase owns a start mark and a reveal mark; the last phase ends one mark later
                val newPhases = phases.mapIndexed { index, original ->
                    var phase: AnimPhase = original
                    // Marks hold the item start followed by every time mark. Phase i reads
                    // its start at 2*i and its reveal end at 2*i+1. It ends at 2*i+2,
                    // except the last phase, which ends at 2*i+3. With marks [0, 200,
                    // 1000, 1300, 2000, 2500] and two phases, phase 0 gets duration 1000
                    // and reveal 200, and phase 1 gets duration 1500 and reveal 300. The
                    // list needs at least 2*phases+2 entries or indexing throws.
                    val phaseStart = marks[index * 2]
                    val revealDuration = marks[index * 2 + 1] - phaseStart
                    val phaseEnd = if (index == phases.size - 1) {
                        marks[index * 2 + 3]
                    } else {
                        marks[index * 2 + 2]
                    }
                    val duration = phaseEnd - phaseStart
                    // A payload's phase, when there is one, replaces the config's phase at this
                    // position and then still gets the durations the marks give.
                    val payloadPhase = phasePayloads.getOrNull(index)?.phase
                    if (payloadPhase != null) {
                        phase = payloadPhase
                    }
                    // Only duration and revealDuration come from the marks; reveal, inOut and
                    // interpolation are kept from the phase, and a phase of any other type is left
                    // as it is.
                    phase = when (phase) {
                        is TapeAnimInit -> {
                            val reveal = phase.reveal
                            phase.copy(duration, revealDuration, reveal)
                        }
                        is TapeAnimPhase -> phase.copy(duration, revealDuration)
                        is SwipeAnimInit -> {
                            val reveal = phase.reveal
                            phase.copy(duration, revealDuration, reveal)
                        }
                        is SwipeAnimPhase -> {
                            val inOut = phase.inOut
                            val interpolation = phase.interpolation
                            phase.copy(duration, revealDuration, inOut, interpolation)
                        }
                        else -> phase
                    }
                    phase
                }
                // The end reveal spans the last two marks: 2500 - 2000 = 500 in the
                // example above.
                val endRevealDuration = marks.last() - marks[marks.size - 2]
                // Every rewritten phase is cast to the config's own phase type, so a
                // payload phase of the other family throws ClassCastException. Configs of
                // any other type come back unchanged.
                when (this) {
                    is SwipeAnimationConfig -> copy(
                        endRevealAnimation = endRevealAnimation.copy(
                            endReveal ?: endRevealAnimation.endReveal,
                            endRevealDuration
                        ),
                        overallDelay = item.startValue.toLong(),
                        phases = newPhases.map { it as SwipePhase }
                    )
                    is TapeAnimationConfig -> copy(
                        endRevealAnimation = endRevealAnimation.copy(
                            endReveal ?: endRevealAnimation.endReveal,
                            endRevealDuration
                        ),
                        overallDelay = item.startValue.toLong(),
                        phases = newPhases.map { it as TapePhase }
                    )
                    else -> this
                }
            }
        }
    }
}

/**
 * Drops the null entries, such as a missing frame-reveal mark, before AnimationHelper adds the
 * end-reveal marks.
 */
private fun List<FractionItem?>.applyEndReveal(endReveal: ConfigurableEndReveal): List<FractionItem> =
    AnimationHelper.applyEndReveal(filterNotNull(), endReveal)

/**
 * The row of a swipe or tape animation, in the marks applyTimeLineItem reads back: for each phase
 * the end of its reveal (tagged with the phase and the photo it shows) and its end; the last end
 * splits off the end reveal.
 */
private fun createPhasesEntity(config: BaseAnimatonConfig, images: ImagesTimelineData): TimeLineItem {
    // A running start: each phase begins where the previous one ended, counted from the config's
    // delay.
    var phaseStart = config.overallDelay
    // Example: overallDelay 0 and two phases, one of duration 1000 with reveal 200 and one of
    // duration 1500 with reveal 300, give marks 200, 1000, 1300 and 2500. Each gray mark carries
    // its phase, kind 1 and the uri of the image at the same index, or null when there are fewer
    // images.
    val fractions = config.phases.flatMapIndexed { index, phase ->
        val revealEnd = FractionItem((phaseStart + phase.revealDuration).toFloat(), Color.GRAY,
            PhaseAnimPayload(phase, 1, images.images.getOrNull(index)?.uri))
        // Advanced only after the reveal mark is made, so each reveal is measured from the start
        // of its own phase.
        phaseStart += phase.duration
        listOf(revealEnd, FractionItem(phaseStart.toFloat(), Color.GREEN))
    }
    // The positional arguments are the title, start, marks, binding, features and tag, in the same
    // order as the named call in createAnimationEntity.
    return TimeLineItem("", config.overallDelay.toFloat(), fractions.applyEndReveal(config.endRevealAnimation),
        config.bindInfo, emptySet(), config)
}

/** The timeline's names. */
fun BaseAnimatonConfig.withImages(images: ImagesTimelineData): TimeLineItem = createAnimationEntity(this, images)

fun BaseAnimatonConfig.withItem(item: TimeLineItem): BaseAnimatonConfig = applyTimeLineItem(item)

/** The config with its default-timing mark set to [isDefaultTiming]. */
fun BaseAnimatonConfig.copyBase(isDefaultTiming: Boolean): BaseAnimatonConfig = when (this) {
    is SwipeAnimationConfig -> copy(isDefaultTiming = isDefaultTiming)
    is TapeAnimationConfig -> copy(isDefaultTiming = isDefaultTiming)
    is OverlayAnimationConfig -> copy(isDefaultTiming = isDefaultTiming)
    is ScrollAnimationConfig -> copy(isDefaultTiming = isDefaultTiming)
}
