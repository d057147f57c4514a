/*
 * Handles the image and video share buttons of the editor's export dialog, chosen by mode. For a
 * premium story, both modes hand their work to the billing prompt as its callback. Otherwise mode
 * 1 runs ShareVideoAction at once. Mode 0 gets a Uri from exportBitmapUri, passes it to the media
 * scanner and posts the next step half a second later. The dialog is dismissed in both modes.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnotra.storymaker.R;

import app.animation4.Story;
import app.reveal.FeedbackUtils;
import app.reveal.PromptController;
import kotlin.Unit;

/**
 * Mode 0 saves and shares the current frame, mode 1 saves and opens it. The other mode, which forwards a
 * selected item to its adapter, stands in ExportDialogClickListenerSelectable.java.
 */
public final class ExportDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object dialog;

    public ExportDialogClickListener(Object owner, Object dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Modes other than 0 and 1 match no case, so nothing happens and the dialog stays open.
        switch (this.mode) {
            case 0 :
            case 1 : {
                EditorActivity screen = (EditorActivity) this.owner;
                MaterialDialog md = (MaterialDialog) this.dialog;
                Story config = screen.selectedConfig;
                if (config.isPremium()) {
                    PromptController prompt = screen.getBillingHelper();
                    prompt.attach(screen.selectedConfig);
                    String text = screen.getString(screen.selectedConfig.isPremium() ? R.string.dlg_premium_export_text
                            : R.string.dlg_premium_export_music_text);
                    // The callback depends on the mode: mode 1 gives ShareVideoAction and mode 0 a
                    // lambda that calls shareImage and returns Unit.
                    prompt.showWithCallbacks(true, true, text,
                            this.mode == 1 ? new ShareVideoAction(screen) : () -> { screen.shareImage(); return Unit.INSTANCE; }, null);
                } else if (this.mode == 1) {
                    new ShareVideoAction(screen).invoke();
                } else {
                    Uri uri = screen.exportBitmapUri();
                    FeedbackUtils.notifyMediaScanner(screen, uri);
                    // ActionRunnable, with selector 0, holds the screen and the Uri and runs 500
                    // ms later on the Handler of the current thread's looper.
                    new Handler().postDelayed(new ActionRunnable(screen, uri, 0), 500L);
                }
                md.dismiss();
                break;
            }
        }
    }
}
