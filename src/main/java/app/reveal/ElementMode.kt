/*
 * Lists four element modes as plain constants with no attached behavior.
 */
package app.reveal

enum class ElementMode {
    TEXT, XCLIP, OUT, HIDDEN
}
