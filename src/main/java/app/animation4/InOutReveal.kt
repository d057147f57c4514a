package app.animation4

import app.reveal.EasingType
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * The serial name is the stored type tag, so renaming it breaks decoding of saved data; every
 * field is optional.
 */
@kotlinx.serialization.Serializable
@SerialName("com.obnotra.storymaker.data.InOutReveal")
data class InOutReveal(
    val startPosition: Long? = null,
    val inAnim: ComplexReveal? = null,
    val outAnim: ComplexReveal? = null,
    val interpolation: EasingType? = null
) : Serializable {
    /** The presets' form: [show2] brings the new image in, [hide2] takes the previous one out. */
    constructor(show2: ComplexReveal?, hide2: ComplexReveal? = null) : this(null, show2, hide2)

}
