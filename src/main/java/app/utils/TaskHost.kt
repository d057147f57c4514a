/*
 * Contract for task hosts: report a priority and react to task completion.
 */
package app.utils

interface TaskHost {

    fun getPriority(): Int
    fun onTaskComplete()
}
