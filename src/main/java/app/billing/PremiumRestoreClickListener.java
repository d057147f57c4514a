package app.billing;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.reveal.FeedbackUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnotra.storymaker.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Objects;

/**
 * Restore button: logs the event, shows a toast, queries subscription purchases again and stores
 * the result on the owner.
 */
public final class PremiumRestoreClickListener implements View.OnClickListener {

    public final MaterialDialog dialog;
    public final Activity activity;
    public final PremiumManager owner;

    public PremiumRestoreClickListener(PremiumManager owner, MaterialDialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PremiumManager owner = this.owner;
        MaterialDialog dialog = this.dialog;
        Activity activity = this.activity;
        FirebaseAnalytics analytics = owner.getAnalytics();
        if (analytics != null) {
            // Logging happens only when analytics is set.
            FeedbackUtils.logEvent(analytics, "", owner.getAnalyticsListener(), "dlg_premium_restore", "", "",
                    Collections.emptyMap());
        }
        Toast.makeText(activity, R.string.dlg_premium_restoring, 0).show();
        BillingManager billingManager = owner.getSkuRepository();
        // Fails here, before any query is built, if the owner has no billing manager.
        Objects.requireNonNull(billingManager);
        // Query the subscription purchases again and store the result
        // (subscriptions first, then in-app purchases)
        // Keeping the subscription handle on the owner lets it dispose of the restore later;
        // purchases that come back replace the owner's list through the handler.
        owner.setRestoreDisposable(billingManager.queryPurchases("subs").subscribe(new TaskResultHandler(owner),
                CursorHasNextChecker.INSTANCE));
        // Closed last, after the query has started.
        dialog.dismiss();
    }
}
