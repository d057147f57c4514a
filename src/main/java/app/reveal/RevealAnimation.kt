package app.reveal

import android.view.View
import app.anim.LoopType
import com.obnotra.storymaker.utils.ExtraAnimation
import com.obnotra.storymaker.utils.PrepareAction
import java.io.Serializable

/**
 * Describes one reveal of a view as plain data. The defaults give a visible, unmoved, unscaled,
 * unrotated view, so an instance overrides only the properties that change. It is Serializable, so
 * every field, including the callbacks and nested parameter types, must be serializable too. Its
 * four timing fields are var, so copies that share them can see later changes. Stored stories
 * hold it through RevealAnimationSerializer.
 */
@kotlinx.serialization.Serializable(with = RevealAnimationSerializer::class)
data class RevealAnimation(
    val tag: String = "",
    val fromAlpha: Float = 0f,
    val toAlpha: Float = 1f,
    val ignoreAlpha: Boolean = false,
    val fromOffsetX: Float = 0f,
    val toOffsetX: Float = 0f,
    val fromOffsetY: Float = 0f,
    val toOffsetY: Float = 0f,
    val fromScaleX: Float = 1f,
    val fromScaleY: Float = 1f,
    val toScaleX: Float = 1f,
    val toScaleY: Float = 1f,
    val toRotation: Float = 0f,
    val fromRotation: Float = 0f,
    val circular: CircularParams? = null,
    val lottieParams: LottieRevealParams? = null,
    val sliceX: SliceParams? = null,
    val pivotX: Float? = null,
    val pivotY: Float? = null,
    val overridenSize: Pair<Int, Int>? = null,
    val typingParams: TypeInRevealParams? = null,
    val hideAlphaBeforeStart: Boolean = false,
    val invisibleBeforeStart: Boolean = true,
    val reversed: Boolean? = false,
    val extraAnimation: ExtraAnimation? = null,
    val isNone: Boolean? = false,
    val showOnStart: Boolean? = false,
    val hideOnEnd: Boolean? = false,
    val loopType: LoopType? = null,
    val prepareActions: List<PrepareAction> = listOf(),

    var endAnimation: Clock? = null,
    var visibleDuration: Long? = null,
    var animationDuration: Long = 1000,
    var animationDelay: Long = 0,

    val interpolation: EasingType? = null,

    val toParent: Boolean = false,
    val toChild: Boolean = false,

    val onPrepare: ((View) -> Unit)? = null,
    val onStart: ((View) -> Unit)? = null,
    val onEnd: ((View) -> Unit)? = null
) : Clock, Serializable
{
    // Reports the animation duration.
    override fun now(): Long {
        // As a Clock, this instance's time is its animation duration, so a change to
        // animationDuration also changes what now() returns.
        return animationDuration
    }
}
