/*
 * Exercises the editor's media paths on the first Catalog story: gallery photos into an image
 * slot, a sticker from its panel, the music panel, a Lottie file, and an audio track with its
 * waveform and start offset. The editor is a field, so each test gets a new activity. Test media
 * are written to app storage: small PNGs, a Lottie JSON, and a generated WAV whose extractor,
 * decoder and player data are registered with Robolectric's shadows.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MoveDirection2
import app.callbacks2.OverlayUiState
import app.callbacks2.StickerPackAdapter.StickerListItem
import app.helpers.StoryHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.andremion.louvre.home.GalleryActivity
import com.google.android.material.tabs.TabLayout
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.soundcore.WaveformView
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.MusicPickerView
import com.obnotra.storymaker.ui.UriLottieImage
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin

/** The editor's photos, stickers and music. */
@RunWith(RobolectricTestRunner::class)
class EditorMediaTest {
    private val app = App.getInstance()
    private val editor = Robolectric.buildActivity(FullEditFullscreenActivity::class.java,
        Intent(app, FullEditFullscreenActivity::class.java).putExtra("CONFIG",
            StoryHelper.getAvailableCategories(app).first { it.name == "Catalog" }.stories.first())).setup().get().also { idle() }

    /**
     * Ten rounds of 100 ms make one second of looper time.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Writes an 8×8 PNG under the name in filesDir and returns its file uri, so the gallery result
     * points at a readable image.
     */
    private fun photo(name: String): Uri = Uri.fromFile(File(app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /**
     * Finds a tab by the tag on the img view inside its custom view, not by position.
     */
    private fun tabTagged(tag: String) = editor.findViewById<TabLayout>(R.id.generalPropsTab).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.customView!!.findViewById<View>(R.id.img).tag == tag }
    }

    @Test
    fun photosPickedInTheGalleryLandInTheChosenSlotUpToItsFreeCount() {
        val slot = editor.curHost.layeredImageViews.first()
        // Selecting the slot opens the gallery with request code 56756. Its selection cap is the
        // slot's maxFreeImagesCount.
        editor.overlays!!.selectView(slot)
        idle()
        val gallery = shadowOf(editor).nextStartedActivityForResult
        assertEquals(56756, gallery.requestCode)
        assertEquals(slot.maxFreeImagesCount, gallery.intent.getIntExtra("com.andremion.louvre.MAX_SELECTION", -1))

        // the gallery asks Android for images and hands back the two picked
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, gallery.intent).setup().get()
        val picked = listOf(photo("a.png"), photo("b.png"))
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) } })
        shadowOf(editor).receiveResult(gallery.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        // The photos keep their pick order, and each one gets its own layer.
        assertEquals(picked.map { it.toString() }, slot.images.map { it.uri })
        assertEquals(2, slot.layers.size)

        // the list's add cell opens the gallery again, for the photos still free
        val list = editor.findViewById<RecyclerView>(R.id.images_recycler)
        // Position 2, after the two photos, is the add cell. The new cap is what is left:
        // maxFreeImagesCount − 2.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val again = shadowOf(editor).nextStartedActivityForResult
        assertEquals(slot.maxFreeImagesCount - 2, again.intent.getIntExtra("com.andremion.louvre.MAX_SELECTION", -1))

        // chosen again, the slot keeps its photos; the first, chosen in the list, takes the zoom and move direction set
        editor.overlays!!.selectElement(null, 0)
        editor.overlays!!.selectView(slot)
        idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Zoom progress 20 becomes 0.2 on the photo selected in the list, the seek bar value
        // divided by 100.
        editor.findViewById<IndicatorSeekBar>(R.id.sbxImgZoom).setProgress(20f)
        // The direction cell at position 1 maps to MoveDirection2.LEFT.
        editor.findViewById<RecyclerView>(R.id.dirs_recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(picked.map { it.toString() }, slot.images.map { it.uri })
        assertEquals(0.2f, slot.images[0].zoomInfo.zoom, 0.001f)
        assertEquals(MoveDirection2.LEFT.moveDirection, slot.images[0].zoomInfo.moveDirection)
    }

    @Test
    fun aStickerPickedInTheDialogJoinsTheOverlaysTakesItsPropertiesAndIsDeleted() {
        tabTagged("TAB_ADD_STICKER_TAG").customView!!.parent.let { (it as View).performClick() }
        idle()
        // The adapter mixes stickers with other rows, so the first free sticker is found by type
        // and paid flag. Its position is then used to click the same row in the recycler.
        val items = OverlayUiState.overlaysAdapter.items
        val position = items.indexOfFirst { it is StickerListItem.StickerItem && !it.sticker.paid }
        val sticker = (items[position] as StickerListItem.StickerItem).sticker
        OverlayUiState.stickersRecycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        val overlays = editor.overlays!!
        // The new overlay is found by its image; single() requires exactly one.
        val element = overlays.elementsByTag.values.single { it.image == sticker.image }
        assertTrue(element.view is CustomImageView)

        // the properties panel shows for the sticker, and its transparency reaches it
        val props = editor.findViewById<View>(R.id.stickerPropsView)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.stickers_bottom_sheet).visibility)
        // Transparency 40 gives alpha 1 − 40/100 = 0.6, set on the stored sticker and on its view.
        props.findViewById<IndicatorSeekBar>(R.id.sbxTransparency).setProgress(40f)
        assertEquals(0.6f, element.storySticker!!.alpha, 0.001f)
        assertEquals(0.6f, (element.view as View).alpha, 0.001f)

        // Deleting removes the element from both the tag map and the element list.
        props.findViewById<View>(R.id.deleteElement).performClick()
        idle()
        assertFalse(element.id in overlays.elementsByTag)
        assertFalse(overlays.elements.any { it.id == element.id })
    }

    @Test
    fun theMusicTabOpensTheMusicPanelWhichBackCloses() {
        tabTagged("TAB_MUSIC_TAG").customView!!.parent.let { (it as View).performClick() }
        idle()
        val sheet = editor.findViewById<View>(R.id.music_bottom_sheet)
        assertEquals(View.VISIBLE, sheet.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.musicpicker).visibility)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.btn_closeProps).visibility)
        // Back closes the music sheet and sets it to GONE.
        editor.onBackPressed()
        assertEquals(View.GONE, sheet.visibility)
    }

    @Test
    fun aLottieFileChosenAsAStickerJoinsTheOverlaysWithItsComposition() {
        // A 50 × 50 Lottie composition with a single layer, written to filesDir so it can be read
        // by uri.
        val wave = File(app.filesDir, "wave.json").apply { writeText("""{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":50,"h":50,"layers":[{"ty":1,"ind":1,"ip":0,"op":30,"st":0,"sw":50,"sh":50,"sc":"#00ff00","ks":{}}]}""") }
        // The callback is called as a file dialog would, with a new dialog and the chosen file.
        AnimationFileCallback(editor).invoke(MaterialDialog(editor), wave)
        // The overlay is matched by a new UriLottieImage of the file's uri, so single() finds it
        // only if that type compares by value.
        val view = editor.overlays!!.elementsByTag.values.single { it.image == UriLottieImage(Uri.fromFile(wave).toString()) }.view as CustomImageView
        // The composition loads off the main thread. This waits up to 500 rounds of a 10 ms sleep
        // plus a looper idle, about 5 s at most.
        repeat(500) { if (view.composition == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(50, view.composition!!.bounds.width()) // the file's own composition
    }

    /** A 4 s, 8 kHz mono 16-bit WAV of a tone; the extractor hands on its PCM, as Android's does. */
    private fun generatedWav(): Uri {
        // 4 s × 8000 samples a second × 2 bytes = 64000 bytes of PCM.
        val pcm = ByteBuffer.allocate(4 * 8000 * 2).order(ByteOrder.LITTLE_ENDIAN)
        // A sine of amplitude 12000 advancing 0.3 rad per sample, loud enough for every waveform
        // frame to pass the gain check.
        repeat(4 * 8000) { pcm.putShort((12000 * sin(it * 0.3)).toInt().toShort()) }
        // A standard 44-byte RIFF header. The RIFF size is 36 plus the data length, the byte rate
        // is 8000 × 2 = 16000, the block align is 2, and samples are 16 bits.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.capacity())
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm.capacity())
        val wav = File(app.filesDir, "tone.wav").apply { writeBytes(header.array() + pcm.array()) }
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 8000, 1).apply { setLong(MediaFormat.KEY_DURATION, 4_000_000L) }
        // The extractor track is keyed on cacheDir/music.wav, so extraction succeeds only when the
        // picker reads the track from that path.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(File(app.cacheDir, "music.wav").path), format, pcm.array())
        // The raw-PCM decoder copies input straight to output, with buffers the size of the whole
        // track.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, ShadowMediaCodec.CodecConfig(pcm.capacity(), pcm.capacity()) { input, output -> output.put(input) })
        // The player is told the file lasts 4000 ms, so play and seek calls have a length to work
        // with.
        return Uri.fromFile(wav).also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, it), ShadowMediaPlayer.MediaInfo(4000, 0)) }
    }

    /**
     * Down, move and up share one time stamp and y = 10; only x changes, from one value to the
     * other.
     */
    private fun drag(view: View, from: Float, to: Float) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
        }
    }

    @Test
    fun aPickedTrackShowsItsWaveformPlaysFromTheChosenStartWhichGoesWithTheStoryToThePreview() {
        val music = editor.findViewById<MusicPickerView>(R.id.musicpicker)
        // The story duration is set before the track is picked.
        music.duration = 1000
        val track = generatedWav()
        music.findViewById<View>(R.id.pickMusic).performClick()
        // Request 1111 is answered as granted, which lets the picker launch its track chooser.
        editor.onRequestPermissionsResult(1111, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(track))
        // The track loads in the background. This polls trackReady for up to about 5 s, idling the
        // looper each round.
        repeat(500) { if (!music.trackReady) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        val waveform = music.findViewById<WaveformView>(R.id.waveform)
        assertEquals(View.VISIBLE, waveform.visibility)
        // 32 frames of 1024 samples cover the 32000 samples of the tone, the last frame only
        // partly.
        assertEquals(32, waveform.audioData.numFrames)
        assertTrue(waveform.audioData.frameGains.all { it > 50 })

        // a drag of 10 pixels, at 1024 samples a pixel, starts the track 1280 ms in
        drag(waveform, 100f, 110f)
        // 10 px × 1024 = 10240 samples, and at 8000 samples a second that is 1.28 s, or 1280 ms.
        assertEquals(1280, music.musicOffset)
        music.findViewById<ImageView>(R.id.music_play).performClick()
        assertTrue(music.mediaPlayer!!.isPlaying)
        // Playing seeks to the offset first, and the shadow player records it as pendingSeek.
        assertEquals(1280, shadowOf(music.mediaPlayer).pendingSeek)

        editor.findViewById<View>(R.id.fab_preview).performClick()
        val preview = shadowOf(editor).nextStartedActivityForResult
        assertEquals(1013, preview.requestCode)
        // The preview launch carries the track uri and its start position in ms.
        assertEquals(track, preview.intent.getParcelableExtra<Uri>("AUDIOFILE"))
        assertEquals(1280, preview.intent.getIntExtra("AUDIOFILE_START_POS", -1))
    }
}
