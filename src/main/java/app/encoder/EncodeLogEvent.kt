/*
 * Namespace for log event types; ErrorEvent extends Failure, so a handler matching Failure also
 * catches ErrorEvent, whose params it sees only after a further type check.
 */
package app.encoder

/**
 * What the export reports to its log listener: analytics with their params, and failures.
 */
object EncodeLogEvent {
    sealed class LogEvent {
        class Analytics(val message: String, val params: Map<String, String>) : LogEvent()
        open class Failure(val exception: Exception, val message: String) : LogEvent()
        class ErrorEvent(e: Exception, message: String, val params: Map<String, String>) : Failure(e, message)
    }
}
