/*
 * Turns drags and zoom gestures on the waveform into the music picker's selection window, writing
 * offsets and pixel positions straight into the picker's fields. A drag start records the touch
 * point, the current offset and the playback time, and computes the largest allowed offset. Each
 * drag move clamps the new offset, derives the start and end positions and the start-time label,
 * then asks the picker to update the range. Every handler returns early until trackReady is set.
 */
package app.callbacks2

import android.widget.TextView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.soundcore.WaveformView
import com.obnotra.storymaker.ui.MusicPickerView

class MusicWaveformListener(private val musicPicker: MusicPickerView) : WaveformView.WaveformListener {
    override fun onScroll(position: Float) {
    }

    override fun onScrollEnd() {
    }

    override fun onDragStart(position: Float) {
        if (!musicPicker.trackReady) return
        musicPicker.mTouchDragging = true
        musicPicker.mTouchStart = position
        musicPicker.mTouchInitialOffset = musicPicker.mOffset
        musicPicker.mWaveformTouchStartMsec = MusicPickerView.currentTimeOf(musicPicker)
        // The selection spans the picker's duration, so the offset must stop that many pixels
        // short of the waveform's end. A waveform 1000 pixels wide with a 300-pixel duration gives
        // mMaxPos 700.
        val totalDurationPixels = musicPicker.findViewById<WaveformView>(R.id.waveform).millisecsToPixels(musicPicker.duration.toInt())
        musicPicker.mMaxPos = musicPicker.findViewById<WaveformView>(R.id.waveform).maxPixels() - totalDurationPixels
    }

    override fun onDrag(position: Float) {
        if (!musicPicker.trackReady) return
        // The new offset is the starting offset plus the finger's travel, so the start follows the
        // finger. Starting at 100 and moving from 50 to 30 gives 80.
        var offset = (musicPicker.mTouchInitialOffset - (musicPicker.mTouchStart - position)).toInt()
        // Clamps to 0..mMaxPos, so with mMaxPos 700 an offset of -20 becomes 0 and 750 becomes
        // 700.
        offset = when {
            offset < 0 -> 0
            offset > musicPicker.mMaxPos -> musicPicker.mMaxPos
            else -> offset
        }

        musicPicker.mOffset = offset
        // The start time comes from the clamped offset. The end pixel is the start time plus
        // duration, converted back to pixels, so the window spans duration milliseconds.
        val start = musicPicker.findViewById<WaveformView>(R.id.waveform).pixelsToMillisecs(musicPicker.mOffset).toLong()
        val totalDuration = start + musicPicker.duration
        val end = musicPicker.findViewById<WaveformView>(R.id.waveform).millisecsToPixels(totalDuration.toInt())

        musicPicker.mStartPos = musicPicker.mOffset
        musicPicker.mEndPos = end

        // Formats the start as minutes:seconds with zero-padded seconds, so 75500 ms gives 1:15
        // and 65000 ms gives 1:05.
        val secs = (start / 1000).toInt()
        val minutes = secs / 60
        val remainingSecs = secs - minutes * 60

        val formattedRemainingSecs: String = when {
            remainingSecs >= 10 -> "$remainingSecs"
            else -> "0$remainingSecs"
        }

        musicPicker.findViewById<TextView>(R.id.musicStartPos).text = "$minutes:$formattedRemainingSecs"

        musicPicker.updateWaveformRange()
    }

    override fun onDragEnd() {
        if (!musicPicker.trackReady) return
        // Only clears the dragging flag. The positions set during the drag stay as they are.
        musicPicker.mTouchDragging = false
    }

    override fun onZoomIn() {
        if (!musicPicker.trackReady) return
        musicPicker.findViewById<WaveformView>(R.id.waveform).zoomIn()
        // After zooming, start and end are re-read from the waveform. mMaxPos takes the waveform's
        // whole pixel width here; the next drag start recomputes it with the duration subtracted.
        musicPicker.mStartPos = musicPicker.findViewById<WaveformView>(R.id.waveform).start.toInt()
        musicPicker.mEndPos = musicPicker.findViewById<WaveformView>(R.id.waveform).end.toInt()
        musicPicker.mMaxPos = musicPicker.findViewById<WaveformView>(R.id.waveform).maxPixels()
    }

    override fun onZoomOut() {
        if (!musicPicker.trackReady) return
        musicPicker.findViewById<WaveformView>(R.id.waveform).zoomOut()
        // Same refresh as zoom in, run after zooming out.
        musicPicker.mStartPos = musicPicker.findViewById<WaveformView>(R.id.waveform).start.toInt()
        musicPicker.mEndPos = musicPicker.findViewById<WaveformView>(R.id.waveform).end.toInt()
        musicPicker.mMaxPos = musicPicker.findViewById<WaveformView>(R.id.waveform).maxPixels()
    }
}
