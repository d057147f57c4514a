/*
 * Names the two export modes, BY_FRAME and RETRIEVER, as plain constants.
 */
package app.callbacks2

enum class ExportMode {
    BY_FRAME,
    RETRIEVER
}
