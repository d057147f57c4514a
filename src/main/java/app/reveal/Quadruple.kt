package app.reveal

import java.io.Serializable

/**
 * Representa un cuadruplo de valores
 * @param first valor 1
 * @param second valor 2
 * @param third valor 3
 * @param fourth valor 4
 *
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {


    /**
     * Retorna una representación de esta entidad como cadena, encerrada entre "(" y ")".
     *
     * @return Valores de esta entidad como cadena
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"

}
