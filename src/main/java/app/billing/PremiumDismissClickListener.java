package app.billing;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.reveal.FeedbackUtils;

/**
 * Negative button: logs a decline, runs the optional callback, then clears the owner's pending
 * action so it is not run later.
 */
public final class PremiumDismissClickListener implements View.OnClickListener {

    public final qa.a_2 onNegative;
    public final MaterialDialog dialog;
    public final PremiumManager owner;

    public PremiumDismissClickListener(PremiumManager owner, MaterialDialog dialog, qa.a_2 onNegative) {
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
        // Cleared after the callback runs, so the callback can still read the pending action.
        owner.pendingAction = null;
        dialog.dismiss();
    }
}
