package app.encoder

import android.graphics.Bitmap
import android.graphics.Canvas
import io.reactivex.Completable
import io.reactivex.Single

/**
 * What an export encodes: the story's view, seeked to the time of frame n at fps (n * 1000 / fps ms)
 * and drawn. com.obnotra.storymaker.ui.MultiSceneView is the one the app exports.
 */
interface FrameRenderer {
    /** Length of the video in ms; the frames are those whose time is below it. */
    val renderDuration: Long

    /** Frame n at fps, drawn into a bitmap of the export size. */
    fun renderFrame(frame: Int, fps: Float): Single<Bitmap>

    /** Frame n at fps, drawn onto canvas (the encoder's input surface on the GL path). */
    fun drawFrame(frame: Int, fps: Float, canvas: Canvas): Completable
}
