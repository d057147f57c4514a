/*
 * Holds four padding values, and a shared RxJava Function4 that packs four Int inputs into one
 * Paddings in left, right, top, bottom order.
 */
package app.callbacks2

data class Paddings(val left: Int, val right: Int, val top: Int, val bottom: Int)

/** The four padding sliders' values as one [Paddings]. */
class PaddingsCombiner private constructor() : io.reactivex.functions.Function4<Int, Int, Int, Int, Paddings> {
    override fun apply(left: Int, right: Int, top: Int, bottom: Int) = Paddings(left, right, top, bottom)

    companion object {
        @JvmField
        val INSTANCE = PaddingsCombiner()
    }
}
