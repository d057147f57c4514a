/*
 * Moves an animation to an integer position by seeking the controller, with no completion
 * callback.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep
import app.reveal.AnimationController

class TreePositionSetter(private val animation: AnimationController) {

    @Keep
    private var pos = 0

    @Keep
    fun setPos(pos: Int) {
        this.pos = pos
        animation.seek(pos.toLong(), onComplete = null)
    }
}
