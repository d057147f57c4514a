/*
 * A music picker view that loads a chosen audio track and shows its waveform with a selected
 * range. loadAudio copies the track into the cache and decodes it on an io thread, then
 * applyAudioSetup runs on the main thread. It selects from 0 to the current duration and marks the
 * track ready. The trackReady flag decides whether the duration setter and musicOffset read
 * positions from the waveform. mStartPos and mEndPos reach the waveform only through
 * updateWaveformRange.
 */
package com.obnotra.storymaker.ui

import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.callbacks.MediaClickListener
import app.callbacks.MenuClickListener2
import app.callbacks.ViewActionClickListener2

import com.obnotra.storymaker.R


import app.logging.Log2

import ui.util.makeGone
import android.view.View
import android.widget.ImageView
import com.obnotra.storymaker.soundcore.WaveformView
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import app.callbacks2.AudioDecodeTask
import app.callbacks2.ErrorReportAdapter
import app.callbacks2.MusicWaveformListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Each access runs findViewById again, so these work only after the layout is inflated in init.
 */
private val View.deleteMusic: View get() = findViewById(R.id.deleteMusic)
private val View.loading: View get() = findViewById(R.id.loading)
private val View.music_play: ImageView get() = findViewById(R.id.music_play)
private val View.pickMusic: View get() = findViewById(R.id.pickMusic)
private val View.progressbar: View get() = findViewById(R.id.progressbar)
private val View.waveform: WaveformView get() = findViewById(R.id.waveform)

class MusicPickerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    @JvmField
    val syncLock = SyncLock()

    @JvmField
    var playing = false
    @JvmField
    var animator: Animator? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var selectedAudioUri: Uri? = null
    var requestMusicListener: (() -> Unit)? = null
    @JvmField
    var onPlayClick: (() -> Unit)? = null
    // False while a track loads and set last in applyAudioSetup, so reads of waveform positions
    // wait for decoded data.
    var trackReady:Boolean = false

    var mStartPos: Int = 0
    var mEndPos: Int = 0
    var mMaxPos: Int = 0
    var mOffset: Int = 0
    var mTouchStart: Float = 0.0f
    var mTouchInitialOffset: Int = 0
    var mTouchDragging: Boolean = false
    var mWaveformTouchStartMsec: Int = 0

    var duration: Long = 0
        set(value) {
            field = value
            // Keeps the selection start and moves the end to start plus duration, e.g. start at
            // 2000 ms and duration 5000 put the end at the pixel for 7000 ms; on an exception it
            // is logged and the old end is pushed.
            if (trackReady) {
                try {
                    mEndPos = waveform.millisecsToPixels(
                        (waveform.pixelsToMillisecs(waveform.start) + value).toInt()
                    )
                } catch (e: Exception) {
                    Log2.error(e)
                }
            }
            updateWaveformRange()
        }


    init {
        // Lets child views draw outside this layout's bounds and padding.
        clipToPadding = false
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.view_music_picker, this)
        music_play.setOnClickListener(MediaClickListener(this, 1))
        deleteMusic.setOnClickListener(ViewActionClickListener2(this, 4))
        pickMusic.setOnClickListener(MenuClickListener2(this, 4))
        waveform.setListener(MusicWaveformListener(this))
    }

    /**
     * Copies the track to the cache under its own extension and decodes it off the main thread;
     * the waveform gets the samples, and the picker is set up once they are in.
     */
    fun loadAudio(uri: Uri, progressListener: (Double) -> Unit) {
        cancelAnimation()
        selectedAudioUri = uri
        // A duration set during loading then leaves the end position alone, because the old
        // waveform no longer matches the track.
        trackReady = false
        progressbar.visibility = View.VISIBLE
        loading.visibility = View.VISIBLE
        val handler = Handler(Looper.getMainLooper())
        Single.fromCallable {
            // Falls back to the text after the last dot of the last path segment, e.g. "song.mp3"
            // gives "mp3"; with no dot the whole segment is used.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
                ?: uri.lastPathSegment.orEmpty().substringAfterLast('.')
            // One fixed name per extension, so a later load with the same extension overwrites the
            // earlier copy.
            val file = File(context.cacheDir, "music.$extension")
            // A null stream throws here, and the error goes to ErrorReportAdapter rather than to
            // the caller.
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            AudioDecodeTask(this, file, handler) { progress: Double -> progressListener(progress); true }.call()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onAudioReady(this) }, ErrorReportAdapter(this))
    }

    /** The pick button: stops a running preview and asks the owner for another track. */
    fun togglePlayback() {
        if (playing) cancelAnimation()
        requestMusicListener?.invoke()
    }

    fun stop() = cancelAnimation()

    // Milliseconds from the monotonic clock, usable for intervals rather than wall-clock time.
    private fun getCurrentTime(): Int {
        return (System.nanoTime() / 1000000).toInt()
    }

    // Cancels only a running animator but always clears playing; the media player is left alone.
    fun cancelAnimation() {
        if (animator?.isRunning == true) {
            try {
                animator?.cancel()
            } catch (e: Exception) {
                Log2.error(e)
            }
        }
        playing = false
    }

    companion object {
        const val UNSET_VALUE = 0

        fun onAudioReady(musicPickerView: MusicPickerView) =
            musicPickerView.applyAudioSetup()

        /**
         * Stops and releases the player and puts the play icon back.
         */
        fun stopPlayback(musicPickerView: MusicPickerView) {
            musicPickerView.playing = false
            musicPickerView.mediaPlayer?.stop()
            musicPickerView.mediaPlayer?.release()
            musicPickerView.music_play.setImageResource(R.drawable.play_m)
        }

        fun currentTimeOf(musicPickerView: MusicPickerView): Int =
            musicPickerView.getCurrentTime()
    }

    inner class SyncLock

    private fun applyAudioSetup() {
        waveform.visibility = View.VISIBLE
        music_play.isEnabled = true
        progressbar.makeGone()
        loading.makeGone()
        mStartPos = 0
        // The selection starts at 0 and spans the current duration.
        mEndPos = waveform.millisecsToPixels(duration.toInt())
        updateWaveformRange()
        trackReady = true
    }

    fun updateWaveformRange() {
        waveform.selectionStart = mStartPos
        waveform.selectionEnd = mEndPos
        // Each update also resets the waveform offset to 0.
        waveform.offset = UNSET_VALUE
        waveform.invalidate()
    }

    val musicOffset:Int
    get() {
        return if (trackReady) {
            // Start of the visible waveform in milliseconds, or 0 until a track is ready.
            waveform.pixelsToMillisecs(waveform.getStart())
        } else {
            0
        }
    }
}
