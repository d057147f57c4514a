package app.callbacks2

/**
 * Состояния перетаскивания
 */
enum class DragState {
    /**
     * Each state tracks whether the drag point lies inside the target area.
     */
    NONE,       // Обычное состояние
    DRAG,       // Перетаскивание внутри области
    DRAG_OUT,   // Перетаскивание за пределы области
    DROP,       // Сброс внутри области
    DROP_OUT    // Сброс за пределы области
}
