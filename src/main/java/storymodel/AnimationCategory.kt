/*
 * Fixed exit animations, each starting fully opaque and hiding its element when it ends; no entry
 * passes a title or paid, so all take null and false.
 */
package storymodel

import app.reveal.RevealAnimation

/**
 * The ways an element can leave the scene, offered by the timeline's hide picker; title is the
 * picker's label (the name when null), paid ones ask for premium.
 */
enum class AnimationCategory(val anim: RevealAnimation, val title: String? = null, val paid: Boolean = false) {
    ALPHA_OUT(RevealAnimation(fromAlpha = 1f, toAlpha = 0f, hideOnEnd = true)),
    /**
     * Fades out while shrinking to half size on both axes.
     */
    ZOOM_OUT(RevealAnimation(fromAlpha = 1f, toAlpha = 0f, toScaleX = 0.5f, toScaleY = 0.5f, hideOnEnd = true)),
    TO_LEFT(RevealAnimation(fromAlpha = 1f, toOffsetX = -1f, hideOnEnd = true)),
    TO_RIGHT(RevealAnimation(fromAlpha = 1f, toOffsetX = 1f, hideOnEnd = true)),
    TO_TOP(RevealAnimation(fromAlpha = 1f, toOffsetY = -1f, hideOnEnd = true)),
    TO_BOTTOM(RevealAnimation(fromAlpha = 1f, toOffsetY = 1f, hideOnEnd = true)),
    HIDE(RevealAnimation(fromAlpha = 1f, isNone = true, hideOnEnd = true)),
}
