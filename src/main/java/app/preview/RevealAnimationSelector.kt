/*
 * One selectable crossfade animation; paid triggers the premium prompt.
 */
package app.preview

import app.animation4.InOutReveal

internal data class RevealAnimationSelector(val crossfadeAnim: InOutReveal, val title: String?, val paid: Boolean)
