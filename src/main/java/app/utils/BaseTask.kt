/*
 * Runnable base holding a timestamp and a host, by default AnimatorExtensions.DEFAULT_HOST.
 */
package app.utils

abstract class BaseTask(
    var timestamp: Long = 0L,
    var host: TaskHost = AnimatorExtensions.DEFAULT_HOST
) : Runnable {

    @JvmName("getHostPriority")
    fun getHostPriority() = host.getPriority()
}
