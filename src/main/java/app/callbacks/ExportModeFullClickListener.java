/*
 * Handles the full button of the memory-mode dialog. The owner must be a SettingsActivityBase and
 * the extra the dialog, and both are cast only when the button is tapped. It stores mode 10
 * through the activity's exportSettings. updateViews then reads that mode back, so the memory line
 * already shows the full-mode label when the dialog closes.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sets export mode 10 from the memory-mode dialog, refreshes the settings views and closes the
 * dialog; split from {@link ShowDialogClickListener}, whose other mode needs the easing screen.
 */
public final class ExportModeFullClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object extra;

    public ExportModeFullClickListener(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivityBase settings = (SettingsActivityBase) this.owner;
        MaterialDialog dialog = (MaterialDialog) this.extra;
        settings.exportSettings.setExportMode(settings, 10);
        settings.updateViews();
        dialog.dismiss();
    }
}
