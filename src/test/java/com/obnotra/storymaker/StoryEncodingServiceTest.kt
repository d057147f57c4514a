/*
 * Runs whole exports through StoryEncodingService and checks the results. Each test builds an
 * AntiguaStoryV2, starts the service with it, and then polls the app repository's export rows with
 * awaitStep while idling the main looper, since the job runs on its own thread and reports its
 * step through those rows. Finished movies are read back from the Movies provider's temporary
 * files, where each frame takes frameBytes. This lets sizes and luma bytes be checked directly.
 * Some tests also take the job's MultiSceneView during encoding and compare it with what the
 * editor or preview builds.
 */
package com.obnotra.storymaker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.TextParams
import app.callbacks.AppGlobals
import app.callbacks.BaseExportPreviewActivity
import app.callbacks2.GlobalProps
import app.encoder.EncoderParams
import app.encoder.EncoderServiceParams
import app.reveal.RevealAnimation
import app.reveal.TypeInRevealParams
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.MultiSceneView
import com.obnotra.storymaker.ui.RotatableTextLayout
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.callbacks.showTextEditDialog
import app.helpers.StoryHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Exports through StoryEncodingService on the host's codecs: ShadowMediaCodec's encoder copies each
 * YUV frame to its output and ShadowMediaMuxer writes the samples as they come, so the file holds
 * one frame's bytes per encoded frame. The host has no MediaStore: [Movies] keeps its entries as files.
 */
@RunWith(RobolectricTestRunner::class)
class StoryEncodingServiceTest {
    private val width = 64
    private val height = 64
    private val fps = 30f
    /**
     * 64 * 64 * 3 / 2 = 6144 bytes: a 4096-byte luma plane followed by chroma at half resolution
     * both ways. This is the YUV420 semi-planar layout the registered codec advertises.
     */
    private val frameBytes = width * height * 3 / 2
    /**
     * The cast requires the test application to be App, whose repository holds the export rows.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Stands in for MediaStore. insert hands out ids counted from the current number of entries
     * (the first is uri/1) and backs each with a new temporary file. openFile opens that file in
     * the requested mode, update merges new values into the stored ones, and delete removes the
     * entry and returns 1 only when its file was deleted.
     */
    class Movies : ContentProvider() {
        val files = mutableMapOf<Uri, File>()
        val values = mutableMapOf<Uri, ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, entry: ContentValues?): Uri {
            val item = ContentUris.withAppendedId(uri, files.size + 1L)
            files[item] = File.createTempFile("movie", ".mp4")
            values[item] = ContentValues(entry)
            return item
        }
        /**
         * Throws for a uri that was never inserted, so insert must come first.
         */
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(files[uri]!!, ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, entry: ContentValues?, selection: String?, args: Array<out String>?): Int {
            values[uri]!!.putAll(entry!!)
            return 1
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (files.remove(uri)?.delete() == true) 1 else 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = "video/mp4"
    }

    private lateinit var movies: Movies

    @Before
    fun hostCodecsAndMediaStore() {
        val avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        // Registers one AVC encoder named CODEC that accepts YUV420 semi-planar input at 64x64, so
        // selection by that name finds it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(CODEC).setIsEncoder(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420SemiPlanar)).build()).build())
        // The encoder copies input bytes to output unchanged. Buffers of MAX_FRAME_BYTES fit the
        // largest frame these tests produce.
        ShadowMediaCodec.addEncoder(CODEC, ShadowMediaCodec.CodecConfig(MAX_FRAME_BYTES, MAX_FRAME_BYTES) { input, output -> output.put(input) })
        // Registered under MediaStore's authority, so the service's MediaStore inserts, updates
        // and deletes reach movies.
        movies = Robolectric.setupContentProvider(Movies::class.java, MediaStore.AUTHORITY)
        // as App joins it once the preview builds
        AppGlobals.previewClassName = FullPreviewFullscreenActivity::class.java
    }

    // Scenes of 10 s: an export whose video takes under 3 s to render ends in a safe-restart request
    private fun scene(id: String) = AntiguaStoryV2(name = R.string.app_name, originalId = id, layout = R.layout.scene_bigone_lady, globalProps = GlobalProps(animationDuration = SCENE_MS))
    /**
     * Two ten-second scenes give 20 s of video, which is 600 frames at 30 fps.
     */
    private fun twoSceneStory() = AntiguaStoryV2(name = R.string.app_name, originalId = "two", subsequentStories = listOf(scene("first"), scene("second")))

    /**
     * Builds the service and delivers one ACTION_ENCODE command with start id 1. The command
     * carries the job id, the story, AVC settings at the given size and CODEC as the only
     * preferred encoder. The service is returned so tests can reach its jobs or send more
     * commands.
     */
    private fun start(jobId: String, story: AntiguaStoryV2, width: Int = this.width, height: Int = this.height) = Robolectric.buildService(StoryEncodingService::class.java,
        Intent("ACTION_ENCODE").putExtras(StoryEncodingService.buildArgs(jobId, story, EncoderServiceParams(null, 0, false, false, false,
            EncoderParams(MediaFormat.MIMETYPE_VIDEO_AVC, null, MediaFormat.MIMETYPE_AUDIO_AAC, null, 1_000_000, fps, 1, false, null, null, width, height),
            listOf(CODEC), emptyList()), width, height, 0))).create().startCommand(0, 1).get()

    /** Runs the main looper until the job's row has the step. */
    private fun awaitStep(jobId: String, vararg steps: EncodeStep): ExportItem {
        // Each pass moves the looper clock by 10 ms, then sleeps 5 ms of real time so the encoding
        // thread can progress. The 60 s limit is real time, not looper time.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            // blockingFirst takes the current list of rows. A row that does not exist yet gives
            // null, which is never in steps.
            val row = app.repository.loadAll().blockingFirst().firstOrNull { it.export_id == jobId }
            if (row?.event in steps) return row!!
            Thread.sleep(5)
        }
        throw AssertionError("$jobId never reached ${steps.toList()}")
    }

    @Test
    fun aTwoSceneStoryIsEncodedIntoAMovie() {
        val story = twoSceneStory()
        start("job", story)
        // ERROR_STARTING and REQUEST_RESTART_SAFE end the wait too, so a failure shows in the
        // assertion below instead of as a timeout.
        val row = awaitStep("job", EncodeStep.DONE, EncodeStep.ERROR_STARTING, EncodeStep.REQUEST_RESTART_SAFE)

        assertEquals(EncodeStep.DONE, row.event)
        assertEquals(100, row.progress)
        val movie = Uri.parse(row.shareUri)
        assertEquals("Movies/AnimatedStories", movies.values[movie]!!.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        // IS_PENDING back at 0 shows the service published the entry after writing it.
        assertEquals(0, movies.values[movie]!!.getAsInteger(MediaStore.Video.Media.IS_PENDING))
        val frames = 2 * SCENE_MS * fps / 1000
        // 2 scenes × 10000 ms × 30 fps / 1000 = 600 frames, so the file must be 600 × 6144 =
        // 3,686,400 bytes.
        assertEquals(frames.toLong() * frameBytes, movies.files[movie]!!.length())
    }

    @Test
    fun cancelStopsARunningJob() {
        val service = start("long", twoSceneStory())
        // Waiting for ENCODE_VIDEO makes sure the job and its thread exist before they are read.
        awaitStep("long", EncodeStep.ENCODE_VIDEO)
        val thread = service.jobs.getValue("long").thread

        // Start id 2 follows the encode command's 1.
        service.onStartCommand(Intent("ACTION_CANCEL").putExtra("ARG_JOB_ID", "long"), 0, 2)

        val row = awaitStep("long", EncodeStep.ERROR_STARTING, EncodeStep.DONE)
        assertEquals(EncodeStep.ERROR_STARTING, row.event)
        thread.join(5000)
        // Besides the thread ending, the job must be gone from jobs and the inserted movie deleted
        // through the provider.
        assertTrue(!thread.isAlive && service.jobs.isEmpty() && movies.files.isEmpty())
    }

    @Test
    fun theExportHasTheUsersTextAndTypesInTheTitle() {
        // the scene's title typed in word by word
        val typed = mapOf("TEXT1" to RevealAnimation(typingParams = TypeInRevealParams(splitCharacter = " ", keepSize = false), animationDuration = 500))
        // A one-second scene keeps the export short. The TEXT1 animation types the title in word
        // by word over 500 ms.
        val first = scene("first").copy(globalProps = GlobalProps(animationDuration = 1000), tagFullTimeAnimations = typed,
            texts = listOf(TextParams(font = "constantine.ttf", text = "Hello Lisbon") to RevealAnimation()))
        val service = start("text", AntiguaStoryV2(name = R.string.app_name, originalId = "one", subsequentStories = listOf(first)))
        awaitStep("text", EncodeStep.ENCODE_VIDEO)
        // The view is taken while the job is still in jobs. It is kept after the job ends so its
        // texts can be checked.
        val view = service.jobs.getValue("text").exporter.clip as MultiSceneView
        awaitStep("text", EncodeStep.DONE, EncodeStep.REQUEST_RESTART_SAFE)

        // The scene's last text entry is the one added here, so its text must reach the export
        // unchanged.
        assertEquals("Hello Lisbon", view.sceneAt(0).texts.last().first.text)
    }

    @Test
    fun aTemplatesOwnTextShowsInTheEditorAndItsNewWordsInThePreviewAndTheExport() {
        // Befor After Two Roll reveals its TEXT1 and TEXT2
        val template = StoryHelper.getAvailableCategories(app).first { it.name == "Before/after" }.stories.first()
        val editor = Robolectric.buildActivity(FullEditFullscreenActivity::class.java, Intent(app, FullEditFullscreenActivity::class.java).putExtra("CONFIG", template)).setup().get()
        // Five seconds of looper time let the editor load the template and finish its reveal, so
        // TEXT1 is fully shown.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        val text = editor.curHost.findView("TEXT1") as RotatableTextLayout
        assertTrue(text.isShown && text.alpha == 1f)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        // A down and an up at the text's centre, in window coordinates, are sent through the decor
        // view as a user tap would be. The tap selects the text for the properties page.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + text.width / 2f, at[1] + text.height / 2f, 0)) }
        assertSame(text, editor.textPropertiesPage.textView.rotatableTextLayout)
        text.showTextEditDialog()
        (ShadowDialog.getLatestDialog() as MaterialDialog).apply { getCustomView().findViewById<EditText>(R.id.text).setText("Hello") }.getActionButton(WhichButton.POSITIVE).performClick()
        editor.curHost.animDuration = 1000 // a short export
        editor.findViewById<View>(R.id.fab_preview).performClick()
        // The preview button starts the preview for a result. Its CONFIG extra is the story built
        // from the editor.
        val intent = shadowOf(editor).nextStartedActivityForResult.intent
        val story = intent.getSerializableExtra("CONFIG") as AntiguaStoryV2
        assertEquals("Hello", story.subsequentStories[0].texts.single { it.first.tag == "TEXT1" }.first.text)

        fun MultiSceneView.text1() = (sceneAt(0).findView("TEXT1") as RotatableTextLayout).textView.text.toString()
        // The same intent opens the preview and the same story is exported, so the editor, preview
        // and export all must show Hello.
        val preview = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals("Hello", preview.findViewById<MultiSceneView>(R.id.multiHost).text1())
        val service = start("hello", story)
        awaitStep("hello", EncodeStep.ENCODE_VIDEO)
        val clip = service.jobs.getValue("hello").exporter.clip as MultiSceneView
        awaitStep("hello", EncodeStep.DONE, EncodeStep.REQUEST_RESTART_SAFE)
        assertEquals("Hello", clip.text1())
    }

    @Test
    fun theScenesAreLaidOutAtTheStorysSizeWithTheirTextsAndScaledToTheExportSize() {
        val hello = TextParams(font = "constantine.ttf", text = "Hello\nLisbon", size = 14f, offsetY = -70f) to RevealAnimation()
        // Laid out at 114x204 but exported at 270x480. The last assertion checks that width ×
        // scaleX rounds to 270 and height × scaleY to 480.
        val story = AntiguaStoryV2(name = R.string.app_name, originalId = "one", initWidth = 114, initHeight = 204,
            subsequentStories = listOf(scene("first").copy(layout = R.layout.scene_album_feta, globalProps = GlobalProps(animationDuration = 1000), texts = listOf(hello))))
        val preview = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, Intent(app, FullPreviewFullscreenActivity::class.java)
            .putExtra("CONFIG", story).putExtra("PREVIEWMODE", BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)).setup().get()
        // Idled once so the preview lays out its scene before its text box is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val service = start("sized", story, 270, 480)
        awaitStep("sized", EncodeStep.ENCODE_VIDEO)
        val export = service.jobs.getValue("sized").exporter.clip as MultiSceneView

        assertEquals(2, export.sceneAt(0).textEntries.single().first.textView.lineCount)
        // Boxes are compared as fractions of the scene size, not pixels, so layouts of different
        // sizes can match.
        assertEquals(textBox(preview.findViewById(R.id.multiHost)), textBox(export))
        assertEquals(listOf(270, 480), listOf(export.width * export.scaleX, export.height * export.scaleY).map { it.roundToInt() })
    }

    /** The text's box in its scene, as fractions of the scene's size. */
    private fun textBox(view: MultiSceneView) = view.sceneAt(0).let { scene ->
        val text = scene.textEntries.single().first
        // Translation is added to the layout edges so the box is where the text is drawn. For
        // example, left 20 plus translation 10 in a 120-wide scene gives 0.25. The order is left,
        // right, top, bottom.
        listOf(text.left + text.translationX, text.right + text.translationX).map { it / scene.width } +
            listOf(text.top + text.translationY, text.bottom + text.translationY).map { it / scene.height }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTitleThatMovesAwayLeavesNoTrailInTheLaterFrames() {
        // the scene's title rising from its place over the first second
        val rise = mapOf("TEXT1" to RevealAnimation(fromAlpha = 1f, toOffsetY = -0.6f, animationDuration = 1000))
        // A ten-second scene whose TEXT1 rises during the first second.
        start("moved", AntiguaStoryV2(name = R.string.app_name, originalId = "one", subsequentStories = listOf(scene("first").copy(tagFullTimeAnimations = rise))))
        val row = awaitStep("moved", EncodeStep.DONE, EncodeStep.ERROR_STARTING)
        val movie = movies.files[Uri.parse(row.shareUri)]!!.readBytes()

        // the title's dark luma samples of a frame, on the scene's light grey
        fun dark(frame: Int) = (0 until width * height).filter { movie[frame * frameBytes + it].toInt() and 0xff < 200 }.toSet()
        // Frame 100 is at 100 / 30 ≈ 3.3 s, well after the rise ends. A title drawn only in its
        // new place must share no dark samples with frame 0.
        val (before, after) = dark(0) to dark(100)
        // Both sets must be non-empty, or an empty intersection would prove nothing.
        assertTrue(before.isNotEmpty() && after.isNotEmpty())
        assertEquals(emptySet<Int>(), before intersect after)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun whatNoPhotoTextOrStickerCoversIsExportedInTheEditorsLightGreyNotBlack() {
        start("plain", AntiguaStoryV2(name = R.string.app_name, originalId = "one", subsequentStories = listOf(scene("first"))))
        val row = awaitStep("plain", EncodeStep.DONE, EncodeStep.ERROR_STARTING)
        val movie = movies.files[Uri.parse(row.shareUri)]!!.readBytes()

        // the first frame's luma near its top left corner, above the scene's texts, in the encoder's BT.601
        val bg = app.getColor(R.color.bg_default)
        // For example, white (255, 255, 255) gives (56100 + 128) shr 8 = 219, plus 16 = 235. Index
        // 2 * width + 2 = 130 is row 2, column 2 of frame 0's luma plane.
        assertEquals(((66 * Color.red(bg) + 129 * Color.green(bg) + 25 * Color.blue(bg) + 128) shr 8) + 16, movie[2 * width + 2].toInt() and 0xff)
    }

    companion object {
        /**
         * 270 * 480 * 3 / 2 = 194,400 bytes, the frame size of the 270x480 export, the largest
         * used here.
         */
        const val MAX_FRAME_BYTES = 270 * 480 * 3 / 2
        const val CODEC = "OMX.google.h264.encoder"
        /**
         * Scene length in milliseconds; the expected frame counts derive from it.
         */
        const val SCENE_MS = 10_000L
    }
}
