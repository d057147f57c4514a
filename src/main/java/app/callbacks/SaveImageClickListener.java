/*
 * Saves the editor's current image from the export dialog. A premium story goes through the
 * billing prompt, with SaveToGalleryAction as the callback. Otherwise the Uri from exportBitmapUri
 * is passed to the media scanner and a short confirmation toast is shown. The dialog is dismissed
 * either way.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnotra.storymaker.R;

import app.animation4.Story;
import app.reveal.FeedbackUtils;
import app.reveal.PromptController;

public final class SaveImageClickListener implements View.OnClickListener {
    public final EditorActivity owner;
    public final MaterialDialog dialog;

    public SaveImageClickListener(EditorActivity owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Story config = owner.selectedConfig;
        if (config.isPremium()) {
            PromptController prompt = owner.getBillingHelper();
            prompt.attach(owner.selectedConfig);
            String text = owner.getString(owner.selectedConfig.isPremium() ? R.string.dlg_premium_export_text
                    : R.string.dlg_premium_export_music_text);
            // The two true flags and the null last argument match the calls the other export
            // listeners make to showWithCallbacks.
            prompt.showWithCallbacks(true, true, text,
                    new SaveToGalleryAction(owner), null);
        } else {
            FeedbackUtils.notifyMediaScanner(owner, owner.exportBitmapUri());
            Toast.makeText(owner, R.string.photo_save_dialog_message, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
