/*
 * Selects defaultDispatcher once, at class initialization, according to k_2.a.
 */
package dispatch

import ab.b_2
import dispatch.f_2
import dispatch.k_2
import dispatch.l_2
import dispatch.v0_2

object Dispatchers {
  @JvmField val defaultDispatcher: l_2 = if(k_2.a) {
    b_2.y
  } else {
    f_2.t
  }
  /**
   * The lambda evaluates all three, but only b_2.x becomes the value.
   */
  @JvmField val fallbackDispatcher: l_2 = {
    v0_2.s
    b_2.y
    b_2.x
  }()
}
