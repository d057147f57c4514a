/*
 * Click listener that finishes the export preview activity it was built with, closing that screen.
 * The owner must be non-null when the click arrives.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final BaseExportPreviewActivity owner;

    @Override
    public final void onClick(View view) {
        Activity activity = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public CloseClickListener(BaseExportPreviewActivity owner) {
        this.owner = owner;
    }
}
