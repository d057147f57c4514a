/*
 * Provides static helpers for building Kotlin lazy delegates and for letting only fatal JVM errors
 * escape a catch, plus an extension that copies an animation config with its timing taken from a
 * timeline item.
 */
package app.animation2

import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtOverlayAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtTime
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import app.timeline.drawer.TimeLineItem

open class AppUtils {

    companion object {
        @JvmStatic
        fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                LazyThreadSafetyMode.PUBLICATION -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)

                LazyThreadSafetyMode.NONE -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
            }
        }


        @JvmStatic
        fun <T> lazySynchronized(initializer: () -> T): Lazy<T> =
            kotlin.lazy(initializer)

        @JvmStatic
        fun rethrowIfFatal(t: Throwable) {
            when (t) {
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
            }
        }
    }
}

fun ExtraAnimationConfig.adjustAnimationTiming(timeline: TimeLineItem): ExtraAnimationConfig {
    val startDelayAdjusted = timeline.startValue.toLong()
    val endDelayAdjusted = timeline.fractions.map { it.value.toLong() }
    // Index 0 is the start and index 1 the first fraction, so a start of 200 and a first fraction
    // of 700 give delay 200 and duration 500. The ExtAnimation and ExtReveal branches need at
    // least one fraction.
    val adjustedTimings = listOf(startDelayAdjusted) + endDelayAdjusted
    val config = timeline.tag as? ExtraAnimationConfig

    val updatedParameter = when (parameter) {
        is ExtAnimation ->{
    (parameter as ExtAnimation).copy(
        delay = adjustedTimings[0],
        duration = adjustedTimings[1] - adjustedTimings[0]
    )}
        is ExtReveal ->{
    (parameter as ExtReveal).copy(
        reveal = ((config?.parameter as? ExtReveal)?.reveal
            ?: (parameter as ExtReveal).reveal).copy(
            animationDuration = adjustedTimings[1] - adjustedTimings[0],
            animationDelay = adjustedTimings[0]
        )
    )}
        is ExtTime -> (parameter as ExtTime).copy(
            time = adjustedTimings[0]
        )
        is ExtOverlayAnimation -> parameter
        else -> throw NoWhenBranchMatchedException()
    }

    return copy(parameter = updatedParameter)
}
