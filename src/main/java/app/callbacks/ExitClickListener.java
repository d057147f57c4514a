package app.callbacks;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final BaseExportPreviewActivity owner;

    public ExitClickListener(BaseExportPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // prepareExit runs before finish while the activity is still alive.
        owner.prepareExit();
        owner.finish();
    }
}
