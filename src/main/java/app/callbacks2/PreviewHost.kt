/*
 * Declares no members; implementing it only adds this type.
 */
package app.callbacks2

interface PreviewHost {
}
