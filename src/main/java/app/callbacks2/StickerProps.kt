/*
 * Groups one sticker's id, overlay element, elevation and alpha with its mutable tint, reveal
 * animation and Lottie playback offset, repeat count and hide-after flag.
 */
package app.callbacks2

import app.reveal.RevealAnimation

data class StickerProps(
        val id: String,
        val element: OverlayElement,
        val elevation: Float,
        val alpha: Float,
        var tint: Int?,
        var revealAnimation: RevealAnimation,
        var lottieOffset: Long,
        var lottieRepeats: Int,
        var lottieHideAfter: Boolean,
)
