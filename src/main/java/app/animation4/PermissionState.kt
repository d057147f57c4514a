/*
 * Tracks a permission's state: not asked, requested, granted, or not needed at all.
 */
package app.animation4

enum class PermissionState {
    NONE,
    REQUESTED,
    GRANTED,
    NOT_REQUIRED
}
