package stencil.api

import java.io.Serializable

/**
 * Фабрика стратегий фигурного маскирования.
 */
interface StencilStrategyFactory : Serializable {
    /**
     * Создаёт экземпляр стратегии фигурного маскирования.
     */
    fun createStrategy(): StencilStrategy
}
