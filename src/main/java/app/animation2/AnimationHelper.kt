/*
 * Static helpers that return changed copies of animation configs, reveals, tape phases and
 * timeline tracks. Typical changes are rescaled times, swapped end reveals, fallback interpolation
 * or extra timing, and shifted track positions. Most functions branch with `when` over the
 * concrete config or phase types, so adding a new subtype means adding a branch in each of them.
 * Unknown types are handled differently: some functions throw, one returns the config unchanged
 * and one returns null. The only shared state is the mutable scaleFactor field.
 */
package app.animation2

import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.InitPhase
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.PickableReveal
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapePhase
import app.animation4.InitialReveal
import app.reveal.RevealAnimation
import app.reveal.EasingType
import app.anim.AutomationTrack
import app.anim.AutomationTrackData
import app.anim.AutomationEvent
import app.anim.LoopedAnimationTrack
import app.anim.TextAutomationTrackRegion
import app.anim.EnsureShownAlphaAutomationTrackRegion
import app.anim.FloatAutomationTrackRegion
import app.anim.SliceAutomationTrackRegion
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.FractionItem
import app.animation3.TagAnimationConfig
import app.animation3.StickerAnimationConfig
import app.animation3.TagAnimationFullConfig
import app.animation3.TagAnimationSimpleConfig
import app.animation3.TextAnimationConfig
import app.swipe.EndAnimPayload
import app.swipe.ItemAnimationPayload

open class AnimationHelper() {

    companion object {
        @JvmField
        var scaleFactor: Float = 1.0f

        /**
         * Multiplies both delay and duration by targetDuration / sourceDuration and truncates to
         * Long, e.g. source 1000, target 500, duration 300 and delay 100 give 150 and 50.
         */
        @JvmStatic
        fun scaleRevealTimes(
            reveal: RevealAnimation,
            sourceDuration: Long,
            targetDuration: Long
        ): RevealAnimation {
            // A source duration of zero or less yields a scale of 0, so both times collapse to 0
            // instead of dividing by zero.
            val scale = if (sourceDuration > 0L) {
                targetDuration.toFloat() / sourceDuration.toFloat()
            } else {
                0f
            }
            return reveal.copy(
                animationDuration = (reveal.animationDuration * scale).toLong(),
                animationDelay = (reveal.animationDelay * scale).toLong(),
            )
        }

        /**
         * A null extras list is stored as an empty list, so the built config never holds null
         * extras.
         */
        @JvmStatic
        fun createFullAnimationConfig(
            list: List<BaseAnimatonConfig>,
            list1: List<ExtraAnimationConfig>?
        ): FullAnimationConfig = FullAnimationConfig(list, list1.orEmpty())

        /**
         * Keeps every fraction but the last and then appends two copies of it. Fractions at 0, 400
         * and 1000 with an end reveal duration of 200 become 0, 400, 800 and a tagged 1000, so the
         * result always has one more item than the input.
         */
        @JvmStatic
        fun applyEndReveal(
            fractions: List<FractionItem>,
            endReveal: ConfigurableEndReveal
        ): List<FractionItem> {
            val lastRevealTime = endReveal.duration
            // An empty list is returned as it is, with no end reveal added.
            val last = fractions.lastOrNull() ?: return fractions
            // The number of leading fractions to keep, which is all of them except the last.
            val amount = maxOf(fractions.size - 1, 0)
            val kept = when {
                amount == 0 -> {
                    emptyList<FractionItem>()
                }

                amount >= fractions.size -> {
                    fractions.toList()
                }

                amount == 1 -> {
                    listOf(fractions.first())
                }

                else -> {
                    // Pre-sized to the number of items copied by the loop below.
                    val list = ArrayList<FractionItem>(amount)
                    var count = 0
                    for (item in fractions) {
                        list.add(item)
                        if (++count == amount) {
                            break
                        }
                    }
                    list
                }
            }
            // The first copy keeps the last fraction's tag and marks where the end reveal starts.
            // The second copy stays at the original end and carries the end reveal as its payload.
            return kept + listOf(
                last.copy(value = last.value - lastRevealTime),
                last.copy(
                    tag = EndAnimPayload(
                        endReveal = endReveal.endReveal
                    )
                )
            )
        }

        /**
         * A null reveal keeps the config's own endRevealAnimation. The config keeps its own
         * isDefaultTiming.
         */
        @JvmStatic
        fun withEndReveal(config: BaseAnimatonConfig, reveal: ConfigurableEndReveal?): BaseAnimatonConfig {
            // Config types other than the four handled in copyConfigWithEndReveal come back
            // unchanged, even when a reveal is given.
            return copyConfigWithEndReveal(config, reveal ?: config.endRevealAnimation)
        }

        /**
         * Orders nulls before any value. The same reference, including two nulls, compares as
         * equal without calling compareTo.
         */
        @JvmStatic
        fun compareNullable(
            comparable: Comparable<Any>?,
            comparable1: Comparable<Any>?
        ): Int = when {
            comparable === comparable1 -> 0
            comparable == null -> -1
            comparable1 == null -> 1
            else -> comparable.compareTo(comparable1)
        }

        /**
         * Only SwipeAnimInit and TapeAnimInit are handled; any other PickableReveal throws
         * IllegalStateException through error().
         */
        @JvmStatic
        fun toInitPhase(reveal: PickableReveal, initialReveal: InitialReveal): InitPhase {
            return when (reveal) {
                is SwipeAnimInit -> reveal.copy(reveal = initialReveal)
                is TapeAnimInit -> reveal.copy(reveal = initialReveal)
                else -> error("Unknown type")
            }
        }

        /**
         * Only TapeAnimPhase and TapeAnimInit can be copied; any other TapePhase throws.
         */
        @JvmStatic
        fun copyTapePhase(phase: TapePhase, duration: Long, revealDuration: Long): TapePhase {
            return when (phase) {
                is TapeAnimPhase -> phase.copy(duration = duration, revealDuration = revealDuration)
                is TapeAnimInit -> phase.copy(duration = duration, revealDuration = revealDuration)
                else -> throw IllegalStateException("Unknown type")
            }
        }

        /**
         * The defaults read the config's current values, so a caller can pass just the reveal or
         * just the timing flag. Types without a branch are returned as is.
         */
        @JvmStatic
        fun copyConfigWithEndReveal(
            config: BaseAnimatonConfig,
            reveal: ConfigurableEndReveal = config.endRevealAnimation,
            isDefaultTiming: Boolean = config.isDefaultTiming,
        ): BaseAnimatonConfig {
            return when (config) {
                is TapeAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                is SwipeAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                is OverlayAnimationConfig -> {
                    config.copy(
                        endRevealAnimation = reveal,
                        isDefaultTiming = isDefaultTiming,
                    )
                }

                is ScrollAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                else -> config
            }
        }

        /**
         * Omitted arguments keep the phase's own values. Like copyTapePhase, it throws for phase
         * types other than the two it handles.
         */
        @JvmStatic
        fun copyTapePhaseWithDefaults(
            phase: TapePhase,
            duration: Long = phase.duration,
            revealDuration: Long = phase.revealDuration
        ): TapePhase {
            return copyTapePhase(phase, duration, revealDuration)
        }

        /**
         * Looks only at the first config whose tag equals str. If that parameter is not an
         * ExtAnimation, the result is null even when a later entry would match.
         */
        @JvmStatic
        fun findAnimation(
            list: List<ExtraAnimationConfig>,
            str: String
        ): ExtAnimation? {
            return list.find {
                it.tag == str
            }?.parameter as? ExtAnimation
        }

        @JvmStatic
        fun findReveal(
            list: List<ExtraAnimationConfig>,
            str: String
        ): ExtReveal? {
            // Same first-match rule as findAnimation, but it casts to ExtReveal.
            return list.find { it.tag == str }?.parameter as? ExtReveal
        }

        /**
         * Returns the latest end time, delay plus duration, over the three reveals and skips null
         * ones. Frame 100 + 300 and first item 0 + 500 give 500; all null gives 0.
         */
        @JvmStatic
        fun totalDuration(initialReveal: InitialReveal): Long = listOf(
            initialReveal.frameReveal,
            initialReveal.firstItemInReveal,
            initialReveal.firstItemInRevealCliped,
        ).mapNotNull { it?.animationDuration?.plus(it.animationDelay) }
            .maxOrNull() ?: 0

        /**
         * Compares durations only and ignores delays, unlike totalDuration.
         */
        @JvmStatic
        fun longestRevealDuration(
            config: TapeAnimationConfig,
        ): Long =
            listOf(
                config.postOutReveal,
                config.outReveal,
                config.inReveal
            ).map { it.animationDuration }
                .maxOrNull() ?: 0

        /**
         * Moves both ends of a track by shift, which may be negative. The when has no else branch,
         * so these six subtypes must cover every AutomationTrack.
         */
        @JvmStatic
        fun shiftTrack(track: AutomationTrack<*>, shift: Long): AutomationTrack<*> = when (track) {
            is AutomationEvent -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = track.getEndPos() + shift,
            )

            is EnsureShownAlphaAutomationTrackRegion -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = track.getEndPos() + shift,
            )

            is FloatAutomationTrackRegion -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = track.getEndPos() + shift,
            )

            is SliceAutomationTrackRegion -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = track.getEndPos() + shift,
            )

            is TextAutomationTrackRegion -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = track.getEndPos() + shift,
            )

            is LoopedAnimationTrack -> track.copy(
                startPos = track.getStartPos() + shift,
                endPos = if (track.getEndPos() == Long.MAX_VALUE) {
                    // An end of Long.MAX_VALUE marks a loop with no end; it is kept as is, because
                    // adding a positive shift would overflow to a negative position.
                    Long.MAX_VALUE
                } else {
                    track.getEndPos() + shift
                },
            )
        }

        /**
         * A null easing keeps the reveal's current interpolation.
         */
        @JvmStatic
        fun withInterpolator(reveal: RevealAnimation, easing: EasingType?): RevealAnimation = reveal.copy(
            interpolation = easing ?: reveal.interpolation
        )

        @JvmStatic
        fun parseAspectRatio(str: String): Float {
            // Only the first two parts are read, so "4:3:2" is treated as "4:3".
            val parts = str.split(":")
            val x = parts.getOrNull(0)?.toFloatOrNull()
            val y = parts.getOrNull(1)?.toFloatOrNull()
            return if (x != null && y != null) {
                // Returns the second number over the first, so "16:9" gives 0.5625. Missing or
                // non-numeric parts give 1.
                y / x
            } else {
                1f
            }
        }

        @JvmStatic
        fun applyExtraTiming(
            reveal: RevealAnimation,
            list: List<ExtraAnimationConfig>?,
            str: String,
            delay: Long,
            duration: Long
        ): RevealAnimation {
            // Each field falls back to the given value on its own when the list is null, has no
            // ExtAnimation under str, or that field is missing.
            return reveal.copy(
                animationDelay = list?.let { findAnimation(it, str) }?.delay ?: delay,
                animationDuration = list?.let { findAnimation(it, str) }?.duration ?: duration
            )
        }

        /**
         * The item must hold at least 3 fractions: the reveal's end, the end animation's start and
         * the end. A tag of fraction 2 that is not an ItemAnimationPayload falls back to the
         * config's end animation.
         */
        @JvmStatic
        fun rebuildItemAnimation(
            config: TagAnimationConfig,
            item: TimeLineItem
        ): TagAnimationConfig? {
            // Reading index 2 throws if the item has fewer than three fractions.
            val revealPayload = item.fractions[0].tag as? ItemAnimationPayload
            var reveal = revealPayload?.anim
            val endPayload = item.fractions[2].tag as? ItemAnimationPayload
            var endReveal = endPayload?.anim
            val startTime = item.startValue
            val revealDuration = item.fractions[0].value - startTime
            val itemConfig = item.tag as? TagAnimationConfig
            val endStart = item.fractions[1].value
            val endTime = item.fractions[2].value
            val endDuration = endTime - endStart
            // With startValue 100 and fractions at 400, 900 and 1200, the reveal gets delay 100,
            // duration 300 and visible duration 1100, and the end animation gets duration 300.
            val visibleDuration = endTime - startTime
            // The end reveal falls back to the config's end animation, and the overlay reveal falls
            // back to the item's tagged config and then to a default RevealAnimation.
            if (endReveal == null) {
                endReveal = config.anim.endAnimation as? RevealAnimation
            }
            if (reveal == null) {
                reveal = itemConfig?.anim
            }
            reveal = reveal ?: RevealAnimation()
            // Timings come from item times: the delay is startValue, the duration runs from start
            // to fraction 0, and the visible duration from start to fraction 2. The end animation's
            // duration is fraction 2 minus fraction 1.
            val rebuilt = reveal.copy(
                endAnimation = endReveal?.copy(
                    animationDuration = endDuration.toLong(),
                ),
                visibleDuration = visibleDuration.toLong(),
                animationDuration = revealDuration.toLong(),
                animationDelay = startTime.toLong(),
            )
            // Config types without a branch here give null, so callers must handle a missing
            // result.
            return when (config) {
                is StickerAnimationConfig -> {
                    config.copy(anim = rebuilt)
                }

                is TextAnimationConfig -> {
                    config.copy(anim = rebuilt)
                }

                is TagAnimationFullConfig -> {
                    config.copy(anim = rebuilt)
                }

                is TagAnimationSimpleConfig -> {
                    config.copy(anim = rebuilt)
                }

                else -> null
            }
        }
    }

}
