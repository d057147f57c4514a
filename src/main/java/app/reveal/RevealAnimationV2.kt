/*
 * Holds the full description of one reveal animation as immutable-by-default data, serializable
 * through both kotlinx.serialization and java.io.Serializable. Start and end values for alpha,
 * offset, scale and rotation sit beside optional circular, Lottie, typing and extra effects, plus
 * timing, easing and looping settings. A further step can hang off endAnimation, which nests
 * another instance of the same type. The three View callbacks exist only at runtime.
 */
package app.reveal

import android.view.View
import app.anim.LoopType
import com.obnotra.storymaker.utils.ExtraAnimation
import java.io.Serializable

/**
 * The SerialName pins the serialized type name to this fixed string instead of the Kotlin package,
 * so moving or renaming the class leaves stored data unchanged. typingParams is encoded by its own
 * serializer. The transient callbacks need their null defaults, which a decoded instance always
 * takes. visibleDuration, endAnimation, animationDuration and animationDelay are vars. Because
 * this is a data class, changing them also changes equals and hashCode.
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.obnotra.storymaker.utils.RevealAnimationV2")
data class RevealAnimationV2(val tag: String = "",
                             val fromAlpha: Float = 0f,
                             val toAlpha: Float = 1.0f,
                             val ignoreAlpha: Boolean = false,
                             val fromOffsetX: Float = 0f,
                             val toOffsetX: Float = 0f,
                             val fromOffsetY: Float = 0f,
                             val toOffsetY: Float = 0f,
                             val fromScaleX: Float = 1f,
                             val fromScaleY: Float = 1f,
                             val toScaleX: Float = 1.0f,
                             val toScaleY: Float = 1.0f,
                             val toRotation: Float = 0f,
                             val fromRotation: Float = 0f,
                             val circular: CircularParams? = null,
                             val lottieParams: LottieRevealParams? = null,
                             val extraAnimation: ExtraAnimation? = null,
                             val pivotX: Float? = null,
                             val pivotY: Float? = null,
                             val overridenSize: Pair<Int, Int>? = null,
                             var visibleDuration: Long? = null,
                             var endAnimation: RevealAnimationV2? = null,
                             @kotlinx.serialization.Serializable(with = TypeInRevealParamsSerializer::class)
                             val typingParams: TypeInRevealParams? = null,
                             val hideAlphaBeforeStart: Boolean = false,
                             val reversed: Boolean? = false,
                             var animationDuration: Long = 1000,
                             var animationDelay: Long = 0,
                             val interpolation: EasingType? = null,
                             val toParent: Boolean = false,
                             val toChild: Boolean = false,
                             val loopType: LoopType? = null,
                             val loopPeriod: Long = 0,
                             // View callbacks are runtime-only and left out of serialization
                             @kotlinx.serialization.Transient
                             val onPrepare: ((View) -> Unit)? = null,
                             @kotlinx.serialization.Transient
                             val onStart: ((View) -> Unit)? = null,
                             @kotlinx.serialization.Transient
                             val onEnd: ((View) -> Unit)? = null
) : Serializable
