/*
 * Declares a single way to obtain a BrushStrategy: createStrategy.
 */
package brush

interface BrushStrategyFactory {
    fun createStrategy(): BrushStrategy
}
