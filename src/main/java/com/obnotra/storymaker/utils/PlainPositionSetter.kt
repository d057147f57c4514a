/*
 * Sets an animation to an integer position by applying each keyframe's automations at that time,
 * rather than seeking.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import app.reveal.AnimationController

class PlainPositionSetter(private val animation: AnimationController) {

    @Keep
    private var pos = 0

    @Keep
    fun setPos(pos: Int) {
        this.pos = pos
        animation.keyframes.forEach { it.automations.applyAt(pos.toLong(), null) }
    }
}
