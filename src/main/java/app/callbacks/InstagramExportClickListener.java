/*
 * Handles a tap on the Instagram export option. It passes the "export_instagram_option" key and
 * the selected story to EventLogger.EventLoggerDefaults.applyDefaults, then opens the preview with
 * the stored audio and video flags and true as the third flag, then closes the dialog.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.animation4.Story;

public final class InstagramExportClickListener implements View.OnClickListener {
    public final EditorActivity owner;
    public final boolean includeAudio;
    public final boolean includeVideo;
    public final MaterialDialog dialog;

    public InstagramExportClickListener(EditorActivity owner, boolean includeAudio, boolean includeVideo, MaterialDialog dialog) {
        this.owner = owner;
        this.includeAudio = includeAudio;
        this.includeVideo = includeVideo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Story config = owner.selectedConfig;
        EventLogger.EventLoggerDefaults.applyDefaults(owner, null, config, "export_instagram_option", null, null, null, owner, 57, null);
        owner.openPreview(includeAudio, includeVideo, true);
        dialog.dismiss();
    }
}
