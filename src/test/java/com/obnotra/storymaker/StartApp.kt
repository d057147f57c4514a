package com.obnotra.storymaker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaFormat
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The start command (see README): Robolectric creates the Application named in the manifest; this launches the
 * manifest's launcher activity, or the activity named by -Dstart.activity, runs the main looper for
 * -Dstart.seconds seconds and saves the window as target/start-<activity>.png.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("start.activity").orEmpty()
        val intent = if (named.isNotEmpty()) {
            Intent().setClassName(app, if (named.startsWith(".")) app.packageName + named else named)
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: throw AssertionError("the manifest names no launcher activity")
        }
        hostVideoDecoding(app)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // Frames then run only as the looper's clock is moved below, so looping previews are seen playing
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 3L
        repeat((seconds * 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-${cls.simpleName}.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${cls.name}; window saved to ${out.absolutePath}")
    }

    /**
     * Robolectric's MediaExtractor and MediaCodec read no file: as on a device, each video asset (MainActivity's
     * video/sample1.mp4) reads as one second of ten 64x64 AVC frames, each decoded to a mid-grey picture.
     */
    private fun hostVideoDecoding(app: Application) {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64).apply {
            setLong(MediaFormat.KEY_DURATION, 1_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, 10)
        }
        app.assets.list("video").orEmpty().forEach {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(app.assets.openFd("video/$it")), format, ByteArray(10 * 16))
        }
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(16, 64 * 64 * 3 / 2) { input, output ->
            if (input.hasRemaining()) output.put(ByteArray(64 * 64 * 3 / 2) { 128.toByte() })
        })
    }
}
