/*
 * Fills the codec settings form with one preset. It selects the video/avc codec, then writes width
 * 1080, bitrate 6000000, frame rate 60.0 and I-frame value 2 into their text fields.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.obnotra.storymaker.BaseCodecSettingsActivity;
import com.obnotra.storymaker.R;

public final class CodecPresetClickListener implements View.OnClickListener {
    public final BaseCodecSettingsActivity owner;

    public CodecPresetClickListener(BaseCodecSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectCodec("video/avc");
        ((EditText) owner.findViewById(R.id.widthEdt)).setText("1080");
        ((EditText) owner.findViewById(R.id.bitrateEdt)).setText("6000000");
        ((EditText) owner.findViewById(R.id.fpsEdt)).setText("60.0");
        ((EditText) owner.findViewById(R.id.iframeEdt)).setText("2");
    }
}
