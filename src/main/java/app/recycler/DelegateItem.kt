/*
 * List entry with a stable id that can build a diff payload against another item.
 */
package app.recycler

interface DelegateItem {
    val id: String
    fun getChangePayload(other: Any): Any?
}
