/*
 * Handles settings taps by mode and casts owner at tap time to the screen that mode needs. Mode 0
 * starts the codec settings screen with the current video and audio encoder orders as extras. Mode
 * 2 opens a font web page through LinkUtils. Other modes do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnotra.storymaker.BaseCodecSettingsActivity;
import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.SettingsActivity;

import app.util.LinkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screens' modes split from {@link MenuClickListener2} (whose other modes need the
 * editor, the stories list and the music picker): 0 opens the codec settings, 2 the Google Fonts link.
 */
public final class SettingsMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the switch reads it on every click.
     */
    public final int mode;
    public final Object owner;

    public SettingsMenuClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0 : {
                // Mode 0 requires an owner that is both a SettingsActivityBase and a
                // SettingsActivity.
                Activity settings = (SettingsActivityBase) this.owner;
                // putStringArrayListExtra returns the same intent, so withVideo and withAudio are
                // this one intent carrying both lists.
                Intent intent = new Intent(settings, BaseCodecSettingsActivity.class);
                SettingsActivity activity = (SettingsActivity) settings;
                // The orders are read at tap time, so the codec screen receives them as they stand
                // then.
                List videoCodecs = activity.getVideoEncOrder();
                // The order lists are copied into ArrayLists because putStringArrayListExtra
                // accepts only that type.
                Intent withVideo = intent.putStringArrayListExtra("EXTRA_PREFERED_VIDEO_CODECS",
                        new ArrayList<>(videoCodecs));
                List audioCodecs = activity.getAudioEncOrder();
                Intent withAudio = withVideo.putStringArrayListExtra("EXTRA_PREFERED_AUDIO_CODECS",
                        new ArrayList<>(audioCodecs));
                // Started from the settings activity, so back from the codec screen returns here.
                settings.startActivity(withAudio);
                break;
            }
            case 2 : {
                FontSettingsActivity activity = (FontSettingsActivity) this.owner;
                // Mode 2 needs a FontSettingsActivity owner instead; a settings activity here
                // makes the cast throw.
                LinkUtils.openUrl(activity, "https://fonts.google.com/");
                break;
            }
        }
    }
}
