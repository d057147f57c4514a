package app.reveal

import android.view.View
import com.obnotra.storymaker.utils.RevealAnimationParams

/*
 * TimelineSandboxActivity's names (EditorClickListener kind 2) for a reveal played on a view of its own;
 * where AnimationBuilder has the transform, the name leads to it.
 */

/** The easing of the movements of a reveal that names none. */
val defaultInterpolator: EasingType = RevealAnimationParams().defaultMovementInterpolator

/** [reveal] played [speed] times as fast. */
fun createTransition(reveal: RevealAnimation, speed: Float): RevealAnimation = AnimationBuilder.withSpeed(reveal, speed)

/** Moves from ([startX], [startY]) to ([endX], [endY]), fractions of the view's size, turning from [startRotation] degrees. */
fun RevealAnimation.withTranslation(endX: Float, endY: Float, startX: Float, startY: Float, startRotation: Float): RevealAnimation =
    AnimationBuilder.withTranslate(this, endX, endY, startX, startY, startRotation)

/** The reveal as a controller for [view], its movements eased by [movementEasing]. */
fun RevealAnimation.createAnimator(view: View, movementEasing: EasingType): AnimationController? =
    toAnimation(view, RevealAnimationParams(movementEasing))
