/*
 * Records each integer position passed to setPos and forwards it to the held PositionAnimator's
 * setPosition.
 */
package com.obnotra.storymaker.utils;

import androidx.annotation.Keep;

public final class PositionSetter {

    private final PositionAnimator animator;
    @Keep
    private int pos;

    public PositionSetter(PositionAnimator animator) {
        this.animator = animator;
    }

    @Keep
    public final void setPos(int pos) {
        this.pos = pos;
        animator.setPosition(pos);
    }
}
