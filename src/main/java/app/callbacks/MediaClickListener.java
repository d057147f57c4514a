/*
 * Click handler that starts or stops a music preview in a MusicPickerView for kind 1, or re-sends
 * a sticker's tint to its color picker for other kinds. The preview reads the selected range from
 * the waveform view, plays that span of the selected audio with a MediaPlayer, and sweeps the
 * view's syncLock position across the same span with a linear animator that lasts as long as the
 * span.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.callbacks2.MusicAnimatorCancelListener;
import app.callbacks2.MusicAnimatorEndListener;
import app.logging.Log2;
import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.R;
import com.obnotra.storymaker.soundcore.WaveformView;
import com.obnotra.storymaker.ui.ColorsListView;
import com.obnotra.storymaker.ui.MusicPickerView;
import com.obnotra.storymaker.ui.StickerPropsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener (kind 0, the fonts screen's storage request, is FontSettingsClickListener) that toggles music preview, or reapplies a sticker
 * tint, depending on kind.
 */
public final class MediaClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MediaClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MusicPickerView musicPickerView = (MusicPickerView) target;
                int defaultFlags = MusicPickerView.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(musicPickerView, "this$0");
                // playing picks the branch: a click while idle starts a preview, and a click while
                // playing goes to cancelAnimation instead.
                if (!musicPickerView.playing) {
                    musicPickerView.playing = true;
                    musicPickerView.cancelAnimation();
                    try {
                        // Waveform start and end are pixel offsets converted to milliseconds; the
                        // player later seeks to the start value.
                        int start = ((WaveformView) musicPickerView.findViewById(R.id.waveform))
                                .pixelsToMillisecs(((WaveformView) musicPickerView.findViewById(R.id.waveform)).getStart());
                        int i = ((WaveformView) musicPickerView.findViewById(R.id.waveform))
                                .pixelsToMillisecs(((WaveformView) musicPickerView.findViewById(R.id.waveform)).getEnd());
                        Uri uri = musicPickerView.selectedAudioUri;
                        // With no selected audio nothing is played or animated, yet playing stays
                        // true and the button still switches to the stop icon.
                        if (uri != null) {
                            musicPickerView.playing = true;
                            // MediaPlayer.create returns null when the audio can't be prepared;
                            // the checks below then skip seek and start, while the animator still
                            // runs.
                            musicPickerView.mediaPlayer = MediaPlayer.create(musicPickerView.getContext(), uri);
                            MediaPlayer mediaPlayer = musicPickerView.mediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.seekTo(start);
                            }
                            MediaPlayer mediaPlayer2 = musicPickerView.mediaPlayer;
                            if (mediaPlayer2 != null) {
                                mediaPlayer2.start();
                            }
                            // Animates the position property of syncLock from the start position
                            // to the end position, so syncLock's type needs a setPosition(int)
                            // method for ObjectAnimator to find.
                            ObjectAnimator ofInt = ObjectAnimator.ofInt(musicPickerView.syncLock, "position", musicPickerView.getMStartPos(), musicPickerView.getMEndPos());
                            ofInt.setInterpolator(new LinearInterpolator());
                            // Duration is the span in milliseconds: a start of 1200 and an end of
                            // 4700 give a 3500 ms animation, keeping the sweep in step with the
                            // audio played.
                            ofInt.setDuration(i - start);
                            ofInt.addListener(new MusicAnimatorEndListener(musicPickerView));
                            ofInt.addListener(new MusicAnimatorCancelListener(musicPickerView));
                            ofInt.start();
                            // The animator is kept on the view only after it has been started.
                            musicPickerView.animator = ofInt;
                        }
                        ((ImageView) musicPickerView.findViewById(R.id.music_play)).setImageResource(R.drawable.stop_m);
                        break;
                    } catch (Exception e) {
                        Log2.logError(e);
                        break;
                    }
                } else {
                    musicPickerView.cancelAnimation();
                    break;
                }
            }
            default: {
                StickerPropsView stickerPropsView = (StickerPropsView) target;
                int defaultFlags = StickerPropsView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(stickerPropsView, "this$0");
                // The tint is re-sent only when a sticker is attached and a color picker is set; a
                // null tint is sent as 0, along with the dialog id and false.
                if (stickerPropsView.stickerElement != null) {
                    ColorsListView.ColorPickerListener colorPicker = stickerPropsView.getColorPicker();
                    if (colorPicker != null) {
                        Integer num = stickerPropsView.tint;
                        colorPicker.onColorChanged(num == null ? 0 : num.intValue(), stickerPropsView.getDialogId(), false);
                        break;
                    }
                }
                break;
            }
        }
    }
}
