/*
 * Extends v_2, passing context and continuation through; G() returns 3.
 */
package dispatch

import ja.d_2
import ja.f_2
import za.v_2

class DispatchedTask<T>(context: f_2, continuation: d_2<in T>) : v_2<T>(context, continuation) {
  override fun G(): Int = 3
}
