package app.callbacks2

interface TintProvider {
    /**
     * Возвращает цвет по умолчанию
     */
    val defaultTint: Int?
}
