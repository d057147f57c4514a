/*
 * Handles a decline on the premium dialog. It logs a "dlg_premium_no" analytics event when the
 * owner has analytics, runs the caller's optional negative callback, clears the owner's pending
 * action and closes the dialog, in that order.
 */
package app.billing;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.reveal.FeedbackUtils;

public final class PremiumCancelClickListener implements View.OnClickListener {

    public final Function0<Unit> onNegative;
    public final MaterialDialog dialog;
    public final PremiumManager owner;

    public PremiumCancelClickListener(PremiumManager owner, MaterialDialog dialog, Function0<Unit> onNegative) {
        this.owner = owner;
        this.dialog = dialog;
        this.onNegative = onNegative;
    }

    @Override
    public final void onClick(View view) {
        PremiumManager owner = this.owner;
        MaterialDialog dialog = this.dialog;
        Function0<Unit> onNegative = this.onNegative;
        FirebaseAnalytics analytics = owner.getAnalytics();
        if (analytics != null) {
            // Skipped when the owner has no FirebaseAnalytics instance; the remaining steps run
            // either way.
            FeedbackUtils.logEvent(analytics, "", owner.getAnalyticsListener(), "dlg_premium_no", "", "",
                    Collections.emptyMap());
        }
        if (onNegative != null) {
            onNegative.invoke();
        }
        // Cleared only after the callback, so a callback that looks at the owner still finds the
        // pending action set.
        owner.setPendingAction(null);
        // Dismissed last, after the owner's state has been updated.
        dialog.dismiss();
    }
}
