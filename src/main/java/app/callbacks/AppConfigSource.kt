/*
 * Adds billing state and preferred audio and video order lists to event logging.
 */
package app.callbacks

interface AppConfigSource : EventLogger {

    fun isBillingEnabled(): Boolean

    val videoPreferredOrder: List<String>

    val audioPreferredOrder: List<String>
}
