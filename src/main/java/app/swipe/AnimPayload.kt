/*
 * Sealed base for payloads that carry an integer type and an optional image URI string.
 */
package app.swipe

sealed class AnimPayload {
    abstract val type: Int
    abstract val imageUri: String?
}
