package app.callbacks2

interface TintProvider {
    /**
     * Возвращает цвет по умолчанию
     */
    fun getDefaultTint(): Int?
}
