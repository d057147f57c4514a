/*
 * Wraps a Runnable as a task and calls the host's onTaskComplete after every run, even when the
 * wrapped run throws.
 */
package app.utils

import app.animation2.classSimpleName
import app.animation2.hexAddress

class RunnableTask(
    val task: Runnable,
    timestamp: Long,
    host: TaskHost
) : BaseTask(timestamp, host) {

    override fun run() {
        try {
            task.run()
        } finally {
            host.onTaskComplete()
        }
    }

    override fun toString(): String {
        return "Task[${task.classSimpleName}@${task.hexAddress}, $timestamp, $host]"
    }
}
