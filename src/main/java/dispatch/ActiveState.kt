/*
 * Implements g0_2 with a fixed active flag and a null b().
 */
package dispatch

import dispatch.g0_2
import dispatch.p0_2

class ActiveState(@JvmField val active: Boolean): g0_2 {
  override fun a(): Boolean = active
  override fun b(): p0_2? = null
  override fun toString(): String = "Empty{${if(active) "Active" else "New"}}"
}
