/*
 * Derives a stable text id for a story and serves as the sticker lookup shared through
 * StoryUtils.persistState. getPresets builds the list of fifteen packs once, into the static
 * presetCache, and getAllStickers flattens it on each call. findByTag, findById and the two
 * ConfigStore names scan that flattened list from the front and return the first match or null.
 * getStoryId hashes the serialized content of an AntiguaStoryV2 and otherwise takes the story's
 * name resource. All state is static, so every instance sees the same cache.
 */
package app.stories2;

import android.content.Context;

import app.animation.AnimationPresets;
import app.animation.AnimationUtilsKt;

import app.animation4.Story;
import app.animation4.StickerInfo;
import app.animation4.StickerPackInfo;

import app.callbacks.ConfigStore;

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

import com.obnotra.storymaker.data.stories.AntiguaStoryV2;
import com.obnotra.storymaker.ui.Image;
import com.obnotra.storymaker.ui.ResourceImage;

import app.lookup.StickerFinder;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import kotlin.text.Charsets;

/**
 * The decompiled Java half of StoryUtils: its Java-style defaults of the layered animations, the
 * story id, and the sticker repository: the packs in order and the search over them. Its
 * instances are StoryUtils (StoryUtils.kt, where the catalogue's builders are); the library
 * code the decompiler merged in is StoryUtilsLibraryFragments.
 */
public class StoryUtilsJava implements StickerFinder, ConfigStore {
    public static final StoryUtils defaultInstance = new StoryUtils();

    /**
     * Null until getPresets first runs. Because the field is public and mutable, setting it back
     * to null forces a rebuild on the next lookup, and setting another list changes what every
     * lookup searches.
     */
    public static List presetCache = null;

    public static final StoryUtils instanceX = new StoryUtils();

    public static final StoryUtils instanceY = new StoryUtils();
    public static final StoryUtils instanceA = new StoryUtils();

    public static final StoryUtils instanceB = new StoryUtils();

    public StoryUtilsJava() {}

    /**
     * The int argument is ignored; since all fields are static, both constructors give identical
     * instances.
     */
    public StoryUtilsJava(int i) {}

    // MD5 hex of the serialized story, else its original id, else its localized name
    public static final String getStoryId(Story story, Context context) {
        // Any checked exception, such as MessageDigest failing to find MD5, is rethrown unchanged
        // rather than wrapped.
        try {
            // A null context fails here before any hashing. A null story is not an AntiguaStoryV2,
            // so it ends at getName, which throws.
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
                // The charset is fixed as UTF-8, so the bytes, and hence the id, do not depend on
                // the device's default charset.
                byte[] bytes = serialized.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                byte[] hash = digest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(hash, "bytes");
                StringBuilder builder = new StringBuilder();
                // The empty appends here, at the separator and at the end add nothing, so the
                // result is the bare hex digits with no prefix or spaces.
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
                    // For example, byte -1 appends ff and byte 10 appends 0a.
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
            // sneakyThrow never returns; the throw here only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public StickerInfo findByTag(String tag) {
        // A null tag throws here, before any search.
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Packs are searched in getPresets order, and the first sticker whose ResourceImage tag
        // equals the given tag wins. Stickers without a ResourceImage never match.
        for (Object item : getAllStickers()) {
            Image image = ((StickerInfo) item).getImage();
            ResourceImage resourceImage = image instanceof ResourceImage ? (ResourceImage) image : null;
            Object itemTag = resourceImage != null ? resourceImage.getTag() : null;
            // areEqual compares with equals and tolerates null, so a ResourceImage whose tag is
            // null never matches the non-null tag.
            if (Intrinsics.areEqual(itemTag, tag)) {
                return (StickerInfo) item;
            }
        }
        return null;
    }

    @Override
    public StickerInfo findById(String id) {
        // The first id match in pack order wins, and a null id matches a sticker whose id is null.
        for (Object item : getAllStickers()) {
            if (Intrinsics.areEqual(((StickerInfo) item).getId(), id)) {
                return (StickerInfo) item;
            }
        }
        return null;
    }

    /** ConfigStore's name for findByTag. */
    @Override
    public StickerInfo loadConfig(String tag) {
        // Shares findByTag's exception on a null tag and its first match in pack order.
        return findByTag(tag);
    }

    /** ConfigStore's name for findById. */
    @Override
    public StickerInfo loadConfigById(String id) {
        // Unlike loadConfig, this accepts a null id, since findById checks nothing.
        return findById(id);
    }

    /**
     * Every call after the first returns the same cached list object, and its slot order is the
     * order in which every find method searches.
     */
    public List<StickerPackInfo> getPresets() {
        // Built lazily on first use into a shared static with no lock, so concurrent first calls
        // may each build the list. The slot order fixes the search order for the find methods.
        if (presetCache == null) {
            // A pack missing from this array is invisible to findByTag and findById, and moving a
            // pack changes which duplicate tag or id wins.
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
            BackStickerPack back = BackStickerPack.INSTANCE;
            packs[10] = BackStickerPack.pack;
            AquaStickerPack aqua = AquaStickerPack.INSTANCE;
            packs[11] = AquaStickerPack.pack;
            BrushPack brush = BrushPack.INSTANCE;
            packs[12] = BrushPack.brushPack;
            ValentinePackHolder valentine = ValentinePackHolder.INSTANCE;
            packs[13] = ValentinePackHolder.valentinePack;
            FilmPack film = FilmPack.INSTANCE;
            packs[14] = FilmPack.filmPack;
            presetCache = AnimationPresets.listOf(packs);
        }
        List list = presetCache;
        // Falls back to an empty list if presetCache is null at this read, so callers never
        // receive null.
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * A new flattened list of all stickers is built on every call, in pack order.
     */
    public List getAllStickers() {
        // findByTag and findById each pay for this full copy before their first comparison, even
        // when the match sits in the first pack.
        Iterable<StickerPackInfo> presets = getPresets();
        ArrayList arrayList = new ArrayList();
        for (StickerPackInfo stickerPackInfo : presets) {
            // Appending in pack order keeps each pack's own sticker order, so the flattened list
            // runs from slot 0's stickers first to slot 14's last.
            CollectionsKt.addAll(arrayList, stickerPackInfo.getStickers());
        }
        return arrayList;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it is,
     * without call sites having to declare it. The RuntimeException return type exists only so
     * that callers can write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
