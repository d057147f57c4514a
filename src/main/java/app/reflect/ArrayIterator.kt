package app.reflect

/**
 * An [Iterator] over a Java array. Remove is not supported.
 *
 * @param T the Java array component type.
 */
class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    /**
     * Position of the next element; it equals array.size once exhausted.
     */
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            // Post-increment means a failed read still advances the index, so the catch steps it
            // back to keep hasNext consistent.
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
