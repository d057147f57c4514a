package app.animation4

import app.reveal.EasingType
import app.reveal.RevealAnimation as TimeRange
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * The fixed serial name keeps the stored type tag stable even if this class is moved or renamed.
 */
@kotlinx.serialization.Serializable
@SerialName("com.example.storymaker.data.ComplexReveal")
data class ComplexReveal(val noCrop: TimeRange? = null,
                    val crop: TimeRange? = null,
                    val interpolation: EasingType? = null): Serializable

/**
 * The pair of reveals of one side of a layer transition under the name the presets build it by:
 * [primary] moves the whole layer, [secondary] the photo clipped within it.
 */
fun InteractiveReveal(primary: TimeRange? = null, secondary: TimeRange? = null): ComplexReveal = ComplexReveal(primary, secondary)
