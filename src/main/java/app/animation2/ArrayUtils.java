package app.animation2;

import android.graphics.Color;
import android.os.Binder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.AssetLottieImage;
import com.obnotra.storymaker.ui.CustomPhotoView;
import com.obnotra.storymaker.ui.DoNothingImage;
import com.obnotra.storymaker.ui.Image;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.RotatableTextLayout;
import com.obnotra.storymaker.ui.UriLottieImage;
import com.obnotra.storymaker.utils.ExtraAnimation;
import com.obnotra.storymaker.utils.FloatAnimator;
import com.obnotra.storymaker.utils.RevealAnimationParams;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import app.anim.AutomationTrackRegion;
import app.anim.EnsureShownAlphaAutomationTrackRegion;
import app.anim.FloatAutomationTrackRegion;
import app.anim.SliceAutomationTrackRegion;
import app.anim.SliceXState;
import app.animation.AnimationPresets;
import app.animation.AnimationUtilsKt;
import app.animation.SliceLabels;
import app.animation.UriUtils;
import app.animation4.PlayerCache;
import app.callbacks.AppGlobals;
import app.callbacks.ImageSource;
import app.callbacks.Marker;
import app.callbacks2.CircleClipAnimator;
import app.callbacks2.ExportMode;
import app.callbacks2.OffsetAnimatable;
import app.callbacks2.PreviewMode;
import app.codes.CodeEnum;
import app.collections.CollectionOps;
import app.collections.EmptyItems;
import app.collections.SetOps;
import app.context.ContextHolder;
import app.effects.AnimatorExtensions;
import app.functions.Callback;
import app.json.JsonDefaults;
import app.lang.LazyValue;
import app.lang.ValuePair;
import app.location.LocationInfo;
import app.media.AudioPlayer;
import app.ranges.IntInterval;
import app.reveal.AbstractAnimation;
import app.reveal.AlphaUpdater;
import app.reveal.AnimationBuilder;
import app.reveal.AnimationController;
import app.reveal.AutomationRegionEntity;
import app.reveal.CircularParams;
import app.reveal.FrameAnimator;
import app.reveal.LabelBuilder;
import app.reveal.LinearFloatAnimator;
import app.reveal.LottieRevealParams;
import app.reveal.ParallelAnimation;
import app.reveal.ProgressUpdater;
import app.reveal.ResetViewAlpha;
import app.reveal.RevealAnimation;
import app.reveal.RotationLambda;
import app.reveal.ScaleXLambda;
import app.reveal.ScaleYUpdater;
import app.reveal.SliceEndAction;
import app.reveal.SliceParams;
import app.reveal.SliceResetAction;
import app.reveal.TranslationXUpdater;
import app.reveal.TranslationYUpdater;
import app.reveal.TypeInRevealParams;
import app.reveal.ViewAction;
import app.reveal.ViewCallbackAction;
import app.reveal.ViewEndAction;
import app.reveal.ViewSetupAction;
import app.script.ArgChecks;
import app.script.Checks;
import app.script.ScriptArray;
import app.script.ScriptError;
import app.script.ScriptFunction;
import app.script.ScriptNumber;
import app.script.ScriptValue;
import app.script.ThrowingSupplier;
import app.state.SharedState;
import app.strings.StringMatching;
import app.strings.StringTrimming;
import app.system.PropertyConstants;
import app.text.EffectBuilder;
import ui.util.ViewUtilsKt;

public class ArrayUtils implements EngineFactory, ObjectConsumer, ValueSupplier {

    public static SharedState sharedState;
    public static final SelectorTask SELECTOR_TASK = new SelectorTask(2);
    public static final ArrayUtils INSTANCE = new ArrayUtils();
    public static final SelectorCallback SELECTOR_CALLBACK = new SelectorCallback(0);
    public static final ArrayUtils ALTERNATE = new ArrayUtils();

    @NonNull
    public static ScriptArray filterArray(@NonNull ScriptArray array,
                                          @NonNull Interpreter interpreter,
                                          @NonNull ScriptFunction callback,
                                          Boolean stopValue,
                                          @Nullable Boolean skipValue) {
        ScriptArray result = new ScriptArray();
        Iterator<Integer> iterator = array.keys();
        while (iterator.hasNext()) {
            int index = iterator.next();
            if (array.hasIndex(index)) {
                ScriptValue scriptValue = callback.invoke(
                        interpreter,
                        Arrays.asList(
                                array.getAt(index),
                                new ScriptNumber((double) index),
                                array));
                if (scriptValue.getValue().equals(stopValue)) return result;
                if ((skipValue == null) || !scriptValue.getValue().equals(skipValue))
                    result.setAt(index, scriptValue);
            }
        }
        return result;
    }

    @NonNull
    public static LocationInfo buildTimestampedLocation(@NonNull RawLocation rl, boolean isShowe) {
        HashSet<String> providers = rl.providers != null ? new HashSet<>(rl.providers) : null;
        Date timestamp = new Date(rl.timeMillis);
        int precision = 1;
        if (rl.kind == 1) {
            precision = 2;
        } else if (rl.kind == 2) {
            precision = 3;
        }
        return new LocationInfo(timestamp, precision, providers, isShowe, rl.location);
    }

    @NonNull
    public static ScriptValue reduceArray(@NonNull ScriptArray array, @NonNull Interpreter interpreter, @NonNull List<ScriptValue> arguments, boolean forward) {
        ArgChecks.checkMin("reduce", 1, arguments);
        ArgChecks.checkMax("reduce", 2, arguments);

        ScriptValue callbackValue = interpreter.evaluate(arguments.get(0));
        if (!(callbackValue instanceof ScriptFunction))
            throw new IllegalArgumentException("Callback should be a method");

        ScriptValue initialValue = null;
        if (arguments.size() == 2) {
            initialValue = interpreter.evaluate(arguments.get(1));
            if (initialValue instanceof ScriptError)
                throw new IllegalArgumentException("Failed to parse initial value");
        } else {
            if (array.size() == 0)
                throw new IllegalStateException("Empty array with no initial value error");
        }
        ScriptFunction callback = (ScriptFunction) callbackValue;
        int sourceArraySize = array.size();
        int start = forward ? 0 : sourceArraySize - 1;
        int end = forward ? sourceArraySize - 1 : 0;
        int step = (true == forward) ? 1 : -1;

        int currentIndex = start;
        ScriptValue currentValue;
        if (initialValue == null) {
            currentValue = array.getAt(currentIndex);
            currentIndex += step;
        } else {
            currentValue = initialValue;
        }

        while ((end - currentIndex) * step >= 0) {
            if (array.hasIndex(currentIndex)) {
                ScriptValue nextValue = callback.invoke(interpreter, Arrays.asList(currentValue, array.getAt(currentIndex), new ScriptNumber((double) currentIndex), array));
                if (nextValue instanceof ScriptError)
                    throw new IllegalStateException("Reduce operation failed");
                currentValue = nextValue;
            }
            currentIndex += step;
        }
        return currentValue;
    }

    public static void addIfNotEmpty(List<String> list, ValueHolder stringHolder) {
        final String string = (String) stringHolder.get();
        if (!TextUtils.isEmpty(string)) {
            list.add(string);
        }
    }

    public static final int[] BADGE_ATTRS = {R.attr.badgeBackgroundColor, R.attr.badgePosition, R.attr.badgeTextColor};

    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first {@code size} elements of the given array for {@code key}.
     * Returns the index of the key, or the bitwise complement of its insertion point
     * if it is not present.
     *
     * <p>The array must contain integers in ascending order.
     */
    public static int binarySearchInts(
            int[] array, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid; // key found
            }
        }
        return ~lo; // key not found.
    }

    /**
     * Searches the first {@code size} elements of the given array for {@code key}.
     * Returns the index of the key, or the bitwise complement of its insertion point
     * if it is not present.
     *
     * <p>The array must contain longs in ascending order.
     */
    public static int binarySearchLongs(
            long[] array, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid; // key found
            }
        }
        return ~lo; // key not found.
    }

    public static final int checkRadix(int radix) {
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(androidx.appcompat.widget.r0_2.a("radix ", radix, " was not in valid range ")
                    .append(new IntInterval(2, 36)).toString());
        }
        return radix;
    }

    public static boolean areEqual(Object p1, Object p2) {
        return (p1 == p2) || ((p1 != null) && p1.equals(p2));
    }

    public static final boolean charsMatch(char expected, char actual, boolean ignoreCase) {
        if (expected == actual)
            return true;

        if (!ignoreCase)
            return false;

        char e1 = Character.toUpperCase(expected);
        char a1 = Character.toUpperCase(actual);

        return e1 == a1 || Character.toLowerCase(e1) == Character.toLowerCase(a1);
    }

    public static boolean isAsciiByte(byte value) {
        return value >= (byte) 0;
    }

    public static boolean isLeadByteValid(byte value) {
        return value > -65;
    }

    public static final String classSimpleName(Object value) {
        Checks.checkParam(value, "$this$classSimpleName");
        return value.getClass().getSimpleName();
    }

    public static final String hexAddress(Object value) {
        Checks.checkParam(value, "$this$hexAddress");
        String string = Integer.toHexString(System.identityHashCode(value));
        Checks.checkExpression(string, "Integer.toHexString(System.identityHashCode(this))");
        return string;
    }

    public static final ContextHolder getContextOf(JsonDefaults defaults) {
        Checks.requireParam(defaults, "<this>");
        return defaults.context;
    }

    public static int alignUp4(int size) {
        return growCapacity(size * 4) / 4;
    }

    public static int alignUp8(int size) {
        return growCapacity(size * 8) / 8;
    }

    public static int growCapacity(int size) {
        for (int i = 4; i < 32; i++) {
            int value = (1 << i) - 12;
            if (size <= value) {
                return value;
            }
        }
        return size;
    }


    public static @Nullable AnimationController createImageAnimator(@NonNull LayeredAnimatedImageView that, int layerIndex, long startTime, long totalDuration, @NonNull PlayerCache mediaAnimationPool) {
        Checks.requireParam(mediaAnimationPool, "mediaAnimationPool");
        final ValuePair<CustomPhotoView, StoryImage> layer = that.getPhotoPair(layerIndex);
        AnimationController renderer = null;
        if (layer != null) {
            final CustomPhotoView photoView = layer.first;
            final StoryImage photoImage = layer.second;
            final String uri = photoImage == null ? null : photoImage.getUri();
            int defaultFrameRate;
            if (that.getPreviewMode() == PreviewMode.EXPORT) {
                defaultFrameRate = 1000;
            } else if (that.getVideoMode() == ExportMode.RETRIEVER) {
                defaultFrameRate = 10;
            } else {
                Objects.requireNonNull((Marker) ((LazyValue) AppGlobals.marker).getValue());
                defaultFrameRate = 20;
            }

            if ((uri != null) && UriUtils.isUri(uri)) {
                try {
                    renderer = mediaAnimationPool.getOrCreate(
                            StringMatching.startsWithDefault(uri, "[SAMPLE:VIDEO]://", false, 2) ? new ImageSource.AssetSource(StringTrimming.removePrefix(uri, "[SAMPLE:VIDEO]://")) : new ImageSource.UriSource(uri),
                            startTime,
                            photoView,
                            new FrameAnimator.Config(defaultFrameRate, that.getVideoMode()))
                            .createAnimator(startTime, totalDuration);
                } catch (Exception ignore) {
                    photoView.setImageResource(R.drawable.ic_missing_video);
                    photoView.setBackgroundColor(Color.WHITE);

                    renderer = new LinearFloatAnimator("DUMMY - MISSING VIDEO", 1L, startTime);
                }
            }
        }
        return renderer;
    }

    public static AnimationController createAnimation(View view, String tag, float alphaFrom, float alphaTo,
            boolean keepCurrentState, float translationXFrom, float translationXTo, float translationYFrom,
            float translationYTo, float scaleXFrom, float scaleYFrom, float scaleXTo, float scaleYTo,
            float rotationTo, float rotationFrom, CircularParams circularParams, SliceParams sliceParams,
            ValuePair<Integer, Integer> targetSize, long duration, boolean hideBeforeStart, boolean hideInitially,
            TypeInRevealParams typeInRevealParams, LottieRevealParams lottieRevealParams,
            ExtraAnimation extraAnimation, Long endTime, RevealAnimation revealAnimation, Float pivotX,
            Float pivotY, boolean hideOnEnd, boolean unusedFlag, boolean visibleOnStart, boolean applyStartValues,
            boolean applyPivotAtOnce, Callback onStart, AutomationPack automationPack, List extraStartActions,
            Callback onSetup, Callback unusedCallback, Interpolator interpolator, RevealAnimationParams params,
            long startDelay, int mask, int mask2) {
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
            automationPack = null;
        }
        Iterable startActions;
        if ((mask2 & 8) != 0) {
            startActions = EmptyItems.INSTANCE;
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
        Checks.requireParam(tag, "tag");
        Checks.requireParam(startActions, "extraStartActions");
        final float alpha = view.getAlpha();
        final float rotation = view.getRotation();
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        AudioPlayer lottieView = view instanceof AudioPlayer ? (AudioPlayer) view : null;
        AbstractAnimation lottieAnimation;
        if (lottieView == null || lottieRevealParams == null) {
            lottieAnimation = null;
        } else {
            Integer repeats = lottieRevealParams.repeats;
            int repeatCount = 1050;
            if (repeats != null && repeats > 0) {
                repeatCount = repeats;
            }
            long totalDuration = repeatCount * lottieView.getDuration();
            String lottieLabel = lottieView.getTag() + " - lottie []";
            float progressEnd = repeatCount;
            LinearInterpolator lottieInterpolator = new LinearInterpolator();
            Long lottieDelay = lottieRevealParams.delay;
            long delay = lottieDelay != null ? lottieDelay : 0L;
            ResetViewAlpha resetAlpha = new ResetViewAlpha(lottieView);
            AutomationRegionEntity[] lottieRegions = new AutomationRegionEntity[3];
            VisibilityProperty lottieVisibility = new VisibilityProperty(lottieView);
            String visibilityLabel = lottieView.getTag() + ", LOTTIE -> VISIBILITY";
            Integer visible = 0;
            AutomationTrack visibilityTrack = AnimationUtilsKt.createTrackDefault(lottieVisibility,
                    AnimationPresets.singletonList(new AutomationEvent<>(0L, 0L, visibilityLabel, visible, 2)),
                    automationPack, null, 4);
            lottieRegions[0] = new AutomationRegionEntity(visibilityTrack);
            AlphaProperty lottieAlpha = new AlphaProperty(lottieView);
            String alphaLabel = lottieView.getTag() + ", LOTTIE -> alpha";
            Float opaque = 1.0F;
            AutomationTrack alphaTrack = AnimationUtilsKt.createTrackDefault(lottieAlpha,
                    AnimationPresets.singletonList(new AutomationEvent<>(0L, 0L, alphaLabel, opaque, 2)),
                    automationPack, null, 4);
            lottieRegions[1] = new AutomationRegionEntity(alphaTrack);
            LottieProgressProperty lottieProgress = new LottieProgressProperty(lottieView);
            long lottieDuration = lottieView.getDuration();
            LinearInterpolator progressInterpolator = new LinearInterpolator();
            String progressLabel = lottieView.getTag() + " - lottie []";
            AutomationTrack progressTrack = AnimationUtilsKt.createTrackDefault(lottieProgress,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(0.0F, progressEnd, progressInterpolator,
                            null, progressLabel, 0L, lottieDuration, 8)),
                    automationPack, null, 4);
            lottieRegions[2] = new AutomationRegionEntity(progressTrack);
            List regionList = AnimationPresets.listOfNonNull(lottieRegions);
            ProgressUpdater progressUpdater = new ProgressUpdater(lottieView);
            lottieAnimation = new FloatAnimator(lottieLabel, 0.0F, progressEnd, lottieInterpolator, totalDuration, delay,
                    false, null, null, resetAlpha, null, null, regionList, null, progressUpdater, 11712);
        }
        if (lottieAnimation != null) {
            ViewUtilsKt.makeVisibleDefault(view, false, 1);
            ((AudioPlayer) view).setAlpha(alpha);
        } else {
            final float translationX = view.getTranslationX();
            final float translationY = view.getTranslationY();
            AnimationController revealAnimator;
            if (endTime != null && revealAnimation != null) {
                revealAnimator = AnimationBuilder.createRevealAnimation(RevealAnimation.copyDefault(revealAnimation, null,
                        0.0F, 0.0F, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                        null, null, null, null, false, false, null, null, null, null, null, null, null, null, null, 0L,
                        endTime - revealAnimation.startTime, null, false, false, null, null, null, -1, 253),
                        view, params);
            } else {
                revealAnimator = null;
            }
            if (hideBeforeStart && !keepCurrentState) {
                view.setAlpha(0.0F);
            }
            if (hideInitially && !keepCurrentState) {
                ViewUtilsKt.makeInvisible(view);
            }
            boolean isCircleClip = view instanceof CircleClipAnimator;
            final CircleClipAnimator circleClipAnimator = isCircleClip ? (CircleClipAnimator) view : null;
            if (circleClipAnimator != null) {
                circleClipAnimator.reset();
            }
            Interpolator defaultInterpolator = AnimationBuilder.toInterpolator(params.getDefaultMovementInterpolator());
            AnimationController[] controllers = new AnimationController[11];
            controllers[0] = extraAnimation == null ? null
                    : extraAnimation.createAnimationSafe(Checks.concat(tag, " - extra"), view, duration,
                    interpolator == null ? new LinearInterpolator() : interpolator, automationPack);
            TextView textView = view instanceof TextView ? (TextView) view : null;
            controllers[1] = textView == null ? null
                    : AnimatorExtensions.createTypeInAnimation(textView, typeInRevealParams, duration, automationPack);
            RotatableTextLayout layout = view instanceof RotatableTextLayout ? (RotatableTextLayout) view : null;
            controllers[2] = layout == null ? null
                    : AnimatorExtensions.createTypeInAnimation(layout.getTextView(), typeInRevealParams, duration, automationPack);
            AnimationController circleAnimator;
            if (circularParams != null) {
                float centerX = circularParams.centerX;
                float centerY = circularParams.centerY;
                float startRadius = circularParams.startRadius;
                float endRadius = circularParams.endRadius;
                Integer overrideWidth = targetSize == null ? null : targetSize.first;
                int width = overrideWidth == null ? view.getWidth() : overrideWidth.intValue();
                Integer overrideHeight = targetSize == null ? null : targetSize.second;
                int maxSize = Math.max(width, overrideHeight == null ? view.getHeight() : overrideHeight.intValue());
                if (isCircleClip) {
                    float size = maxSize;
                    circleAnimator = AnimationBuilder.createCircleAnimation(tag, (CircleClipAnimator) view, centerX, centerY,
                            startRadius * size, endRadius * size, duration,
                            interpolator == null ? new LinearInterpolator() : interpolator, automationPack);
                } else {
                    circleAnimator = null;
                }
            } else {
                circleAnimator = null;
            }
            controllers[3] = circleAnimator;
            FloatAnimator sliceAnimator;
            if (sliceParams == null || !(view instanceof OffsetAnimatable)) {
                sliceAnimator = null;
            } else {
                OffsetAnimatable offsetView = (OffsetAnimatable) view;
                Interpolator sliceInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
                offsetView.setOffsetX1(sliceParams.startX1);
                offsetView.setOffsetX2(sliceParams.startX2);
                String sliceLabel = SliceLabels.appendValueAndClose(new StringBuilder().append(tag).append(" - SLICE [")
                        .append(sliceParams.startX1).append(" - ").append(sliceParams.endX1).append(" && ")
                        .append(sliceParams.startX2).append(" - "), sliceParams.endX2, ']');
                SliceXProperty sliceProperty = new SliceXProperty(offsetView);
                SliceXState currentState = new SliceXState(offsetView.getOffsetX1(), offsetView.getOffsetX2());
                SliceXState startState = new SliceXState(sliceParams.startX1, sliceParams.startX2);
                SliceXState endState = new SliceXState(sliceParams.endX1, sliceParams.endX2);
                String sliceRegionLabel = SliceLabels.appendValueAndClose(EffectBuilder.builder(tag, " - SLICE [")
                        .append(sliceParams.startX1).append(" - ").append(sliceParams.endX1).append(" && ")
                        .append(sliceParams.startX2).append(" - "), sliceParams.endX2, ']');
                AutomationTrack sliceTrack = AnimationUtilsKt.createTrack(sliceProperty,
                        AnimationPresets.singletonList(new SliceAutomationTrackRegion(startState, endState, sliceInterpolator,
                                sliceRegionLabel, 0L, duration)), automationPack, currentState);
                List sliceRegions = AnimationPresets.singletonList(new AutomationRegionEntity(sliceTrack));
                SliceResetAction sliceReset = new SliceResetAction(offsetView);
                SliceEndAction sliceEnd = new SliceEndAction(offsetView, sliceParams);
                sliceAnimator = new FloatAnimator(sliceLabel, 0.0F, 1.0F, sliceInterpolator, duration, 0L, false, null,
                        null, null, sliceReset, null, sliceRegions, null, sliceEnd, 11232);
            }
            controllers[4] = sliceAnimator;

            String alphaLabel = LabelBuilder.rangeLabel(tag, " - alpha [", alphaFrom, " - ", alphaTo).append(']').toString();
            float alphaStart = alphaFrom * alpha;
            float alphaEnd = alphaTo * alpha;
            AlphaProperty alphaProperty = new AlphaProperty(view);
            AutomationTrackRegion<Float> alphaRegion;
            if (alphaFrom >= 0.99F && alphaTo == 1.0F) {
                String ensureLabel = LabelBuilder.rangeLabel(tag, " - alpha ENSURE [", alphaFrom, " - ", alphaTo).append(']').toString();
                alphaRegion = new EnsureShownAlphaAutomationTrackRegion(0L, duration, ensureLabel);
            } else {
                Interpolator alphaInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
                String alphaRegionLabel = LabelBuilder.rangeLabel(tag, " - alpha [", alphaFrom, " - ", alphaTo).append(']').toString();
                alphaRegion = new FloatAutomationTrackRegion(alphaStart, alphaEnd, alphaInterpolator, null, alphaRegionLabel,
                        0L, duration, 8);
            }
            AutomationTrack alphaTrack = AnimationUtilsKt.createTrack(alphaProperty,
                    AnimationPresets.singletonList(alphaRegion), automationPack, alpha);
            List alphaRegions = AnimationPresets.singletonList(new AutomationRegionEntity(alphaTrack));
            AlphaUpdater alphaUpdater = new AlphaUpdater(alphaFrom, alphaTo, view);
            FloatAnimator alphaAnimator = new FloatAnimator(alphaLabel, alphaStart, alphaEnd, interpolator, duration, 0L,
                    false, null, null, null, null, null, alphaRegions, null, alphaUpdater, 12256);
            controllers[5] = keepCurrentState ? null : (alphaFrom == alphaTo && alphaTo == 1.0F) ? null : alphaAnimator;

            String rotationLabel = LabelBuilder.rangeLabel(tag, " - rotation [", rotationFrom, " - ", rotationTo).append(']').toString();
            float rotationStart = rotation + rotationFrom;
            float rotationEnd = rotation + rotationTo;
            RotationProperty rotationProperty = new RotationProperty(view);
            Interpolator rotationInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
            String rotationRegionLabel = LabelBuilder.rangeLabel(tag, " - rotation [", rotationFrom, " - ", rotationTo).append(']').toString();
            AutomationTrack rotationTrack = AnimationUtilsKt.createTrack(rotationProperty,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(rotationStart, rotationEnd,
                            rotationInterpolator, null, rotationRegionLabel, 0L, duration, 8)), automationPack, rotation);
            List rotationRegions = AnimationPresets.singletonList(new AutomationRegionEntity(rotationTrack));
            RotationLambda rotationUpdater = new RotationLambda(view);
            FloatAnimator rotationAnimator = new FloatAnimator(rotationLabel, rotationStart, rotationEnd, interpolator,
                    duration, 0L, false, null, null, null, null, null, rotationRegions, null, rotationUpdater, 12256);
            controllers[6] = (rotationFrom == rotationTo && rotationTo == 0.0F) ? null : rotationAnimator;

            String scaleXLabel = LabelBuilder.rangeLabel(tag, " - sX [", scaleXFrom, " - ", scaleXTo).append(']').toString();
            float scaleXStart = scaleX * scaleXFrom;
            float scaleXEnd = scaleX * scaleXTo;
            Interpolator scaleXInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            ScaleXProperty scaleXProperty = new ScaleXProperty(view);
            float scaleXInitial = applyStartValues ? scaleXStart : scaleX;
            String scaleXRegionLabel = LabelBuilder.rangeLabel(tag, " - sX [", scaleXFrom, " - ", scaleXTo).append(']').toString();
            AutomationTrack scaleXTrack = AnimationUtilsKt.createTrack(scaleXProperty,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(scaleXStart, scaleXEnd, scaleXInterpolator,
                            null, scaleXRegionLabel, 0L, duration, 8)), automationPack, scaleXInitial);
            List scaleXRegions = AnimationPresets.singletonList(new AutomationRegionEntity(scaleXTrack));
            ScaleXLambda scaleXUpdater = new ScaleXLambda(view);
            FloatAnimator scaleXAnimator = new FloatAnimator(scaleXLabel, scaleXStart, scaleXEnd, scaleXInterpolator,
                    duration, 0L, false, null, null, null, null, null, scaleXRegions, null, scaleXUpdater, 12256);
            controllers[7] = (scaleXFrom == scaleXTo && scaleXFrom == 1.0F) ? null : scaleXAnimator;

            String scaleYLabel = LabelBuilder.rangeLabel(tag, " - sY [", scaleYFrom, " - ", scaleYTo).append(']').toString();
            float scaleYStart = scaleY * scaleYFrom;
            float scaleYEnd = scaleY * scaleYTo;
            Interpolator scaleYInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            ScaleYProperty scaleYProperty = new ScaleYProperty(view);
            float scaleYInitial = applyStartValues ? scaleYStart : scaleY;
            String scaleYRegionLabel = LabelBuilder.rangeLabel(tag, " - sY [", scaleYFrom, " - ", scaleYTo).append(']').toString();
            AutomationTrack scaleYTrack = AnimationUtilsKt.createTrack(scaleYProperty,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(scaleYStart, scaleYEnd, scaleYInterpolator,
                            null, scaleYRegionLabel, 0L, duration, 8)), automationPack, scaleYInitial);
            List scaleYRegions = AnimationPresets.singletonList(new AutomationRegionEntity(scaleYTrack));
            ScaleYUpdater scaleYUpdater = new ScaleYUpdater(view);
            FloatAnimator scaleYAnimator = new FloatAnimator(scaleYLabel, scaleYStart, scaleYEnd, scaleYInterpolator,
                    duration, 0L, false, null, null, null, null, null, scaleYRegions, null, scaleYUpdater, 12256);
            controllers[8] = (scaleYFrom == scaleYTo && scaleYFrom == 1.0F) ? null : scaleYAnimator;

            String translationXLabel = LabelBuilder.rangeLabel(tag, " - tX [", translationXFrom, " - ", translationXTo).append(']').toString();
            Integer overrideWidth = targetSize == null ? null : targetSize.first;
            float translationXStart = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXFrom + translationX;
            float translationXEnd = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXTo + translationX;
            Interpolator translationXInterpolator = interpolator == null ? defaultInterpolator : interpolator;
            TranslationXProperty translationXProperty = new TranslationXProperty(view);
            float translationXInitial;
            if (applyStartValues) {
                translationXInitial = (overrideWidth == null ? view.getWidth() : overrideWidth.intValue()) * translationXFrom + translationX;
            } else {
                translationXInitial = translationX;
            }
            String translationXRegionLabel = LabelBuilder.rangeLabel(tag, " - tX [", translationXFrom, " - ", translationXTo).append(']').toString();
            AutomationTrack translationXTrack = AnimationUtilsKt.createTrack(translationXProperty,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(translationXStart, translationXEnd,
                            translationXInterpolator, null, translationXRegionLabel, 0L, duration, 8)),
                    automationPack, translationXInitial);
            List translationXRegions = AnimationPresets.singletonList(new AutomationRegionEntity(translationXTrack));
            TranslationXUpdater translationXUpdater = new TranslationXUpdater(view);
            FloatAnimator translationXAnimator = new FloatAnimator(translationXLabel, translationXStart, translationXEnd,
                    translationXInterpolator, duration, 0L, false, null, null, null, null, null, translationXRegions,
                    null, translationXUpdater, 12256);
            controllers[9] = (translationXFrom == translationXTo && translationXFrom == 0.0F) ? null : translationXAnimator;

            String translationYLabel = LabelBuilder.rangeLabel(tag, " - tY [", translationYFrom, " - ", translationYTo).append(']').toString();
            Integer overrideHeight = targetSize == null ? null : targetSize.second;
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
            String translationYRegionLabel = LabelBuilder.rangeLabel(tag, " - tY [", translationYFrom, " - ", translationYTo).append(']').toString();
            AutomationTrack translationYTrack = AnimationUtilsKt.createTrack(translationYProperty,
                    AnimationPresets.singletonList(new FloatAutomationTrackRegion(translationYStart, translationYEnd,
                            translationYInterpolator, null, translationYRegionLabel, 0L, duration, 8)),
                    automationPack, translationYInitial);
            List translationYRegions = AnimationPresets.singletonList(new AutomationRegionEntity(translationYTrack));
            TranslationYUpdater translationYUpdater = new TranslationYUpdater(view);
            FloatAnimator translationYAnimator = new FloatAnimator(translationYLabel, translationYStart, translationYEnd,
                    translationYInterpolator, duration, 0L, false, null, null, null, null, null, translationYRegions,
                    null, translationYUpdater, 12256);
            controllers[10] = (translationYFrom == translationYTo && translationYFrom == 0.0F) ? null : translationYAnimator;

            List controllerList = AnimationPresets.listOfNonNull(controllers);
            ArrayList startRegions = new ArrayList<>();
            for (ViewAction action : (Iterable<ViewAction>) startActions) {
                AutomationRegionEntity region;
                if (action instanceof ViewAction.Show) {
                    View shownView = ((ViewAction.Show) action).view;
                    VisibilityProperty shownVisibility = new VisibilityProperty(shownView);
                    String showLabel = Checks.concat(tag, ": EXT: VISIBILITY");
                    Integer shown = 0;
                    AutomationTrack showTrack = AnimationUtilsKt.createTrack(shownVisibility,
                            AnimationPresets.singletonList(new AutomationEvent<>(startDelay, 0L, showLabel, shown, 2)), null, 0);
                    region = new AutomationRegionEntity(showTrack);
                } else {
                    region = null;
                }
                if (region == null) {
                    continue;
                }
                startRegions.add(region);
            }
            String rootLabel = Checks.concat("ROOT : ", tag);
            Set children = SetOps.union(CollectionOps.toSet(controllerList),
                    CollectionOps.toSet(AnimationPresets.singletonListOrEmpty(revealAnimator)));
            LinearInterpolator rootInterpolator = new LinearInterpolator();
            AutomationRegionEntity[] rootRegions = new AutomationRegionEntity[6];
            VisibilityProperty rootVisibilityProperty = new VisibilityProperty(view);
            int rootVisibility = visibleOnStart ? 0 : 8;
            String visibilityLabel = Checks.concat(tag, ": ROOT: VISIBILITY");
            Integer shownOnStart = 0;
            AutomationTrack visibilityTrack = AnimationUtilsKt.createTrack(rootVisibilityProperty,
                    AnimationPresets.singletonList(new AutomationEvent<>(startDelay, 0L, visibilityLabel, shownOnStart, 2)),
                    null, rootVisibility);
            AutomationRegionEntity visibilityRegion = new AutomationRegionEntity(visibilityTrack);
            rootRegions[0] = keepCurrentState ? null : visibilityRegion;
            AutomationRegionEntity pivotXRegion;
            if (pivotX == null) {
                pivotXRegion = null;
            } else {
                PivotXProperty pivotXProperty = new PivotXProperty(view);
                Float initialPivotX = applyPivotAtOnce ? Float.valueOf(pivotX.floatValue() * view.getWidth()) : null;
                float pivotXValue = pivotX * view.getWidth();
                String pivotXLabel = Checks.concat(tag, ": ROOT: PIVOT_X");
                Float pivotXTarget = pivotXValue;
                AutomationTrack pivotXTrack = AnimationUtilsKt.createTrack(pivotXProperty,
                        AnimationPresets.singletonList(new AutomationEvent<>(startDelay, 0L, pivotXLabel, pivotXTarget, 2)),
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
                String pivotYLabel = Checks.concat(tag, ": ROOT: PIVOT_Y");
                Float pivotYTarget = pivotYValue;
                AutomationTrack pivotYTrack = AnimationUtilsKt.createTrack(pivotYProperty,
                        AnimationPresets.singletonList(new AutomationEvent<>(startDelay, 0L, pivotYLabel, pivotYTarget, 2)),
                        null, initialPivotY);
                pivotYRegion = new AutomationRegionEntity(pivotYTrack);
            }
            rootRegions[2] = pivotYRegion;
            AlphaProperty hideAlphaProperty = new AlphaProperty(view);
            String hideLabel = Checks.concat(tag, ": ROOT: HIDE_ALPHA_BEFORE_START");
            Float hiddenAlpha = 0.0F;
            AutomationTrack hideTrack = AnimationUtilsKt.createTrackDefault(hideAlphaProperty,
                    AnimationPresets.singletonList(new AutomationEvent<>(Long.MIN_VALUE, 0L, hideLabel, hiddenAlpha, 2)),
                    null, null, 4);
            AutomationRegionEntity hideRegion = new AutomationRegionEntity(hideTrack);
            rootRegions[3] = keepCurrentState ? null : !hideBeforeStart ? null : hideRegion;
            AlphaProperty showAlphaProperty = new AlphaProperty(view);
            String showLabel = Checks.concat(tag, ": ROOT: HIDE_ALPHA_BEFORE_START");
            Float shownAlpha = 1.0F;
            AutomationTrack showTrack = AnimationUtilsKt.createTrackDefault(showAlphaProperty,
                    AnimationPresets.singletonList(new AutomationEvent<>(startDelay, 0L, showLabel, shownAlpha, 2)),
                    null, null, 4);
            AutomationRegionEntity showRegion = new AutomationRegionEntity(showTrack);
            rootRegions[4] = keepCurrentState ? null : !hideBeforeStart ? null : showRegion;
            VisibilityProperty endVisibilityProperty = new VisibilityProperty(view);
            String hideOnEndLabel = Checks.concat(tag, ": ROOT: HIDE_ON_END");
            Integer gone = 8;
            AutomationTrack hideOnEndTrack = AnimationUtilsKt.createTrackDefault(endVisibilityProperty,
                    AnimationPresets.singletonList(new AutomationEvent<>(startDelay + duration, 0L, hideOnEndLabel, gone, 2)),
                    null, null, 4);
            AutomationRegionEntity hideOnEndRegion = new AutomationRegionEntity(hideOnEndTrack);
            rootRegions[5] = keepCurrentState ? null : !hideOnEnd ? null : hideOnEndRegion;
            List allRegions = CollectionOps.plus(startRegions, AnimationPresets.listOfNonNull(rootRegions));
            ViewCallbackAction startAction = new ViewCallbackAction(onStart, view);
            ViewSetupAction setupAction = new ViewSetupAction(view, pivotX, pivotY, hideBeforeStart, onSetup);
            ViewEndAction endAction = new ViewEndAction(null, view, hideOnEnd);
            lottieAnimation = new ParallelAnimation(children, rootLabel, rootInterpolator, startDelay, false, startAction,
                    null, setupAction, endAction, null, allRegions, 592);
        }
        return lottieAnimation;
    }

    public static final boolean isAnimatedImage(Image image) {
        Checks.requireParam(image, "<this>");
        boolean isUriLottie = image instanceof UriLottieImage;
        return isUriLottie ? true : (isUriLottie || (image instanceof AssetLottieImage)) ? true : (image instanceof DoNothingImage) && ((DoNothingImage) image).getAnimateable();
    }

    public static final boolean isBlankChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final int floorModInt(int x, int y) {
        int mod = x % y;
        return mod >= 0 ? mod : mod + y;
    }

    public static final long floorModLong(long x, long y) {
        long mod = x % y;
        return mod >= 0 ? mod : mod + y;
    }

    public static int readIntPropertyDefault(String str, int defaultValue, int min, int max, int mask, Object unused) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        return (int) readLongProperty(str, (long) defaultValue, (long) min, (long) max);
    }

    public static long readLongPropertyDefault(String str, long defaultValue, long min, long max, int mask, Object unused) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Long.MAX_VALUE;
        }
        return readLongProperty(str, defaultValue, min, max);
    }

    public static final String readSystemProperty(String name) {
        int ignored = PropertyConstants.value;
        String property = null;
        try {
            property = System.getProperty(name);
        } catch (SecurityException e) {
        }
        return property;
    }

    public static final long readLongProperty(String name, long defaultValue, long min, long max) {
        Checks.checkParam(name, "propertyName");
        String property = readSystemProperty(name);
        if (property != null) {
            checkRadix(10);
            // Parses the value as a decimal long; stays null when it is malformed or overflows.
            Long parsed = null;
            int length = property.length();
            if (length != 0) {
                int index = 0;
                char firstChar = property.charAt(0);
                boolean negative = true;
                long limit = -9223372036854775807L;
                boolean valid = true;
                if (firstChar < '0') {
                    if (length == 1) {
                        valid = false;
                    } else if (firstChar == '-') {
                        limit = Long.MIN_VALUE;
                        index = 1;
                    } else if (firstChar == '+') {
                        negative = false;
                        index = 1;
                    } else {
                        valid = false;
                    }
                } else {
                    negative = false;
                }
                if (valid) {
                    long result = 0L;
                    long limitBeforeMultiply = -256204778801521550L;
                    while (true) {
                        if (index >= length) {
                            parsed = negative ? result : -result;
                            break;
                        }
                        int digit = Character.digit((int) property.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        if (result < limitBeforeMultiply) {
                            if (limitBeforeMultiply != -256204778801521550L) {
                                break;
                            }
                            limitBeforeMultiply = limit / 10;
                            if (result < limitBeforeMultiply) {
                                break;
                            }
                        }
                        long multiplied = result * 10;
                        if (multiplied < limit + digit) {
                            break;
                        }
                        result = multiplied - digit;
                        index++;
                    }
                }
            }
            if (parsed == null) {
                String message = "System property '" + name + "' has unrecognized value '" + property + "'";
                throw new IllegalStateException(message.toString());
            }
            defaultValue = parsed;
            if (min > defaultValue || max < defaultValue) {
                StringBuilder builder = new StringBuilder();
                builder.append("System property '");
                builder.append(name);
                builder.append("' should be in range ");
                builder.append(min);
                builder.append("..");
                builder.append(max);
                builder.append(", but is '");
                builder.append(defaultValue);
                builder.append('\'');
                throw new IllegalStateException(builder.toString().toString());
            }
        }
        return defaultValue;
    }

    public static int toCode(CodeEnum value) {
        int ordinal = value.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return 0;
                }
                return 2;
            }
            return 3;
        }
        return 1;
    }

    // Retries with the caller identity cleared when the first call is denied.
    public static Object callWithClearedIdentity(ThrowingSupplier supplier) {
        Object result;
        try {
            result = supplier.get();
        } catch (SecurityException e) {
            long identity = Binder.clearCallingIdentity();
            try {
                result = supplier.get();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        return result;
    }

    public static final List optStringList(JSONObject object, String key) throws JSONException {
        JSONArray array = object.optJSONArray(key);
        if (array != null) {
            ArrayList list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return Collections.unmodifiableList(list);
        }
        return null;
    }

    @Override
    public Object getInstance(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    @Override
    public void accept(Object value) {
        ((Releasable) value).release();
    }

    @Override
    public Object get() {
        return -1;
    }
}
