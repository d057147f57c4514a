package app.stories2;

import android.content.Context;

import app.animation.AnimationPresets;
import app.animation.AnimationUtilsKt;
import app.animation.ExportRepository;
import app.animation.UriUtils;

import app.animation2.Descriptor;
import app.animation2.DescriptorImpl;
import app.animation2.DescriptorProvider;
import app.animation2.LoadCallback;
import app.animation2.LoadContext;
import app.animation2.AsyncLoader;
import app.animation2.DefaultFactory;
import app.animation2.ErrorListener;
import app.animation2.MultiTransform;
import app.animation2.PresetTransform;
import app.animation2.Regex;
import app.animation2.RegexMatchIterator;
import app.animation2.Releasable;
import app.animation2.ResourceHandler;
import app.animation2.ResultFuture;
import app.animation2.StateSerializer;
import app.animation2.SuccessListener;

import app.animation4.BaseAnimationFactory;
import app.animation4.ComplexReveal;
import app.animation4.InOutReveal;
import app.animation4.InitialReveal;
import app.animation4.ItemProvider;
import app.animation4.Story;
import app.animation4.StickerInfo;
import app.animation4.StickerPackInfo;

import app.callbacks.ConfigStore;

import app.functional.AnimationFactoryFn;
import app.functional.Consumer;

import app.reveal.AnimationBuilder;
import app.reveal.EasingType;
import app.reveal.TransitionKind;

import app.stickers.AquaStickerPack;
import app.stickers.BackStickerPack;
import app.stickers.BeigePack;
import app.stickers.BrushPack;
import app.stickers.ColorPack;
import app.stickers.DrawPack;
import app.stickers.FilmPack;
import app.stickers.FlowersPack;
import app.stickers.HeartStickerPack;
import app.stickers.InstaStickerPack;
import app.stickers.LeafStickerPack;
import app.stickers.LinesStickerPack;
import app.stickers.LottieStickerPack;
import app.stickers.NewYearPack;
import app.stickers.ValentinePackHolder;

import app.swipe.EndBindingNoop;
import app.swipe.ExtraBindingNoop;
import app.swipe.ListIgnoreLambda;
import app.swipe.PhaseBindingNoop;
import app.swipe.SwipeFullConfig;

import com.obnotra.storymaker.data.stories.AntiguaStoryV2;
import com.obnotra.storymaker.ui.Image;
import com.obnotra.storymaker.ui.ResourceImage;

import app.lookup.StickerFinder;

import app.core.ConfigHolder;
import app.core.Intrinsics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import app.engine.ImageEngine;

import app.collections.EmptyList;
import app.collections.MutableCollectionsKt;

import app.registry.Deserializer;
import app.registry.RegistryHolder;
import app.registry.TypeRegistry;

import app.cache.Cacheable;

import app.tasks.Task;
import app.tasks.TaskValueReader;

import app.text.Charsets;

/**
 * The decompiled Java half of StoryUtils: its Java-style defaults of the layered animations, the
 * story id, the sticker search over the packs and the helpers the decompiler merged in. Its
 * instances are StoryUtils (StoryUtils.kt, where the catalogue's builders are).
 */
public class StoryUtilsJava implements StickerFinder, DescriptorProvider, ResourceHandler, StateSerializer,
        TaskValueReader, ConfigStore, Deserializer, Cacheable {
    public static final PresetTransform zeroTransform = new PresetTransform(0);

    public static final StoryUtils defaultInstance = new StoryUtils();

    public static List presetCache = null;

    public static final PresetTransform oneTransform = new PresetTransform(1);

    public static final MultiTransform threeTransform = new MultiTransform(3);

    public static final DefaultFactory oneFactory = new DefaultFactory(1);

    public static final StoryUtils instanceX = new StoryUtils();

    public static final StoryUtils instanceY = new StoryUtils();
    public static final StoryUtils instanceA = new StoryUtils();

    public static final StoryUtils instanceB = new StoryUtils();

    public StoryUtilsJava() {}

    public StoryUtilsJava(int i) {}

    /**
     * Bit 1 of i selects the 200 default for j and bit 2 the 0 default for j2; bits 4 and 8
     * default the list to null and the extra-animation function to the no-op.
     */
    public static BaseAnimationFactory createFadeSlideAnimation$default(StoryUtils storyUtils, long j, long j2, List list, AnimationFactoryFn animationFactoryFn, ItemProvider itemProvider, int i) {
        if ((i & 1) != 0) {
            j = 200;
        }
        long j3 = j;
        if ((i & 2) != 0) {
            j2 = 0;
        }
        long j4 = j2;
        List list2 = (i & 4) != 0 ? null : list;
        if ((i & 8) != 0) {
            animationFactoryFn = ExtraBindingNoop.INSTANCE;
        }
        AnimationFactoryFn animationFactoryFn2 = animationFactoryFn;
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
        return createAnimation$default(storyUtils, new InitialReveal(TransitionKind.SHOW.code, null, AnimationBuilder.build(AnimationBuilder.withScale(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), 1.0f, 1.0f)), null, 0, 26), AnimationPresets.singletonList2(new InOutReveal(null, new ComplexReveal(TransitionKind.SHOW.code, AnimationBuilder.withScale(AnimationBuilder.pivot(AnimationBuilder.withDuration(UriUtils.fromMatrix(ExportRepository.toMatrix(ExportRepository.createPoint(0.0f, 0.0f))), 3000), null), 1.0f, 1.0f), null, 4), new ComplexReveal(AnimationBuilder.wrap(AnimationBuilder.withDuration(TransitionKind.NONE.code, 3000)), null, null, 6), null, 9)), j4, j3, false, null, null, list2, animationFactoryFn2, null, 112);
    }

    /**
     * Each bit of i from 4 to 512 marks one trailing argument to replace with its default. For
     * example, i = 112 replaces z, easingType and consumer and keeps the rest. The two non-null
     * checks run after defaulting, so only explicitly passed nulls fail.
     */
    public static BaseAnimationFactory createAnimation$default(StoryUtils storyUtils, InitialReveal initialReveal, List list, long j, long j2, boolean z, EasingType easingType, Consumer consumer, List list2, AnimationFactoryFn animationFactoryFn, ItemProvider itemProvider, int i) {
        long j3 = (i & 4) != 0 ? 0L : j;
        long j4 = (i & 8) != 0 ? 0L : j2;
        boolean z2 = (i & 16) != 0 ? false : z;
        EasingType easingType2 = (i & 32) != 0 ? null : easingType;
        Consumer consumer2 = (i & 64) != 0 ? ListIgnoreLambda.INSTANCE : consumer;
        List list3 = (i & 128) != 0 ? null : list2;
        AnimationFactoryFn animationFactoryFn2 = (i & 256) != 0 ? EndBindingNoop.INSTANCE : animationFactoryFn;
        ItemProvider itemProvider2 = (i & 512) != 0 ? null : itemProvider;
        Intrinsics.checkNotNullParameter(consumer2, "preInitLayeredImages");
        Intrinsics.checkNotNullParameter(animationFactoryFn2, "createExtraAnimationFun");
        // The argument order here differs from this method's parameters: j4 comes before j3.
        return new SwipeFullConfig(animationFactoryFn2, list3, itemProvider2, j4, j3, initialReveal, list, z2, easingType2);
    }

    // MD5 hex of the serialized story, else its original id, else its localized name
    public static final String getStoryId(Story story, Context context) {
        // Any checked exception, such as MessageDigest failing to find MD5, is rethrown unchanged
        // rather than wrapped.
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            boolean isAntigua = story instanceof AntiguaStoryV2;
            String originalId = null;
            AntiguaStoryV2 antiguaStory;
            if (isAntigua) {
                antiguaStory = (AntiguaStoryV2) story;
            } else {
                antiguaStory = null;
            }
            String id;
            if (antiguaStory == null) {
                id = null;
            } else {
                String serialized = AnimationUtilsKt.serialize(antiguaStory);
                Intrinsics.checkNotNullParameter(serialized, "<this>");
                // A non-null id here ends the lookup, so identical serialized content always
                // yields the same id.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = serialized.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                byte[] hash = digest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(hash, "bytes");
                StringBuilder builder = new StringBuilder();
                builder.append("");
                int length = hash.length;
                int index = 0;
                int count = 0;
                while (index < length) {
                    byte value = hash[index];
                    index++;
                    if (++count > 1) {
                        builder.append("");
                    }
                    // %02x gives exactly two lowercase digits per byte, negatives included, so the
                    // 16-byte MD5 becomes 32 characters.
                    String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
                    Intrinsics.checkNotNullExpressionValue(hex, "format(this, *args)");
                    builder.append(hex);
                }
                builder.append("");
                id = builder.toString();
                Intrinsics.checkNotNullExpressionValue(id, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            }
            if (id == null) {
                AntiguaStoryV2 fallbackStory;
                if (isAntigua) {
                    fallbackStory = (AntiguaStoryV2) story;
                } else {
                    fallbackStory = null;
                }
                if (fallbackStory != null) {
                    originalId = fallbackStory.getOriginalId();
                }
                if (originalId == null) {
                    // Not an AntiguaStoryV2, so the id is the string resource from getName() and
                    // depends on the context's locale.
                    id = context.getString(story.getName());
                    Intrinsics.checkNotNullExpressionValue(id, "context).getString(id)");
                } else {
                    id = originalId;
                }
            }
            return id;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Future startLoading(Context context, LoadCallback callback) {
        LoadContext loadContext = new LoadContext(context);
        ResultFuture future = new ResultFuture(loadContext);
        SuccessListener successListener = new SuccessListener(loadContext, callback, future);
        ErrorListener errorListener = new ErrorListener(loadContext, future);
        // The loader is created, stored and connected while loadContext.lock is held. The future
        // is returned before any result arrives.
        synchronized (loadContext.lock) {
            (loadContext.loader = new AsyncLoader(context, ImageEngine.instance.threadHolder.obtain(), successListener, errorListener)).connect();
            return future;
        }
    }

    @Override
    public StickerInfo findByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Packs are searched in getPresets order, and the first sticker whose ResourceImage tag
        // equals the given tag wins. Stickers without a ResourceImage never match.
        for (Object item : getPresetNames()) {
            Image image = ((StickerInfo) item).image;
            ResourceImage resourceImage = image instanceof ResourceImage ? (ResourceImage) image : null;
            Object itemTag = resourceImage != null ? resourceImage.getTag() : null;
            if (Intrinsics.areEqual(itemTag, tag)) {
                return (StickerInfo) item;
            }
        }
        return null;
    }

    @Override
    public StickerInfo findById(String id) {
        // The first id match in pack order wins, and a null id matches a sticker whose id is null.
        for (Object item : getPresetNames()) {
            if (Intrinsics.areEqual(((StickerInfo) item).id, id)) {
                return (StickerInfo) item;
            }
        }
        return null;
    }

    // Collapses recursive stack frame cycles, keeping at most 10 repetitions of each cycle
    @Override
    public StackTraceElement[] removeRepeatedFrames(StackTraceElement[] stackTraceElementArr) {
        // Maps each frame to the index where it was last checked. A repeat at i3 of a frame seen
        // at intValue proposes a cycle of length i3 - intValue.
        HashMap hashMap = new HashMap();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int i = 1;
        int i2 = 0;
        int next;
        for (int i3 = 0; i3 < stackTraceElementArr.length; i3 = next + 1) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i3];
            Integer num = (Integer) hashMap.get(stackTraceElement);
            boolean z = false;
            if (num != null) {
                int intValue = num.intValue();
                int i4 = i3 - intValue;
                // The candidate block must fit in the array and equal the block just before it,
                // frame by frame.
                if (i3 + i4 <= stackTraceElementArr.length) {
                    z = true;
                    for (int i5 = 0; i5 < i4; i5++) {
                        if (!stackTraceElementArr[intValue + i5].equals(stackTraceElementArr[i3 + i5])) {
                            z = false;
                            break;
                        }
                    }
                }
            }
            // For example, with frames A B A B A B, at index 2 a cycle of length 2 is found and
            // copied, i becomes 2, and the loop jumps to index 4. After 9 copied repetitions, i
            // stops at 10 and further blocks are skipped, not copied.
            if (z) {
                int intValue2 = i3 - num.intValue();
                if (i < 10) {
                    System.arraycopy(stackTraceElementArr, i3, stackTraceElementArr2, i2, intValue2);
                    i2 += intValue2;
                    i++;
                }
                next = i3 + intValue2 - 1;
            } else {
                stackTraceElementArr2[i2] = stackTraceElementArr[i3];
                i2++;
                // Any non-repeating frame resets the repetition count for the next cycle.
                i = 1;
                next = i3;
            }
            // Only the first frame of a skipped block is recorded. The frames inside it keep their
            // older indices.
            hashMap.put(stackTraceElement, Integer.valueOf(i3));
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[i2];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, i2);
        // When nothing was dropped, the input array itself is returned, not a copy.
        return i2 < stackTraceElementArr.length ? stackTraceElementArr3 : stackTraceElementArr;
    }

    public List getPresets() {
        // Built lazily on first use into a shared static with no lock, so concurrent first calls
        // may each build the list. The slot order fixes the search order for the find methods.
        if (presetCache == null) {
            StickerPackInfo[] packs = new StickerPackInfo[15];
            LinesStickerPack lines = LinesStickerPack.INSTANCE;
            packs[0] = LinesStickerPack.pack;
            DrawPack draw = DrawPack.INSTANCE;
            packs[1] = DrawPack.drawPack;
            NewYearPack newYear = NewYearPack.INSTANCE;
            packs[2] = NewYearPack.newYearPack;
            InstaStickerPack insta = InstaStickerPack.INSTANCE;
            packs[3] = InstaStickerPack.pack;
            ColorPack color = ColorPack.INSTANCE;
            packs[4] = ColorPack.colorPack;
            BeigePack beige = BeigePack.INSTANCE;
            packs[5] = BeigePack.beigePack;
            FlowersPack flowers = FlowersPack.INSTANCE;
            packs[6] = FlowersPack.flowersPack;
            HeartStickerPack heart = HeartStickerPack.INSTANCE;
            packs[7] = HeartStickerPack.pack;
            LeafStickerPack leaf = LeafStickerPack.INSTANCE;
            packs[8] = LeafStickerPack.pack;
            LottieStickerPack lottie = LottieStickerPack.INSTANCE;
            packs[9] = LottieStickerPack.pack;
            BackStickerPack back = BackStickerPack.instance;
            packs[10] = BackStickerPack.pack;
            AquaStickerPack aqua = AquaStickerPack.instance;
            packs[11] = AquaStickerPack.pack;
            BrushPack brush = BrushPack.INSTANCE;
            packs[12] = BrushPack.brushPack;
            ValentinePackHolder valentine = ValentinePackHolder.instance;
            packs[13] = ValentinePackHolder.valentinePack;
            FilmPack film = FilmPack.INSTANCE;
            packs[14] = FilmPack.filmPack;
            presetCache = AnimationPresets.listOf(packs);
        }
        List list = presetCache;
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * A new flattened list of all stickers is built on every call, in pack order.
     */
    public List getPresetNames() {
        Iterable<StickerPackInfo> presets = getPresets();
        ArrayList arrayList = new ArrayList();
        for (StickerPackInfo stickerPackInfo : presets) {
            MutableCollectionsKt.addAll(arrayList, stickerPackInfo.stickers);
        }
        return arrayList;
    }

    @Override
    public Object getNameList() {
        TypeRegistry typeRegistry = RegistryHolder.registry;
        return ConfigHolder.instance.getSerializer().getState();
    }

    @Override
    public Descriptor[] createDescriptors() {
        return new Descriptor[]{new DescriptorImpl(0)};
    }

    @Override
    public Iterator iterator(Regex regex, CharSequence sequence) {
        return new RegexMatchIterator(this, regex, sequence);
    }

    /**
     * The value must be Releasable, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object value) {
        ((Releasable) value).release();
    }

    @Override
    public Object readValue(Task task) {
        return task.getResult();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
