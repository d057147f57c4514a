/*
 * Converts stories between the forms the app keeps. An older AntiguaStory becomes an
 * AntiguaStoryV2 by copying its fields and borrowing two values from a matching template. A V2
 * story becomes a UserStory row holding it twice, as Java-serialized bytes in Base64 and as JSON.
 * toData builds the plain data form, renaming images to images1 and recursing only into subsequent
 * stories that are AntiguaStoryV2. toEntity needs the story and everything it references to be
 * Serializable, or writeObject throws NotSerializableException.
 */
package app.conversion

import android.content.Context
import android.util.Base64
import app.animation4.CategoryInfo
import app.animation.serialize
import app.storage.UserStory
import com.obnotra.storymaker.data.stories.AntiguaStory
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.data.stories.DataAntiguaStory
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/**
 * The story in the current class, with everything the user made of it. Its template is the
 * template of [categories] with the same layout and name, whose id it takes (the older class had
 * none), so it finds its template's animation again; a story whose template is gone takes its
 * localized name as id.
 */
fun AntiguaStory.toStoryV2(categories: List<CategoryInfo>, context: Context): AntiguaStoryV2 {
    // Templates are searched across every category in order, skipping other story classes; the
    // first with equal layout and name wins, so duplicates resolve to the earliest.
    val template = categories.flatMap { it.stories }.filterIsInstance<AntiguaStoryV2>()
        .firstOrNull { it.layout == layout && it.name == name }
    // Only originalId and createCustomAnimationFun come from the template; every other field, id
    // and uid included, is the old story's own. With no template, createCustomAnimationFun is
    // null, and originalId is the string of resource name, so a name resource reading "Summer"
    // gives "Summer".
    return AntiguaStoryV2(
        customName = customName, isNew = isNew, visible = visible, name = name, id = id, uid = uid,
        originalId = template?.originalId ?: context.getString(name), isPremium = isPremium, layout = layout,
        plainImagesList = plainImagesList, stickers = stickers, deletedStickerTags = deletedStickerTags,
        startAnimation = startAnimation, endAnimation = endAnimation, storiesCrossoverAnims = storiesCrossoverAnims,
        isRoot = isRoot, subsequentStories = subsequentStories, fullAnimationConfig = fullAnimationConfig,
        images = images, layeredImages = layeredImages, texts = texts, globalProps = globalProps,
        extraAnimations = extraAnimations, placeholderRes = placeholderRes, title = title, text = text,
        selectImageByClick = selectImageByClick, defTitleFont = defTitleFont, defTextFont = defTextFont,
        photoZoom = photoZoom, ratioMode = ratioMode, initWidth = initWidth, initHeight = initHeight,
        frameColor = frameColor, generalBackgroundColor = generalBackgroundColor,
        generalBackground2Color = generalBackground2Color, titleAnimation = titleAnimation,
        textAnimation = textAnimation, textSmallAnimation = textSmallAnimation, tagAnimations = tagAnimations,
        loopAnimations = loopAnimations, tagFullTimeAnimations = tagFullTimeAnimations,
        createCustomAnimationFun = template?.createCustomAnimationFun,
        defaultAnimationDuration = defaultAnimationDuration, revealAnimationParams = revealAnimationParams,
        imgReveals = imgReveals
    )
}

/**
 * The database record of the story: the story Java-serialized in Base64 (the form
 * AppConfig.migrateStories reads), and as JSON.
 */
fun AntiguaStoryV2.toEntity(): UserStory {
    // use closes the ObjectOutputStream before toByteArray runs, so its buffered block data is
    // flushed first; reading earlier could return incomplete bytes.
    val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(this) } }.toByteArray()
    // Base64.DEFAULT pads and breaks lines every 76 characters, so payload is multi-line text; the
    // row's name is customName, not the template name.
    return UserStory(id = id, payload = Base64.encodeToString(bytes, Base64.DEFAULT), payloadJson = serialize(this), name = customName)
}

/** The story's serializable form: its fields but the template's animations (loops, factory). */
fun AntiguaStoryV2.toData(): DataAntiguaStory = DataAntiguaStory(
    customName = customName, name = name, id = id, uid = uid, originalId = originalId, isPremium = isPremium,
    layout = layout, plainImagesList = plainImagesList, ratioMode = ratioMode, initWidth = initWidth,
    initHeight = initHeight, images1 = images, layeredImages = layeredImages, texts = texts, stickers = stickers,
    deletedStickerTags = deletedStickerTags, startAnimation = startAnimation, endAnimation = endAnimation,
    storiesCrossoverAnims = storiesCrossoverAnims,
    subsequentStories = subsequentStories.filterIsInstance<AntiguaStoryV2>().map { it.toData() },
    isRoot = isRoot, globalProps = globalProps, extraAnimations = extraAnimations, placeholderRes = placeholderRes,
    title = title, text = text, selectImageByClick = selectImageByClick, defTitleFont = defTitleFont,
    defTextFont = defTextFont, photoZoom = photoZoom, frameColor = frameColor,
    generalBackgroundColor = generalBackgroundColor, generalBackground2Color = generalBackground2Color,
    titleAnimation = titleAnimation, textAnimation = textAnimation, textSmallAnimation = textSmallAnimation,
    tagAnimations = tagAnimations, tagFullTimeAnimations = tagFullTimeAnimations,
    defaultAnimationDuration = defaultAnimationDuration, revealAnimationParams = revealAnimationParams,
    imgReveals = imgReveals, fullAnimationConfig = fullAnimationConfig
)
