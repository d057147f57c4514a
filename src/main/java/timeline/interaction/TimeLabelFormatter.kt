/*
 * Builds a timeline label from a millisecond count. Whole minutes go before the seconds, and
 * fractional seconds appear only when the value is not a whole second.
 */
package timeline.interaction

import java.util.Date

/**
 * Formats milliseconds to minutes and seconds
 */
class TimeLabelFormatter(val controller: TimelineController) : (Long) -> String {
  override fun invoke(longValue: Long): String {
    val millis = longValue % 1000
    val totalSeconds = longValue / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60

    // For example, 65500 gives 1:05.500, 120000 gives 2:00, 2500 gives 2.5 and 5000 gives 5.
    // Minutes are not wrapped into hours.
    return when {
      minutes != 0L && millis != 0L -> "$minutes:${controller.millisFormat.format(Date(longValue))}"
      minutes != 0L && millis == 0L -> "$minutes:${controller.secondsFormat.format(Date(longValue))}"
      minutes == 0L && millis != 0L -> "${longValue / 1000f}"
      minutes == 0L && millis == 0L -> "$seconds"
      else -> {
        "n/a"
      }
    }
  }
}
