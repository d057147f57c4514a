package app.callbacks

import android.annotation.SuppressLint
import android.content.Context
import app.animation2.AppUtils
import app.reveal.Launcher
import app.story.api.StoryRepository

/**
 * Holds app-wide singletons; the lateinit ones must be set before first use or access throws.
 */
@SuppressLint("StaticFieldLeak")
object AppGlobals {
    // Gaps, set by the issues that write their classes: sceneProvider (scenes.SceneProvider) and
    // adsProvider (AdsProvider).
    /** Creates each screen's premium controller (app.animation.UriUtils). */
    lateinit var billingDelegateProvider: Launcher
    lateinit var backgroundProvider: BackgroundProvider
    lateinit var storageInterface: StoryStore
    /** The sticker repository: the packs and the lookup of a preset sticker (StoryUtils.persistState). */
    lateinit var stickerProvider: ConfigStore
    /** The preview screen that an export's notification opens. */
    var previewClassName: Class<*>? = null
    /**
     * Created once on first access, guarded by synchronisation.
     */
    val lazyMarker = AppUtils.lazySynchronized { Marker() }
    lateinit var context: Context
    val appContext: Context get() = context
    lateinit var tagStringProvider: TagResolver
    lateinit var repository: StoryRepository
}
