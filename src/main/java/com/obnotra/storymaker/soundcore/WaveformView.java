/*
 * The listener is told about drags and the direction of a pinch, but the view moves neither the
 * selection nor the zoom itself; the public fields are set from outside, and zoomIn, zoomOut and
 * setSoundFile are called from outside. Zooming rescales selectionStart, selectionEnd and offset
 * so they stay on the same audio, and onDraw maps each column through offset and the zoom to one
 * frame gain. millisecsToPixels and pixelsToMillisecs convert through sampleRate and
 * SAMPLES_PER_FRAME at the current zoom.
 */
package com.obnotra.storymaker.soundcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.obnotra.storymaker.soundcore.soundfile.SoundFile;

/**
 * Shows the frame gains of a decoded {@link SoundFile} as vertical lines, one frame per
 * 2^zoom pixels, scrolled by {@link #offset} and with the range from
 * {@link #selectionStart} to {@link #selectionEnd} highlighted. Converts between milliseconds and pixels
 * at the current zoom, and tells its listener about drags and pinch zooms.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onScroll(float position);

        void onScrollEnd();

        void onDragStart(float position);

        void onDrag(float position);

        void onDragEnd();

        void onZoomIn();

        void onZoomOut();
    }

    /**
     * Levels -4 to 4 give 1/16 to 16 pixels per frame.
     */
    private static final int MIN_ZOOM_LEVEL = -4;
    private static final int MAX_ZOOM_LEVEL = 4;

    /** The decoded audio; null draws an empty waveform. */
    public SoundFile audioData;
    /** The selected range and the scroll position, in pixels at the current zoom. */
    public int selectionStart;
    public int selectionEnd;
    public int offset;

    /**
     * The log2 of pixels per frame, so level 0 is one pixel per frame.
     */
    private int zoomLevel;
    private WaveformListener listener;
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.rgb(0x26, 0x8B, 0xD2));
        unselectedPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // The span when a pinch begins. Only the sign of the change at its end counts, so one
            // pinch moves at most one zoom level.
            private float startSpan;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                startSpan = detector.getCurrentSpan();
                // Without a listener the gesture is never started, so onScaleEnd never calls a
                // null listener.
                return listener != null;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                float span = detector.getCurrentSpan() - startSpan;
                // An unchanged span zooms neither way.
                if (span > 0) {
                    listener.onZoomIn();
                } else if (span < 0) {
                    listener.onZoomOut();
                }
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /** Takes a new decoded file (or null), back at the zoom that shows one pixel per frame. */
    public void setSoundFile(SoundFile soundFile) {
        audioData = soundFile;
        zoomLevel = 0;
        // The selection and offset are left as they were, in the old zoom's pixels; postInvalidate
        // allows this call from a non-UI thread.
        postInvalidate();
    }

    private float getPixelsPerFrame() {
        return (float) Math.pow(2, zoomLevel);
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    /** Width of the whole waveform in pixels. */
    public int maxPixels() {
        // 10000 frames at zoom 2 give 40000 px; null audio gives 0.
        return audioData == null ? 0 : (int) (audioData.numFrames * getPixelsPerFrame());
    }

    public int millisecsToPixels(int msecs) {
        if (audioData == null || audioData.sampleRate == 0) return 0;
        // At 44100 Hz, 1000 ms at zoom 0 is 44100/1024 ≈ 43.07 frames, and adding 0.5 then
        // truncating gives 43 px; at zoom 1 it gives 86 px. A zero rate returns 0 rather than
        // dividing by it.
        return (int) (msecs / 1000.0 * audioData.sampleRate / SoundFile.SAMPLES_PER_FRAME * getPixelsPerFrame() + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        if (audioData == null || audioData.sampleRate == 0) return 0;
        // The inverse, rounded the same way: 43 px at 44100 Hz and zoom 0 gives 998 ms, not 1000.
        return (int) (pixels * 1000.0 * SoundFile.SAMPLES_PER_FRAME / (audioData.sampleRate * getPixelsPerFrame()) + 0.5);
    }

    /** Doubles the pixels per frame; the selection and offset keep their place in the audio. */
    public void zoomIn() {
        if (zoomLevel < MAX_ZOOM_LEVEL) setZoomLevel(zoomLevel + 1, 2f);
    }

    public void zoomOut() {
        // Halves the pixels per frame, down to 1/16 at the lowest level.
        if (zoomLevel > MIN_ZOOM_LEVEL) setZoomLevel(zoomLevel - 1, 0.5f);
    }

    private void setZoomLevel(int level, float factor) {
        zoomLevel = level;
        // The cast truncates: 5 at factor 0.5 becomes 2, and zooming back in gives 4.
        selectionStart = (int) (selectionStart * factor);
        selectionEnd = (int) (selectionEnd * factor);
        offset = (int) (offset * factor);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can start a pinch when a second finger lands.
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, moves are not reported as drags. Without a listener,
        // touches are still consumed.
        if (listener == null || scaleDetector.isInProgress()) return true;
        // Only the first pointer's x is reported.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onDragStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDrag(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onDragEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SoundFile sound = audioData;
        if (sound == null || sound.frameGains == null || sound.numFrames == 0) return;
        // Starts at 1 so that an all-zero file divides by 1 and draws flat.
        int maxGain = 1;
        // The loudest frame reaches the full height of the view, and the others scale against it.
        for (int gain : sound.frameGains) maxGain = Math.max(maxGain, gain);
        float pixelsPerFrame = getPixelsPerFrame();
        float center = getHeight() / 2f;
        // Drawing stops at the waveform's end: with 1000 px of audio, offset 800 and a 400-wide
        // view, only 200 columns are drawn.
        int right = Math.min(getWidth(), maxPixels() - offset);
        for (int x = 0; x < right; x++) {
            // At zoom 2 each frame fills 4 columns; at zoom -2 each column shows every 4th frame.
            int frame = (int) ((x + offset) / pixelsPerFrame);
            // A negative offset places columns before frame 0, and those stay blank.
            if (frame < 0 || frame >= sound.numFrames) continue;
            float half = center * sound.frameGains[frame] / maxGain;
            // The range is half-open, so selectionStart is highlighted and selectionEnd is not.
            boolean selected = x + offset >= selectionStart && x + offset < selectionEnd;
            canvas.drawLine(x, center - half, x, center + half, selected ? selectedPaint : unselectedPaint);
        }
    }
}
