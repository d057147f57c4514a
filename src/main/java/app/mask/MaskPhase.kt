/*
 * Two values that mark whether a step runs before or after masking.
 */
package app.mask

enum class MaskPhase {
    PRE_MASK, POST_MASK;
}
