/*
 * Serializable crossover settings: a paid flag, in and out reveal animations, a duration and an
 * on-top flag.
 */
package app.reveal

import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * SerialName fixes the serialized type name, independent of this Kotlin package.
 */
@kotlinx.serialization.Serializable
@SerialName("com.obnotra.storymaker.utils.CrossoverAnimation")
data class CrossoverAnimation(
        val paid: Boolean = false,
        val inAnim: RevealAnimation = TransitionKind.NONE.animation.copy(),
        val outAnim: RevealAnimation = TransitionKind.NONE.animation.copy(),
        val duration: Long = 1000L,
        val isOnTop: Boolean = true
) : Serializable
