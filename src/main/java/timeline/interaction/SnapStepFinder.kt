/*
 * Chooses the big and small tick spacing for a value and target, using the controller's snap
 * values.
 */
package timeline.interaction

import app.timeline.drawer.TimeLineGranularity

class SnapStepFinder(val scale: Float): (Float, Float) -> TimeLineGranularity {
  override fun invoke(floatValue: Float, target: Float): TimeLineGranularity {
    val pointDistance = target / (floatValue / scale)

    // Example: scale 1, value 2 and target 300 give a distance of 150. The first snap value at or
    // above that is 500, so the big tick is 500 and the small tick is 100.
    val snapPoint = TimelineController.snapValues.first { it >= pointDistance }
    // Where ranges share an end, the earlier branch wins, so a snap of 1000 gets a tick of 100 and
    // 5000 gets 500.
    val snapStep = when(snapPoint) {
      in 100f..100f -> 10f
      in 100f..1000f -> 100f
      in 1000f..5000f -> 500f
      in 5000f..10000f -> 1000f
      in 10000f..25000f -> 5000f
      else -> 10000f
    }

    return TimeLineGranularity(tick = snapStep, bigTick = snapPoint)
  }
}
