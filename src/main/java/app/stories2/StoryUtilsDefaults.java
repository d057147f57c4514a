/*
 * Fills in omitted arguments from a bit mask, then builds a SwipeFullConfig through
 * createAnimation$default. Each of the four preset variants resolves its two durations and, where
 * it has them, its extras list and function. It builds the same initial reveal, a SHOW reveal
 * scaled 1.0 by 1.0 from a point at the origin, together with its own fixed list of in/out
 * reveals. It then hands both to createAnimation$default with a mask of its own, and that method
 * resolves the remaining arguments and constructs the factory. A set bit in i marks an argument
 * the caller left out.
 */
package app.stories2;

import app.animation.AnimationPresets;
import app.animation.ExportRepository;
import app.animation.UriUtils;
import app.animation4.BaseAnimationFactory;
import app.animation4.ComplexReveal;
import app.animation4.InOutReveal;
import app.animation4.InitialReveal;
import app.animation4.ItemProvider;
import app.functional.AnimationFactoryFn;
import app.functional.Consumer;
import app.reveal.AnimationBuilder;
import app.reveal.EasingType;
import app.reveal.TransitionKind;
import app.swipe.EndBindingNoop;
import app.swipe.ExtraBindingNoop;
import app.swipe.ListIgnoreLambda;
import app.swipe.PhaseBindingNoop;
import app.swipe.SwipeFullConfig;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * The default-argument bridges (name$default) of StoryUtils' layered-animation builders, as the
 * decompiler wrote them out: Kotlin generates these from the defaults that StoryUtils.kt declares,
 * and Java cannot call the synthetic bridges they call in turn.
 */
public class StoryUtilsDefaults {
    /**
     * Bit 1 of i selects the 200 default for j and bit 2 the 0 default for j2; bits 4 and 8
     * default the list to null and the extra-animation function to the no-op.
     */
    public static BaseAnimationFactory createFadeSlideAnimation$default(StoryUtils storyUtils, long j, long j2, List list, AnimationFactoryFn animationFactoryFn, ItemProvider itemProvider, int i) {
        // With i = 3 both durations default, to j = 200 and j2 = 0. After the two swaps of
        // argument order they reach SwipeFullConfig as delayBetweenViews 200 and startDelay 0, so
        // views start at 0, 200 and 400.
        if ((i & 1) != 0) {
            j = 200;
        }
        // From here on, j3 and j4 carry the resolved values; j and j2 are not read again.
        long j3 = j;
        if ((i & 2) != 0) {
            j2 = 0;
        }
        long j4 = j2;
        // Bit 4 discards any list passed in. createAnimation$default then keeps that null, since
        // mask 112 leaves bit 128 clear.
        List list2 = (i & 4) != 0 ? null : list;
        if ((i & 8) != 0) {
            animationFactoryFn = ExtraBindingNoop.INSTANCE;
        }
        AnimationFactoryFn animationFactoryFn2 = animationFactoryFn;
        // Throws only when bit 8 is clear and null was passed, because an omitted function has
        // already been replaced by the no-op.
        Intrinsics.checkNotNullParameter(animationFactoryFn2, "createExtraAnimationFun");
        // j4 (from j2) goes into createAnimation's j slot and j3 (from j) into its j2 slot. Mask
        // 112 (16+32+64) keeps this method's list and function but defaults the flag, easing and
        // consumer.
        return createAnimation$default(storyUtils, new InitialReveal(TransitionKind.SHOW.code, null, AnimationBuilder.build(AnimationBuilder.withScale(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), 1.0f, 1.0f)), null, 0, 26), AnimationPresets.listOf(AnimationPresets.fadeOutPreset.createBounceLeftDefault(1000L), AnimationPresets.fadeOutPreset.createBounceRightDefault(1000L)), j4, j3, false, null, null, list2, animationFactoryFn2, null, 112);
    }

    /**
     * Same defaulting as the fade-slide variant. Here the two bounces mirror each other, with
     * signs flipped on the first two arguments.
     */
    public static BaseAnimationFactory createZoomAnimation$default(StoryUtils storyUtils, long j, long j2, ItemProvider itemProvider, int i) {
        // Only bits 1 and 2 of i are read here; any higher bit a caller sets changes nothing,
        // since the mask passed on is always 496.
        if ((i & 1) != 0) {
            j = 200;
        }
        long j3 = j;
        if ((i & 2) != 0) {
            j2 = 0;
        }
        long j4 = j2;
        // Mask 496 (16+32+64+128+256) defaults every optional argument after the durations. The
        // item provider is passed as null either way.
        return createAnimation$default(storyUtils, new InitialReveal(TransitionKind.SHOW.code, null, AnimationBuilder.build(AnimationBuilder.withScale(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), 1.0f, 1.0f)), null, 0, 26), AnimationPresets.listOf(AnimationPresets.createBounce$default(AnimationPresets.fadeOutPreset, 1.0f, -1.5f, 0.0f, 0L, 12), AnimationPresets.createBounce$default(AnimationPresets.fadeOutPreset, -1.0f, 1.5f, 0.0f, 0L, 12)), j4, j3, false, null, null, null, null, null, 496);
    }

    /**
     * Defaults and hands off like the zoom variant; only the layers differ. They are four reveals,
     * from createBounceLeftDefault, createVerticalShift$default, createBounceRightDefault and
     * createZoomInWithEasing, which each view plays in that order after its initial reveal.
     */
    public static BaseAnimationFactory createPanAnimation$default(StoryUtils storyUtils, long j, long j2, ItemProvider itemProvider, int i) {
        if ((i & 1) != 0) {
            j = 200;
        }
        long j3 = j;
        if ((i & 2) != 0) {
            j2 = 0;
        }
        long j4 = j2;
        return createAnimation$default(storyUtils, new InitialReveal(TransitionKind.SHOW.code, null, AnimationBuilder.build(AnimationBuilder.withScale(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), 1.0f, 1.0f)), null, 0, 26), AnimationPresets.listOf(AnimationPresets.fadeOutPreset.createBounceLeftDefault(1000L), AnimationPresets.createVerticalShift$default(AnimationPresets.fadeOutPreset, 3000L, null, 2), AnimationPresets.fadeOutPreset.createBounceRightDefault(1000L), AnimationPresets.fadeOutPreset.createZoomInWithEasing(3000L, null)), j4, j3, false, null, null, null, null, null, 496);
    }

    /**
     * Like the fade-slide variant, but the function defaults to the phase no-op. The animation is
     * a single in/out reveal instead of a preset list.
     */
    public static BaseAnimationFactory createExtraAnimation$default(StoryUtils storyUtils, long j, long j2, List list, AnimationFactoryFn animationFactoryFn, ItemProvider itemProvider, int i) {
        if ((i & 1) != 0) {
            j = 200;
        }
        long j3 = j;
        if ((i & 2) != 0) {
            j2 = 0;
        }
        long j4 = j2;
        List list2 = (i & 4) != 0 ? null : list;
        AnimationFactoryFn animationFactoryFn2 = (i & 8) != 0 ? PhaseBindingNoop.INSTANCE : animationFactoryFn;
        Intrinsics.checkNotNullParameter(animationFactoryFn2, "createExtraAnimationFun");
        // The single layer is one InOutReveal built in place from a pivoted SHOW scale reveal and
        // a NONE reveal wrapped from a duration. Mask 112 keeps this method's list and function.
        return createAnimation$default(storyUtils, new InitialReveal(TransitionKind.SHOW.code, null, AnimationBuilder.build(AnimationBuilder.withScale(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), 1.0f, 1.0f)), null, 0, 26), AnimationPresets.singletonList2(new InOutReveal(null, new ComplexReveal(TransitionKind.SHOW.code, AnimationBuilder.withScale(AnimationBuilder.pivot(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), null), 1.0f, 1.0f), null, 4), new ComplexReveal(AnimationBuilder.wrap(AnimationBuilder.withDuration(TransitionKind.NONE.code, 3000)), null, null, 6), null, 9)), j4, j3, false, null, null, list2, animationFactoryFn2, null, 112);
    }

    /**
     * Each bit of i from 4 to 512 marks one trailing argument to replace with its default. For
     * example, i = 112 replaces z, easingType and consumer and keeps the rest. The two non-null
     * checks run after defaulting, so only explicitly passed nulls fail.
     */
    public static BaseAnimationFactory createAnimation$default(StoryUtils storyUtils, InitialReveal initialReveal, List list, long j, long j2, boolean z, EasingType easingType, Consumer consumer, List list2, AnimationFactoryFn animationFactoryFn, ItemProvider itemProvider, int i) {
        // Bits 1 and 2 are never read, so storyUtils, initialReveal and list always pass through
        // as given. With i = 8, for instance, j2 becomes 0 whatever was passed, and j is kept.
        long j3 = (i & 4) != 0 ? 0L : j;
        long j4 = (i & 8) != 0 ? 0L : j2;
        boolean z2 = (i & 16) != 0 ? false : z;
        EasingType easingType2 = (i & 32) != 0 ? null : easingType;
        Consumer consumer2 = (i & 64) != 0 ? ListIgnoreLambda.INSTANCE : consumer;
        List list3 = (i & 128) != 0 ? null : list2;
        // EndBindingNoop is this method's own default, used when bit 256 is set; the preset
        // variants that pass 112 supply their own no-op instead.
        AnimationFactoryFn animationFactoryFn2 = (i & 256) != 0 ? EndBindingNoop.INSTANCE : animationFactoryFn;
        ItemProvider itemProvider2 = (i & 512) != 0 ? null : itemProvider;
        Intrinsics.checkNotNullParameter(consumer2, "preInitLayeredImages");
        Intrinsics.checkNotNullParameter(animationFactoryFn2, "createExtraAnimationFun");
        // The argument order here differs from this method's parameters: j4 comes before j3.
        return new SwipeFullConfig(animationFactoryFn2, list3, itemProvider2, j4, j3, initialReveal, list, z2, easingType2);
    }
}
