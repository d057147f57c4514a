/*
 * Four states: small preview, full preview, editing and exporting.
 */
package app.callbacks2

enum class PreviewMode { SMALL_PREVIEW, FULL_PREVIEW, EDIT, EXPORT }
