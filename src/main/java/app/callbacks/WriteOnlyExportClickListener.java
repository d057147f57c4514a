/*
 * Starts a video export from the export dialog. A story that is not premium exports at once
 * through exportVideo. A premium story is attached to the billing prompt, which is shown with a
 * text chosen by isPremium. The dialog is dismissed in both cases.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnotra.storymaker.R;

import app.animation4.Story;
import app.reveal.PromptController;

public final class WriteOnlyExportClickListener implements View.OnClickListener {
    public final EditorActivity owner;
    public final MaterialDialog dialog;

    public WriteOnlyExportClickListener(EditorActivity owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Story config = owner.selectedConfig;
        // A premium story does not start an export here. The export is left to
        // RefreshLambda, after the premium prompt.
        if (config.isPremium()) {
            PromptController prompt = owner.getBillingHelper();
            prompt.attach(owner.selectedConfig);
            String text = owner.getString(owner.selectedConfig.isPremium() ? R.string.dlg_premium_export_text
                    : R.string.dlg_premium_export_music_text);
            prompt.showWithCallbacks(true, true, text,
                    new RefreshLambda(owner), null);
        } else {
            owner.exportVideo();
        }
        // The dialog is dismissed after either branch, so the prompt or the export starts while
        // the dialog is still open.
        dialog.dismiss();
    }
}
