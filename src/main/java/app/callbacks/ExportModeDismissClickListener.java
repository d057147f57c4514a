/*
 * Does the same as ExportModeClickListener: export mode 5 is saved, the settings views are
 * updated, then the dialog is dismissed.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ExportModeDismissClickListener implements View.OnClickListener {
    public final SettingsActivityBase owner;
    public final MaterialDialog dialog;

    public ExportModeDismissClickListener(SettingsActivityBase owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.exportSettings.setExportMode(owner, 5);
        owner.updateViews();
        dialog.dismiss();
    }
}
