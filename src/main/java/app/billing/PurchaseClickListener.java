/*
 * Sets a shared flag and closes the dialog, then starts the purchase flow. The flow starts only
 * when the owner's activity is still reachable and BillingManager's static client exists. If
 * either is missing, the tap only sets the flag and closes the dialog.
 */
package app.billing;

import android.view.View;

import app.callbacks.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Buy button: closes the dialog and starts the store's purchase flow for one product; the store
 * reports the outcome through BillingManager.onPurchasesUpdated.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * A holder shared by reference with whoever built this listener, so setting element here is
     * visible to that code.
     */
    public final Ref.BooleanRef actionSelected;
    public final MaterialDialog dialog;
    public final PremiumManager owner;
    public final SkuDetails sku;

    public PurchaseClickListener(Ref.BooleanRef actionSelected, MaterialDialog dialog, PremiumManager owner, SkuDetails sku) {
        this.actionSelected = actionSelected;
        this.dialog = dialog;
        this.owner = owner;
        this.sku = sku;
    }

    @Override
    public final void onClick(View view) {
        // Set before dismissing, so the flag is already true when the dialog closes.
        this.actionSelected.element = true;
        this.dialog.dismiss();
        // get() returning null means no activity is available, and then no billing flow is
        // launched.
        BaseActivity activity = (BaseActivity) this.owner.getContext().get();
        if (activity != null) {
            // Only asserts that the repository exists; the flow itself goes through the static
            // client on BillingManager.Companion, not through this object.
            Objects.requireNonNull(this.owner.getSkuRepository());
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            BillingClient client = BillingManager.Companion.getBillingClient();
            // With no billing client the purchase flow silently does not start.
            if (client != null) {
                client.launchBillingFlow(activity, params);
            }
        }
    }
}
