/*
 * Pairs a reveal animation with its start mode and a start delay.
 */
package com.obnotra.storymaker.data

import androidx.annotation.Keep
import app.animation4.RevealMode
import app.reveal.RevealAnimation
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * All fields are read-only, and the delay defaults to zero.
 */
@Keep
@KSerializable
data class LoopedAnim(
    val anim: RevealAnimation,
    val startMode: RevealMode,
    val startDelay: Long = 0L
): Serializable
