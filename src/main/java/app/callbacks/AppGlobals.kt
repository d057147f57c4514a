package app.callbacks

import android.annotation.SuppressLint
import android.content.Context
import app.animation2.AppUtils
import app.reveal.Launcher
import scenes.SceneProvider

/**
 * Holds app-wide singletons; the lateinit ones must be set before first use or access throws.
 */
@SuppressLint("StaticFieldLeak")
object AppGlobals {
    lateinit var sceneProvider: SceneProvider
    lateinit var billingDelegateProvider: Launcher
    lateinit var storageInterface: StoryStore
    lateinit var stickerProvider: ConfigStore
    var activityClass: Class<*>? = null
    /**
     * Created once on first access, guarded by synchronisation.
     */
    val lazyMarker = AppUtils.lazySynchronized { Marker() }
    lateinit var context: Context
    lateinit var repository: StoryRepository
    lateinit var adsProvider: AdsProvider
}
