package app.callbacks;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final BaseExportPreviewActivity owner;

    public ExitClickListener(BaseExportPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The job is canceled before finish while the activity is still alive.
        owner.cancelEncoding();
        owner.finish();
    }
}
