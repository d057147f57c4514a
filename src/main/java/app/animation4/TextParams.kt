/*
 * Holds one text element's settings as a mutable data class: font, size, scale, alignment,
 * spacing, offsets, angle, colors with alpha, padding and a deletion flag, serializable through
 * both kotlinx.serialization and Java serialization.
 */
package app.animation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the encoded type name to one that differs from this package, so encoded data
 * does not depend on where the class lives.
 */
@Serializable
@SerialName("com.example.app.data.TextParams")
data class TextParams(
    var font: String,
    var tag: String? = null,
    var size: Float = 10f,
    var scaleX: Float? = 1f,
    var scaleY: Float? = 1f,
    var align: Int = 1,
    var text: String? = null,
    var lineSpacingMultiplier: Float = 1f,
    var extraLetterSpacing: Float = 0f,
    var offsetX: Float? = null,
    var offsetY: Float? = null,
    var angle: Int = 0,
    var elevation: Float? = null,
    var isDeleted: Boolean = false,
    // color value paired with its alpha; -7829368 is opaque gray (0xFF888888)
    var color: Pair<Int, Float> = Pair(-7829368, 1f),
    var bgColor: Pair<Int, Float> = Pair(0, 0f),
    var frameColor: Pair<Int, Float> = Pair(0, 0f),
    var paddingLeft: Int = 0,
    var paddingRight: Int = 0,
    var paddingTop: Int = 0,
    var paddingBottom: Int = 0,
    var backgroundStickerId: String? = null,
) : java.io.Serializable
