/*
 * Builds one composite animation controller for a view from a long list of reveal settings, plus a
 * few small helpers for images, characters and modular arithmetic. If the view is a Lottie view
 * with Lottie reveal parameters, a single progress-driven animator is returned. Otherwise separate
 * controllers are built for extra, typing, circular clip, slice, alpha, rotation, scale and
 * translation effects. Those are bundled with an optional end reveal into a
 * ParallelCustomAnimation. Its root regions handle visibility, pivot, hide-before-start and
 * hide-on-end events at the start delay. Each controller or region whose settings would change
 * nothing is left out.
 */
package app.animation2;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotra.storymaker.ui.AssetLottieImage;
import com.obnotra.storymaker.ui.DoNothingImage;
import com.obnotra.storymaker.ui.Image;
import com.obnotra.storymaker.ui.UriLottieImage;
import com.obnotra.storymaker.utils.ExtraAnimation;
import com.obnotra.storymaker.utils.FloatAnimator;
import com.obnotra.storymaker.utils.RevealAnimationParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.anim.AnimatedProperty.AlphaProperty;
import app.anim.AnimatedProperty.LottieProgressProperty;
import app.anim.AnimatedProperty.PivotXProperty;
import app.anim.AnimatedProperty.PivotYProperty;
import app.anim.AnimatedProperty.RotationProperty;
import app.anim.AnimatedProperty.ScaleXProperty;
import app.anim.AnimatedProperty.ScaleYProperty;
import app.anim.AnimatedProperty.SliceXProperty;
import app.anim.AnimatedProperty.TranslationXProperty;
import app.anim.AnimatedProperty.TranslationYProperty;
import app.anim.AnimatedProperty.VisibilityProperty;
import app.anim.AutomationEvent;
import app.anim.AutomationPack;
import app.anim.AutomationTrack;
import app.anim.EnsureShownAlphaAutomationTrackRegion;
import app.anim.FloatAutomationTrackRegion;
import app.anim.LoopType;
import app.anim.SliceAutomationTrackRegion;
import app.anim.SliceXState;
import app.animation.AnimationUtilsKt;
import app.callbacks2.CircleClipAnimator;
import app.callbacks2.OffsetAnimatable;
import app.reveal.AbstractAnimation;
import app.reveal.AlphaUpdater;
import app.reveal.AnimationBuilder;
import app.reveal.EasingInterpolatorsKt;
import app.reveal.AnimationController;
import app.reveal.AutomationRegionEntity;
import app.reveal.CircularParams;
import app.reveal.LottieRevealParams;
import app.reveal.OffsetAnimationAction;
import app.reveal.ParallelCustomAnimation;
import app.reveal.ProgressUpdater;
import app.reveal.ResetViewAlpha;
import app.reveal.RevealAnimation;
import app.reveal.RotationLambda;
import app.reveal.ScaleXLambda;
import app.reveal.ScaleYUpdater;
import app.reveal.SliceParams;
import app.reveal.StopAction;
import app.reveal.TextHolder;
import app.reveal.TranslationXUpdater;
import app.reveal.TranslationYUpdater;
import app.reveal.TypeInRevealParams;
import app.reveal.TypingAnimationsKt;
import app.reveal.ViewAction;
import app.reveal.ViewCallbackAction;
import app.reveal.ViewEndAction;
import app.reveal.ViewSetupAction;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import ui.util.ViewUtilsKt;

/**
 * Stateless static helpers; nothing is stored between calls, so every method can be called from
 * anywhere without setup.
 */
public class ArrayUtils {

    /**
     * Returns either the Lottie progress animator or a ParallelCustomAnimation built around the
     * view's transform values as read at call time. Alpha and scale arguments are factors of the
     * current value. Rotation arguments are added to the current rotation. Translation arguments
     * are fractions of the width or height, from the view or from targetSize, added to the current
     * translation. Durations and startDelay share the animation's time unit, and the root events
     * are placed on that same timeline.
     */
    public static AnimationController createAnimation(View view, String tag, float alphaFrom, float alphaTo,
            boolean keepCurrentState, float translationXFrom, float translationXTo, float translationYFrom,
            float translationYTo, float scaleXFrom, float scaleYFrom, float scaleXTo, float scaleYTo,
            float rotationTo, float rotationFrom, CircularParams circularParams, SliceParams sliceParams,
            Pair<Integer, Integer> targetSize, long duration, boolean hideBeforeStart, boolean hideInitially,
            TypeInRevealParams typeInRevealParams, LottieRevealParams lottieRevealParams,
            ExtraAnimation extraAnimation, Long endTime, RevealAnimation revealAnimation, Float pivotX,
            Float pivotY, boolean hideOnEnd, boolean unusedFlag, boolean visibleOnStart, boolean applyStartValues,
            boolean applyPivotAtOnce, Function1<View, Unit> onStart, LoopType loopType, List extraStartActions,
            Function1<View, Unit> onSetup, Function1<View, Unit> unusedCallback, Interpolator interpolator, RevealAnimationParams params,
            long startDelay, int mask, int mask2) {
        // Each set bit of mask or mask2 replaces one argument with a fixed default before any use,
        // so callers may pass placeholders for arguments they leave out. For example, mask = 0x4 |
        // 0x8 turns any passed alpha range into 0 to 1.
        if ((mask & 4) != 0) {
            alphaFrom = 0.0F;
        }
        if ((mask & 8) != 0) {
            alphaTo = 1.0F;
        }
        if ((mask & 0x10) != 0) {
            keepCurrentState = false;
        }
        if ((mask & 0x20) != 0) {
            translationXFrom = 0.0F;
        }
        if ((mask & 0x40) != 0) {
            translationXTo = 0.0F;
        }
        if ((mask & 0x80) != 0) {
            translationYFrom = 0.0F;
        }
        if ((mask & 0x100) != 0) {
            translationYTo = 0.0F;
        }
        if ((mask & 0x200) != 0) {
            scaleXFrom = 1.0F;
        }
        if ((mask & 0x400) != 0) {
            scaleYFrom = 1.0F;
        }
        if ((mask & 0x800) != 0) {
            scaleXTo = 1.0F;
        }
        if ((mask & 0x1000) != 0) {
            scaleYTo = 1.0F;
        }
        if ((mask & 0x2000) != 0) {
            rotationTo = 0.0F;
        }
        if ((mask & 0x4000) != 0) {
            rotationFrom = 0.0F;
        }
        if ((mask & 0x8000) != 0) {
            circularParams = null;
        }
        if ((mask & 0x10000) != 0) {
            sliceParams = null;
        }
        if ((mask & 0x20000) != 0) {
            targetSize = null;
        }
        if ((mask & 0x80000) != 0) {
            hideBeforeStart = false;
        }
        if ((mask & 0x100000) != 0) {
            // hideInitially is the one flag here whose default is true. When its bit is set, the
            // view is made invisible before start unless keepCurrentState is also set.
            hideInitially = true;
        }
        if ((mask & 0x200000) != 0) {
            typeInRevealParams = null;
        }
        if ((mask & 0x400000) != 0) {
            lottieRevealParams = null;
        }
        if ((mask & 0x800000) != 0) {
            extraAnimation = null;
        }
        if ((mask & 0x1000000) != 0) {
            endTime = null;
        }
        if ((mask & 0x2000000) != 0) {
            revealAnimation = null;
        }
        if ((mask & 0x4000000) != 0) {
            pivotX = null;
        }
        if ((mask & 0x8000000) != 0) {
            pivotY = null;
        }
        if ((mask & 0x10000000) != 0) {
            hideOnEnd = false;
        }
        if ((mask & 0x40000000) != 0) {
            visibleOnStart = false;
        }
        if ((mask & 0x80000000) != 0) {
            applyStartValues = false;
        }
        if ((mask2 & 1) != 0) {
            applyPivotAtOnce = false;
        }
        if ((mask2 & 2) != 0) {
            onStart = null;
        }
        if ((mask2 & 4) != 0) {
            loopType = null;
        }
        // When bit 8 of mask2 is set, the start actions become an empty list, so the loop that
        // turns actions into regions runs zero times.
        Iterable startActions;
        if ((mask2 & 8) != 0) {
            startActions = Collections.emptyList();
        } else {
            startActions = extraStartActions;
        }
        if ((mask2 & 0x10) != 0) {
            onSetup = null;
        }
        if ((mask2 & 0x40) != 0) {
            interpolator = null;
        }
        if ((mask2 & 0x100) != 0) {
            startDelay = 0L;
        }
        // These values are read before the view is hidden further down. If they were read after
        // setAlpha(0), the alpha factors would multiply zero and the alpha animation would run
        // from 0 to 0.
        final float alpha = view.getAlpha();
        final float rotation = view.getRotation();
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        // The Lottie path needs both a LottieAnimationView and non-null Lottie params. If either
        // is missing, lottieAnimation stays null and the general path below is taken.
        LottieAnimationView lottieView = view instanceof LottieAnimationView ? (LottieAnimationView) view : null;
        AbstractAnimation lottieAnimation;
        if (lottieView == null || lottieRevealParams == null) {
            lottieAnimation = null;
        } else {
            Integer repeats = lottieRevealParams.getRepeats();
            // 1050 is used whenever repeats is null, zero or negative; only a positive repeats
            // value replaces it.
            int repeatCount = 1050;
            if (repeats != null && repeats > 0) {
                repeatCount = repeats;
            }
            // Both factors are converted to long before multiplying. For example, repeats 3 with a
            // 1200 ms composition gives 3600 ms. Progress then runs linearly from 0 to 3, so one
            // unit of progress spans one play length.
            long totalDuration = repeatCount * lottieView.getDuration();
            String lottieLabel = lottieView.getTag() + " - lottie []";
            float progressEnd = repeatCount;
            LinearInterpolator lottieInterpolator = new LinearInterpolator();
            Long lottieDelay = lottieRevealParams.getLottieDelay();
            long delay = lottieDelay != null ? lottieDelay : 0L;
            ResetViewAlpha resetAlpha = new ResetViewAlpha(lottieView);
            AutomationRegionEntity[] lottieRegions = new AutomationRegionEntity[3];
            VisibilityProperty lottieVisibility = new VisibilityProperty(lottieView);
            String visibilityLabel = lottieView.getTag() + ", LOTTIE -> VISIBILITY";
            // 0 is View.VISIBLE. This event and the alpha event below both fire at time 0, so the
            // Lottie view is shown and fully opaque as soon as the animation starts.
            Integer visible = 0;
            AutomationPack visibilityTrack = AnimationUtilsKt.createAutomationPack(lottieVisibility,
                    Collections.singletonList(new AutomationEvent<>(0L, 0L, visibilityLabel, visible)),
                    loopType, null);
            lottieRegions[0] = new AutomationRegionEntity(visibilityTrack);
            AlphaProperty lottieAlpha = new AlphaProperty(lottieView);
            String alphaLabel = lottieView.getTag() + ", LOTTIE -> alpha";
            Float opaque = 1.0F;
            AutomationPack alphaTrack = AnimationUtilsKt.createAutomationPack(lottieAlpha,
                    Collections.singletonList(new AutomationEvent<>(0L, 0L, alphaLabel, opaque)),
                    loopType, null);
            lottieRegions[1] = new AutomationRegionEntity(alphaTrack);
            LottieProgressProperty lottieProgress = new LottieProgressProperty(lottieView);
            long lottieDuration = lottieView.getDuration();
            LinearInterpolator progressInterpolator = new LinearInterpolator();
            String progressLabel = lottieView.getTag() + " - lottie []";
            // The progress region has the same 0 to repeatCount range and the same total duration
            // as the FloatAnimator itself, so the region and the animator stay in step.
            AutomationPack progressTrack = AnimationUtilsKt.createAutomationPack(lottieProgress,
                    Collections.singletonList(new FloatAutomationTrackRegion(0.0F, progressEnd, progressInterpolator,
                            1.0F, progressLabel, 0L, totalDuration)),
                    loopType, null);
            lottieRegions[2] = new AutomationRegionEntity(progressTrack);
            List regionList = CollectionsKt.listOfNotNull(lottieRegions);
            ProgressUpdater progressUpdater = new ProgressUpdater(lottieView);
            // The animator is delayed by the Lottie delay, or 0 when none is given. It is handed
            // the three non-null regions along with the ResetViewAlpha and ProgressUpdater objects
            // for this view.
            lottieAnimation = new FloatAnimator(lottieLabel, 0.0F, progressEnd, lottieInterpolator, totalDuration, delay,
                    false, null, null, resetAlpha, null, null, regionList, null, progressUpdater);
        }
        // On the Lottie path only the progress animator is returned. No transform, reveal,
        // start-action or root regions are built, and the view is made visible at once with the
        // alpha it had on entry.
        if (lottieAnimation != null) {
            ViewUtilsKt.setVisibleOrGone(view, true);
            view.setAlpha(alpha);
        } else {
            // Translations are read here, after the Lottie check, so they are only used as the
            // base for the translation tracks below.
            final float translationX = view.getTranslationX();
            final float translationY = view.getTranslationY();
            AnimationController revealAnimator;
            // The end reveal is built only when both endTime and revealAnimation are given. For
            // example, endTime 3000 with a 500 ms reveal delays the reveal by 2500.
            if (endTime != null && revealAnimation != null) {
                // The end reveal finishes when the visible time is over.
                revealAnimator = AnimationBuilder.createRevealAnimation(AnimationBuilder.delayed(revealAnimation,
                        endTime - revealAnimation.getAnimationDuration()), view, params);
            } else {
                revealAnimator = null;
            }
            // keepCurrentState blocks both early changes, so a view that should keep its look is
            // neither made transparent nor made invisible here.
            if (hideBeforeStart && !keepCurrentState) {
                view.setAlpha(0.0F);
            }
            if (hideInitially && !keepCurrentState) {
                ViewUtilsKt.makeInvisible(view);
            }
            // The clip is reset before any circle animation is built, so the new radii start from
            // a fresh clip state rather than a leftover one.
            boolean isCircleClip = view instanceof CircleClipAnimator;
            final CircleClipAnimator circleClipAnimator = isCircleClip ? (CircleClipAnimator) view : null;
            if (circleClipAnimator != null) {
                circleClipAnimator.reset();
            }
            // Scale and translation fall back to this default movement interpolator when
            // interpolator is null. The extra, circle, slice, alpha-region and rotation-region
            // animations fall back to a LinearInterpolator instead.
            Interpolator defaultInterpolator = EasingInterpolatorsKt.toInterpolator(params.getDefaultMovementInterpolator());
            AnimationController[] controllers = new AnimationController[11];
            // The controller array has a fixed slot for each effect, and unused slots stay null.
            // Order in the array only matters for the listOfNotNull call that collects them later.
            controllers[0] = extraAnimation == null ? null
                    : extraAnimation.createAnimationSafe(tag + " - extra", view, duration,
                    interpolator == null ? new LinearInterpolator() : interpolator, loopType);
            TextView textView = view instanceof TextView ? (TextView) view : null;
            // Typing reveal applies either to the view itself when it is a TextView, or to the
            // TextView inside a TextHolder. Both slots receive the same typeInRevealParams.
            controllers[1] = textView == null ? null
                    : TypingAnimationsKt.createTypingAnimator(textView, typeInRevealParams, duration, loopType);
            TextHolder layout = view instanceof TextHolder ? (TextHolder) view : null;
            controllers[2] = layout == null ? null
                    : TypingAnimationsKt.createTypingAnimator(layout.getTextView(), typeInRevealParams, duration, loopType);
            AnimationController circleAnimator;
            if (circularParams != null) {
                float centerX = circularParams.getFromX();
                float centerY = circularParams.getFromY();
                float startRadius = circularParams.getStartRadius();
                float endRadius = circularParams.getEndRadius();
                Integer overrideWidth = targetSize == null ? null : targetSize.getFirst();
                int width = overrideWidth == null ? view.getWidth() : overrideWidth.intValue();
                Integer overrideHeight = targetSize == null ? null : targetSize.getSecond();
                // Radii are fractions of the larger side. For example, width 300 and height 500
                // with endRadius 1.0 give 500 px. targetSize, when given, replaces the measured
                // width and height.
                int maxSize = Math.max(width, overrideHeight == null ? view.getHeight() : overrideHeight.intValue());
                // Circular params on a view that is not a CircleClipAnimator produce no circle
                // animation at all.
                if (isCircleClip) {
                    float size = maxSize;
                    circleAnimator = AnimationBuilder.createCircleAnimation(tag, (CircleClipAnimator) view, centerX, centerY,
                            startRadius * size, endRadius * size, duration,
                            interpolator == null ? new LinearInterpolator() : interpolator, loopType);
                } else {
                    circleAnimator = null;
                }
            } else {
                circleAnimator = null;
            }
            controllers[3] = circleAnimator;
            FloatAnimator sliceAnimator;
            // A slice animation needs both SliceParams and an OffsetAnimatable view. Otherwise
            // slot 4 stays empty.
            if (sliceParams == null || !(view instanceof OffsetAnimatable)) {
                sliceAnimator = null;
            } else {
                OffsetAnimatable offsetView = (OffsetAnimatable) view;
                Interpolator sliceInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
                // The offsets are set to the start values before the current state is read. The
                // initial state passed to the pack therefore equals startState.
                offsetView.setOffsetX1(sliceParams.getFromX1());
                offsetView.setOffsetX2(sliceParams.getFromX2());
                String sliceLabel = new StringBuilder().append(tag).append(" - SLICE [")
                        .append(sliceParams.getFromX1()).append(" - ").append(sliceParams.getToX1()).append(" && ")
                        .append(sliceParams.getFromX2()).append(" - ").append(sliceParams.getToX2()).append(']').toString();
                SliceXProperty sliceProperty = new SliceXProperty(offsetView);
                SliceXState currentState = new SliceXState(offsetView.getOffsetX1(), offsetView.getOffsetX2());
                SliceXState startState = new SliceXState(sliceParams.getFromX1(), sliceParams.getFromX2());
                SliceXState endState = new SliceXState(sliceParams.getToX1(), sliceParams.getToX2());
                AutomationPack sliceTrack = AnimationUtilsKt.createAutomationPack(sliceProperty,
                        Collections.singletonList(new SliceAutomationTrackRegion(startState, endState, sliceInterpolator,
                                sliceLabel, 0L, duration)), loopType, currentState);
                List sliceRegions = Collections.singletonList(new AutomationRegionEntity(sliceTrack));
                StopAction sliceReset = new StopAction(offsetView);
                OffsetAnimationAction sliceEnd = new OffsetAnimationAction(offsetView, sliceParams);
                // The animator itself runs only from 0 to 1 over the duration, while the slice
                // region carries the real start and end offsets. StopAction and
                // OffsetAnimationAction for the same view are passed in with the region.
                sliceAnimator = new FloatAnimator(sliceLabel, 0.0F, 1.0F, sliceInterpolator, duration, 0L, false, null,
                        null, null, sliceReset, null, sliceRegions, null, sliceEnd);
            }
            controllers[4] = sliceAnimator;

            String alphaLabel = tag + " - alpha [" + alphaFrom + " - " + alphaTo + "]";
            // Alpha endpoints are factors of the alpha on entry. For example, alpha 0.8 with a
            // range of 0 to 1 animates from 0 to 0.8.
            float alphaStart = alphaFrom * alpha;
            float alphaEnd = alphaTo * alpha;
            AlphaProperty alphaProperty = new AlphaProperty(view);
            app.anim.AutomationTrack<Float> alphaRegion;
            // A range that starts at 0.99 or above and ends at exactly 1 uses an ensure-shown
            // region instead of interpolating. For example, 0.995 to 1 takes this branch, while
            // 0.98 to 1 interpolates.
            if (alphaFrom >= 0.99F && alphaTo == 1.0F) {
                String ensureLabel = tag + " - alpha ENSURE [" + alphaFrom + " - " + alphaTo + "]";
                alphaRegion = new EnsureShownAlphaAutomationTrackRegion(0L, duration, ensureLabel);
            } else {
                Interpolator alphaInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
                String alphaRegionLabel = tag + " - alpha [" + alphaFrom + " - " + alphaTo + "]";
                alphaRegion = new FloatAutomationTrackRegion(alphaStart, alphaEnd, alphaInterpolator, null, alphaRegionLabel,
                        0L, duration);
            }
            AutomationPack alphaTrack = AnimationUtilsKt.createAutomationPack(alphaProperty,
                    Collections.singletonList(alphaRegion), loopType, alpha);
            List alphaRegions = Collections.singletonList(new AutomationRegionEntity(alphaTrack));
            AlphaUpdater alphaUpdater = new AlphaUpdater(alphaFrom, alphaTo, view);
            FloatAnimator alphaAnimator = new FloatAnimator(alphaLabel, alphaStart, alphaEnd, interpolator, duration, 0L,
                    false, null, null, null, null, null, alphaRegions, null, alphaUpdater);
            // The alpha animator is dropped under keepCurrentState, or when the range is exactly 1
            // to 1. A range of 0.995 to 1 is still kept, with the ensure-shown region.
            controllers[5] = keepCurrentState ? null : (alphaFrom == alphaTo && alphaTo == 1.0F) ? null : alphaAnimator;

            String rotationLabel = tag + " - rotation [" + rotationFrom + " - " + rotationTo + "]";
            // Rotation is additive. For example, a view at 30 degrees with rotationFrom -90 and
            // rotationTo 0 animates from -60 to 30.
            float rotationStart = rotation + rotationFrom;
            float rotationEnd = rotation + rotationTo;
            RotationProperty rotationProperty = new RotationProperty(view);
            Interpolator rotationInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
            String rotationRegionLabel = tag + " - rotation [" + rotationFrom + " - " + rotationTo + "]";
            AutomationPack rotationTrack = AnimationUtilsKt.createAutomationPack(rotationProperty,
                    Collections.singletonList(new FloatAutomationTrackRegion(rotationStart, rotationEnd,
                            rotationInterpolator, null, rotationRegionLabel, 0L, duration)), loopType, rotation);
            List rotationRegions = Collections.singletonList(new AutomationRegionEntity(rotationTrack));
            RotationLambda rotationUpdater = new RotationLambda(view);
            FloatAnimator rotationAnimator = new FloatAnimator(rotationLabel, rotationStart, rotationEnd, interpolator,
                    duration, 0L, false, null, null, null, null, null, rotationRegions, null, rotationUpdater);
            // Rotation is skipped only when both ends are exactly 0, meaning no change from the
            // current angle.
            controllers[6] = (rotationFrom == rotationTo && rotationTo == 0.0F) ? null : rotationAnimator;

            String scaleXLabel = tag + " - sX [" + scaleXFrom + " - " + scaleXTo + "]";
            // Scale is multiplicative. For example, current scale 2 with scaleXFrom 0.5 and
            // scaleXTo 1 runs from 1 to 2.
            float scaleXStart = scaleX * scaleXFrom;
            float scaleXEnd = scaleX * scaleXTo;
            Interpolator scaleXInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            ScaleXProperty scaleXProperty = new ScaleXProperty(view);
            // With applyStartValues, the track's initial value is the computed start, so the view
            // jumps to it before playing. Otherwise the initial value stays at the scale read on
            // entry.
            float scaleXInitial = applyStartValues ? scaleXStart : scaleX;
            String scaleXRegionLabel = tag + " - sX [" + scaleXFrom + " - " + scaleXTo + "]";
            AutomationPack scaleXTrack = AnimationUtilsKt.createAutomationPack(scaleXProperty,
                    Collections.singletonList(new FloatAutomationTrackRegion(scaleXStart, scaleXEnd, scaleXInterpolator,
                            null, scaleXRegionLabel, 0L, duration)), loopType, scaleXInitial);
            List scaleXRegions = Collections.singletonList(new AutomationRegionEntity(scaleXTrack));
            ScaleXLambda scaleXUpdater = new ScaleXLambda(view);
            FloatAnimator scaleXAnimator = new FloatAnimator(scaleXLabel, scaleXStart, scaleXEnd, scaleXInterpolator,
                    duration, 0L, false, null, null, null, null, null, scaleXRegions, null, scaleXUpdater);
            // Scale X is skipped only when both ends are exactly 1. The Y track below follows the
            // same rule with its own factors.
            controllers[7] = (scaleXFrom == scaleXTo && scaleXFrom == 1.0F) ? null : scaleXAnimator;

            String scaleYLabel = tag + " - sY [" + scaleYFrom + " - " + scaleYTo + "]";
            float scaleYStart = scaleY * scaleYFrom;
            float scaleYEnd = scaleY * scaleYTo;
            Interpolator scaleYInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            ScaleYProperty scaleYProperty = new ScaleYProperty(view);
            float scaleYInitial = applyStartValues ? scaleYStart : scaleY;
            String scaleYRegionLabel = tag + " - sY [" + scaleYFrom + " - " + scaleYTo + "]";
            AutomationPack scaleYTrack = AnimationUtilsKt.createAutomationPack(scaleYProperty,
                    Collections.singletonList(new FloatAutomationTrackRegion(scaleYStart, scaleYEnd, scaleYInterpolator,
                            null, scaleYRegionLabel, 0L, duration)), loopType, scaleYInitial);
            List scaleYRegions = Collections.singletonList(new AutomationRegionEntity(scaleYTrack));
            ScaleYUpdater scaleYUpdater = new ScaleYUpdater(view);
            FloatAnimator scaleYAnimator = new FloatAnimator(scaleYLabel, scaleYStart, scaleYEnd, scaleYInterpolator,
                    duration, 0L, false, null, null, null, null, null, scaleYRegions, null, scaleYUpdater);
            controllers[8] = (scaleYFrom == scaleYTo && scaleYFrom == 1.0F) ? null : scaleYAnimator;

            String translationXLabel = tag + " - tX [" + translationXFrom + " - " + translationXTo + "]";
            Integer overrideWidth = targetSize == null ? null : targetSize.getFirst();
            // Translation is a fraction of the width plus the current offset. For example, width
            // 200, translationX 10 and a range of -1 to 0 give start -190 and end 10, sliding in
            // from the left.
            float translationXStart = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXFrom + translationX;
            float translationXEnd = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXTo + translationX;
            Interpolator translationXInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            TranslationXProperty translationXProperty = new TranslationXProperty(view);
            float translationXInitial;
            // Same choice as for scale: applyStartValues puts the view at the computed start
            // immediately, instead of at the current translation.
            if (applyStartValues) {
                translationXInitial = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXFrom + translationX;
            } else {
                translationXInitial = translationX;
            }
            String translationXRegionLabel = tag + " - tX [" + translationXFrom + " - " + translationXTo + "]";
            AutomationPack translationXTrack = AnimationUtilsKt.createAutomationPack(translationXProperty,
                    Collections.singletonList(new FloatAutomationTrackRegion(translationXStart, translationXEnd,
                            translationXInterpolator, null, translationXRegionLabel, 0L, duration)),
                    loopType, translationXInitial);
            List translationXRegions = Collections.singletonList(new AutomationRegionEntity(translationXTrack));
            TranslationXUpdater translationXUpdater = new TranslationXUpdater(view);
            FloatAnimator translationXAnimator = new FloatAnimator(translationXLabel, translationXStart, translationXEnd,
                    translationXInterpolator, duration, 0L, false, null, null, null, null, null, translationXRegions,
                    null, translationXUpdater);
            // Translation X is skipped only when both fractions are exactly 0. The Y track below
            // uses the height, or the second value of targetSize, in the same way.
            controllers[9] = (translationXFrom == translationXTo && translationXFrom == 0.0F) ? null : translationXAnimator;

            String translationYLabel = tag + " - tY [" + translationYFrom + " - " + translationYTo + "]";
            Integer overrideHeight = targetSize == null ? null : targetSize.getSecond();
            float translationYStart = (overrideHeight == null ? view.getHeight() : overrideHeight.intValue()) * translationYFrom + translationY;
            float translationYEnd = (overrideHeight == null ? view.getHeight() : overrideHeight.intValue()) * translationYTo + translationY;
            Interpolator translationYInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            TranslationYProperty translationYProperty = new TranslationYProperty(view);
            float translationYInitial;
            if (applyStartValues) {
                translationYInitial = (overrideHeight == null ? view.getHeight() : overrideHeight.intValue()) * translationYFrom + translationY;
            } else {
                translationYInitial = translationY;
            }
            String translationYRegionLabel = tag + " - tY [" + translationYFrom + " - " + translationYTo + "]";
            AutomationPack translationYTrack = AnimationUtilsKt.createAutomationPack(translationYProperty,
                    Collections.singletonList(new FloatAutomationTrackRegion(translationYStart, translationYEnd,
                            translationYInterpolator, null, translationYRegionLabel, 0L, duration)),
                    loopType, translationYInitial);
            List translationYRegions = Collections.singletonList(new AutomationRegionEntity(translationYTrack));
            TranslationYUpdater translationYUpdater = new TranslationYUpdater(view);
            FloatAnimator translationYAnimator = new FloatAnimator(translationYLabel, translationYStart, translationYEnd,
                    translationYInterpolator, duration, 0L, false, null, null, null, null, null, translationYRegions,
                    null, translationYUpdater);
            controllers[10] = (translationYFrom == translationYTo && translationYFrom == 0.0F) ? null : translationYAnimator;

            // Only the effects that survived their skip checks become children. With every default
            // and no special view type, this list is empty, and the root carries only its own
            // regions.
            List controllerList = CollectionsKt.listOfNotNull(controllers);
            ArrayList startRegions = new ArrayList<>();
            // Only ViewAction.Show entries produce a region. Any other action type is skipped by
            // the continue below.
            for (ViewAction action : (Iterable<ViewAction>) startActions) {
                AutomationRegionEntity region;
                if (action instanceof ViewAction.Show) {
                    View shownView = ((ViewAction.Show) action).getView();
                    VisibilityProperty shownVisibility = new VisibilityProperty(shownView);
                    String showLabel = tag + ": EXT: VISIBILITY";
                    Integer shown = 0;
                    // Each shown view gets a VISIBLE (0) event at startDelay, with 0 as its
                    // initial value and no loop type, independent of the main loop type.
                    AutomationPack showTrack = AnimationUtilsKt.createAutomationPack(shownVisibility,
                            Collections.singletonList(new AutomationEvent<>(startDelay, startDelay, showLabel, shown)), null, 0);
                    region = new AutomationRegionEntity(showTrack);
                } else {
                    region = null;
                }
                if (region == null) {
                    continue;
                }
                startRegions.add(region);
            }
            String rootLabel = "ROOT : " + tag;
            // The children are the effect controllers plus the end reveal when one was built. Both
            // are turned into sets, so the same controller object is never added twice.
            Set children = SetsKt.plus(CollectionsKt.toSet(controllerList),
                    CollectionsKt.toSet(CollectionsKt.listOfNotNull(revealAnimator)));
            LinearInterpolator rootInterpolator = new LinearInterpolator();
            AutomationRegionEntity[] rootRegions = new AutomationRegionEntity[6];
            VisibilityProperty rootVisibilityProperty = new VisibilityProperty(view);
            // 8 is View.GONE. The initial value decides whether the view is visible or gone before
            // startDelay, and the event then makes it VISIBLE at startDelay.
            int rootVisibility = visibleOnStart ? 0 : 8;
            String visibilityLabel = tag + ": ROOT: VISIBILITY";
            Integer shownOnStart = 0;
            AutomationPack visibilityTrack = AnimationUtilsKt.createAutomationPack(rootVisibilityProperty,
                    Collections.singletonList(new AutomationEvent<>(startDelay, startDelay, visibilityLabel, shownOnStart)),
                    null, rootVisibility);
            AutomationRegionEntity visibilityRegion = new AutomationRegionEntity(visibilityTrack);
            // Under keepCurrentState every root region that changes visibility or alpha is
            // dropped. Only the pivot regions remain possible.
            rootRegions[0] = keepCurrentState ? null : visibilityRegion;
            AutomationRegionEntity pivotXRegion;
            if (pivotX == null) {
                pivotXRegion = null;
            } else {
                PivotXProperty pivotXProperty = new PivotXProperty(view);
                // Pivot arguments are fractions of the current size, so pivotX 0.5 on a 200 px
                // wide view gives 100. applyPivotAtOnce also makes that the track's initial value,
                // so the pivot is in place before startDelay rather than only at it.
                Float initialPivotX = applyPivotAtOnce ? Float.valueOf(pivotX.floatValue() * view.getWidth()) : null;
                float pivotXValue = pivotX * view.getWidth();
                String pivotXLabel = tag + ": ROOT: PIVOT_X";
                Float pivotXTarget = pivotXValue;
                AutomationPack pivotXTrack = AnimationUtilsKt.createAutomationPack(pivotXProperty,
                        Collections.singletonList(new AutomationEvent<>(startDelay, startDelay, pivotXLabel, pivotXTarget)),
                        null, initialPivotX);
                pivotXRegion = new AutomationRegionEntity(pivotXTrack);
            }
            rootRegions[1] = pivotXRegion;
            AutomationRegionEntity pivotYRegion;
            if (pivotY == null) {
                pivotYRegion = null;
            } else {
                PivotYProperty pivotYProperty = new PivotYProperty(view);
                Float initialPivotY = applyPivotAtOnce ? Float.valueOf(pivotY.floatValue() * view.getHeight()) : null;
                float pivotYValue = pivotY * view.getHeight();
                String pivotYLabel = tag + ": ROOT: PIVOT_Y";
                Float pivotYTarget = pivotYValue;
                AutomationPack pivotYTrack = AnimationUtilsKt.createAutomationPack(pivotYProperty,
                        Collections.singletonList(new AutomationEvent<>(startDelay, startDelay, pivotYLabel, pivotYTarget)),
                        null, initialPivotY);
                pivotYRegion = new AutomationRegionEntity(pivotYTrack);
            }
            rootRegions[2] = pivotYRegion;
            AlphaProperty hideAlphaProperty = new AlphaProperty(view);
            String hideLabel = tag + ": ROOT: HIDE_ALPHA_BEFORE_START";
            Float hiddenAlpha = 0.0F;
            // The event time Long.MIN_VALUE places the transparent alpha before any reachable
            // time. The view therefore reads as alpha 0 from the very beginning until the matching
            // event at startDelay.
            AutomationPack hideTrack = AnimationUtilsKt.createAutomationPack(hideAlphaProperty,
                    Collections.singletonList(new AutomationEvent<>(Long.MIN_VALUE, Long.MIN_VALUE, hideLabel, hiddenAlpha)),
                    null, null);
            AutomationRegionEntity hideRegion = new AutomationRegionEntity(hideTrack);
            // The hide region and the show region below come as a pair. Both are present only when
            // hideBeforeStart is set and keepCurrentState is not.
            rootRegions[3] = keepCurrentState ? null : !hideBeforeStart ? null : hideRegion;
            AlphaProperty showAlphaProperty = new AlphaProperty(view);
            String showLabel = tag + ": ROOT: HIDE_ALPHA_BEFORE_START";
            Float shownAlpha = 1.0F;
            // At startDelay, alpha is set to 1 rather than to the alpha on entry, ending the
            // hidden phase.
            AutomationPack showTrack = AnimationUtilsKt.createAutomationPack(showAlphaProperty,
                    Collections.singletonList(new AutomationEvent<>(startDelay, startDelay, showLabel, shownAlpha)),
                    null, null);
            AutomationRegionEntity showRegion = new AutomationRegionEntity(showTrack);
            rootRegions[4] = keepCurrentState ? null : !hideBeforeStart ? null : showRegion;
            VisibilityProperty endVisibilityProperty = new VisibilityProperty(view);
            String hideOnEndLabel = tag + ": ROOT: HIDE_ON_END";
            Integer gone = 8;
            // Hide-on-end fires at startDelay plus duration and sets the view to GONE. For
            // example, delay 200 and duration 800 give an event at 1000.
            AutomationPack hideOnEndTrack = AnimationUtilsKt.createAutomationPack(endVisibilityProperty,
                    Collections.singletonList(new AutomationEvent<>(startDelay + duration, startDelay + duration, hideOnEndLabel, gone)),
                    null, null);
            AutomationRegionEntity hideOnEndRegion = new AutomationRegionEntity(hideOnEndTrack);
            rootRegions[5] = keepCurrentState ? null : !hideOnEnd ? null : hideOnEndRegion;
            // Start-action regions come first in the list, followed by the non-null root regions.
            List allRegions = CollectionsKt.plus(startRegions, CollectionsKt.listOfNotNull(rootRegions));
            ViewCallbackAction startAction = new ViewCallbackAction(onStart, view);
            // The setup action receives the raw pivot fractions, the hideBeforeStart flag and the
            // onSetup callback. The start action wraps onStart, and the end action receives
            // hideOnEnd.
            ViewSetupAction setupAction = new ViewSetupAction(view, pivotX, pivotY, hideBeforeStart, onSetup);
            ViewEndAction endAction = new ViewEndAction(null, view, hideOnEnd);
            // The root controller uses a linear interpolator and carries startDelay. The children
            // and all regions run inside it, which is why every region time above is measured from
            // zero with startDelay added explicitly.
            lottieAnimation = new ParallelCustomAnimation(children, rootLabel, rootInterpolator, startDelay, false, startAction,
                    null, setupAction, endAction, null, allRegions);
        }
        // The result is never null on the general path. On the Lottie path it is the progress
        // animator.
        return lottieAnimation;
    }

    /**
     * Returns true for Uri or asset Lottie images, and for a DoNothingImage whose getAnimateable
     * is true. Any other type, or null, gives false, because instanceof is false for null.
     */
    public static final boolean isAnimatedImage(Image image) {
        boolean isUriLottie = image instanceof UriLottieImage;
        return isUriLottie ? true : (isUriLottie || (image instanceof AssetLottieImage)) ? true : (image instanceof DoNothingImage) && ((DoNothingImage) image).getAnimateable();
    }

    /**
     * Combining both checks covers ASCII controls such as tab as well as Unicode space separators.
     * For example, the non-breaking space U+00A0 fails isWhitespace but passes isSpaceChar.
     */
    public static final boolean isBlankChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * For positive y, the result lies in 0..y-1 even for negative x. For example, x = -7 and y = 3
     * gives -1, then -1 + 3 = 2. A y of 0 throws ArithmeticException.
     */
    public static final int floorModInt(int x, int y) {
        int mod = x % y;
        return mod >= 0 ? mod : mod + y;
    }

    /**
     * Same rule as floorModInt for long values. For example, x = -1 and y = 1000 gives 999.
     */
    public static final long floorModLong(long x, long y) {
        long mod = x % y;
        return mod >= 0 ? mod : mod + y;
    }
}
