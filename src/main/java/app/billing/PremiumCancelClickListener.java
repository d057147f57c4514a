package app.billing;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.reveal.FeedbackUtils;

/**
 * Cancel button; its behaviour matches the dismiss listener, including the same event name and the
 * cleared pending action.
 */
public final class PremiumCancelClickListener implements View.OnClickListener {

    public final qa.a_2 onNegative;
    public final MaterialDialog dialog;
    public final PremiumManager owner;

    public PremiumCancelClickListener(PremiumManager owner, MaterialDialog dialog, qa.a_2 onNegative) {
        this.owner = owner;
        this.dialog = dialog;
        this.onNegative = onNegative;
    }

    @Override
    public final void onClick(View view) {
        PremiumManager owner = this.owner;
        MaterialDialog dialog = this.dialog;
        qa.a_2 onNegative = this.onNegative;
        FirebaseAnalytics analytics = owner.analytics;
        if (analytics != null) {
            FeedbackUtils.logEvent(analytics, null, owner.eventSource, "dlg_premium_no", null, null, null,
                    dialog.getContext(), 57);
        }
        if (onNegative != null) {
            onNegative.invoke();
        }
        // Cleared after the callback, so the pending action never outlives the dialog.
        owner.pendingAction = null;
        dialog.dismiss();
    }
}
