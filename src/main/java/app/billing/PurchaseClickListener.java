package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.callbacks.BaseActivity;

import app.animation2.n32;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Buy button: builds flow parameters for one product and asks the billing service for a buy
 * intent, then opens it through the proxy activity; every failure is reported through the client
 * instead of thrown.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final ra.q_2 actionSelected;
    public final MaterialDialog dialog;
    public final PremiumManager owner;
    public final SkuDetails sku;

    public PurchaseClickListener(ra.q_2 actionSelected, MaterialDialog dialog, PremiumManager owner, SkuDetails sku) {
        this.actionSelected = actionSelected;
        this.dialog = dialog;
        this.owner = owner;
        this.sku = sku;
    }

    @Override
    public final void onClick(View view) {
        // Marked before dismissing, so dismiss handlers can tell a purchase was chosen.
        this.actionSelected.s = true;
        this.dialog.dismiss();
        BaseActivity activity = (BaseActivity) this.owner.contextRef.get();
        // Does nothing if the activity is gone, since the owner holds it only weakly.
        if (activity != null) {
            Objects.requireNonNull(this.owner.skuRepository);
            List skus = new ArrayList();
            skus.add(sku);
            // The list always holds exactly one entry here, so these checks never throw; they stay
            // to guard against additions with more entries.
            if (skus.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skus.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // With several products, all must share a type and a package name, unless either one
            // has type play_pass_subs.
            if (skus.size() > 1) {
                SkuDetails first = (SkuDetails) skus.get(0);
                String firstType = first.b();
                int count = skus.size();
                for (int index = 0; index < count; index++) {
                    SkuDetails details = (SkuDetails) skus.get(index);
                    if (!firstType.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                            && !firstType.equals(details.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                String package1 = first.c();
                count = skus.size();
                for (int index = 0; index < count; index++) {
                    SkuDetails details = (SkuDetails) skus.get(index);
                    if (!firstType.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                            && !package1.equals(details.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Flow parameters for the selected SKU
            BillingFlowParams params = new BillingFlowParams();
            // The flag is true when the first product's package name is non-empty, and a true flag
            // counts as an extra parameter below.
            params.a = !((SkuDetails) skus.get(0)).c().isEmpty();
            params.b = null;
            params.d = null;
            params.c = null;
            params.e = 0;
            params.g = new ArrayList(skus);
            params.h = false;
            i7.h_2 emptyParams = i7.s_2.t;
            // An empty product-parameter list, so the branches that read product parameters are
            // skipped and only the SkuDetails path is used.
            params.f = i7.b_2.w;
            BillingClient billingClient = BillingManager.billingClient;
            if (billingClient != null) {
                BillingClientImpl client = (BillingClientImpl) billingClient;
                // Not connected: reports the failure through the client and stops.
                if (!client.a()) {
                    client.c(u2.i_2.l);
                } else {
                    ArrayList productDetailsParamsList = new ArrayList();
                    productDetailsParamsList.addAll(params.g);
                    i7.s_2 productParams = params.f;
                    Iterator skuIterator = productDetailsParamsList.iterator();
                    SkuDetails productDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    i7.q_2 paramsIterator = (i7.q_2) productParams.iterator();
                    com.android.billingclient.api.c_2 productParam =
                            (com.android.billingclient.api.c_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                    Objects.requireNonNull(productDetails);
                    String productId = productDetails.b.optString("productId");
                    String type = productDetails.b();
                    // Checks run in this order and stop at the first failure, each reporting its
                    // own result through the client.
                    if (type.equals("subs") && !client.h) {
                        i7.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                        client.c(u2.i_2.n);
                    } else if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a)
                            && !client.j) {
                        i7.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        client.c(u2.i_2.h);
                    } else if (productDetailsParamsList.size() > 1 && !client.o) {
                        i7.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                        client.c(u2.i_2.o);
                    } else if (!productParams.isEmpty() && !client.p) {
                        i7.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        client.c(u2.i_2.q);
                    } else {
                        boolean alternativeBilling = client.r;
                        if (alternativeBilling && !client.j) {
                            i7.i_2.f("BillingClient", "Current client doesn't support alternative billing.");
                            client.c(u2.i_2.r);
                        } else {
                            Future future;
                            // The newer request carries options in a bundle; otherwise a plain
                            // request with only the product id and type is sent.
                            if (client.j) {
                                boolean pendingSupported = client.k;
                                boolean pendingEnabled = client.q;
                                String libraryVersion = client.b;
                                int billingVersion = i7.i_2.a;
                                Bundle bundle = n32.b("playBillingLibraryVersion", libraryVersion);

                                int prorationMode = params.e;
                                // Optional values are added only when set, so the service gets no
                                // empty keys.
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }

                                if (!TextUtils.isEmpty(params.b)) {
                                    bundle.putString("accountId", params.b);
                                }

                                if (!TextUtils.isEmpty(params.d)) {
                                    bundle.putString("obfuscatedProfileId", params.d);
                                }

                                if (params.h) {
                                    bundle.putBoolean("vr", true);
                                }

                                // These checks test a constant null, so they never add anything.
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }

                                if (!TextUtils.isEmpty(params.c)) {
                                    bundle.putString("oldSkuPurchaseToken", params.c);
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }

                                // Pending purchases are marked only when the client supports them
                                // and they are enabled.
                                if (pendingSupported && pendingEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }

                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }

                                List productList;
                                int hasPackageName;
                                if (!productDetailsParamsList.isEmpty()) {
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;

                                    // Each product adds one entry to every per-product list, even
                                    // an empty one, so the lists keep matching positions; a list
                                    // is sent only if at least one entry is set.
                                    for (SkuDetails details : (ArrayList<SkuDetails>) productDetailsParamsList) {
                                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                            detailsTokens.add(details.b.optString("skuDetailsToken"));
                                        }

                                        String offerIdToken = details.b.optString("offerIdToken");
                                        // Falls back to the snake_case key when the camelCase
                                        // token is absent.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = details.b.optString("offer_id_token");
                                        }

                                        String offerId = details.b.optString("offer_id");
                                        int offerType = details.b.optInt("offer_type");
                                        String serializedDocId = details.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }

                                    productList = productParams;
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }

                                    if (hasOfferIdToken) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }

                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }

                                    if (hasOfferType) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }

                                    if (hasSerializedDocId) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }

                                    int size = productDetailsParamsList.size();
                                    hasPackageName = 1;
                                    // The first product is the main one, so only products from the
                                    // second onward go into the additional lists; for three
                                    // products each list gets two entries.
                                    if (size > 1) {
                                        ArrayList<String> additionalSkus =
                                                new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> additionalTypes =
                                                new ArrayList<>(productDetailsParamsList.size() - 1);

                                        for (int index = 1; index < productDetailsParamsList.size(); index++) {
                                            additionalSkus.add(((SkuDetails) productDetailsParamsList.get(index)).b
                                                    .optString("productId"));
                                            additionalTypes.add(((SkuDetails) productDetailsParamsList.get(index)).b());
                                        }

                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                    }
                                } else {
                                    productList = productParams;
                                    hasPackageName = 1;
                                    ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                    ArrayList<String> additionalTypes = new ArrayList<>(productList.size() - 1);
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    // This path is reached only with an empty detail list, and the
                                    // product parameter list is empty too, so the throw is never
                                    // reached.
                                    if (productList.size() > 0) {
                                        com.android.billingclient.api.c_2 firstParam =
                                                (com.android.billingclient.api.c_2) productList.get(0);
                                        throw null;
                                    }

                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);

                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }

                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                    }
                                }

                                // Offer tokens need a client that supports them; if it does not,
                                // it reports that and stops before the request is sent.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                    client.c(u2.i_2.p);
                                    return;
                                }

                                // If there is no package name, the request is not treated as a
                                // package request, so a lower API version is picked below.
                                if (!TextUtils.isEmpty(productDetails.c())) {
                                    bundle.putString("skuPackageName", productDetails.c());
                                } else {
                                    if (productParam != null) {
                                        throw null;
                                    }
                                    hasPackageName = 0;
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }

                                Intent activityIntent = activity.getIntent();
                                if (activityIntent == null) {
                                    i7.i_2.f("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);

                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                int apiVersion;
                                // Picks the highest API version that both the client and the
                                // request support, checking from the newest down to 6.
                                if (client.p && !productList.isEmpty()) {
                                    apiVersion = 17;
                                } else if (client.n && hasPackageName != 0) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else if (params.h) {
                                    apiVersion = 7;
                                } else {
                                    apiVersion = 6;
                                }

                                // The request is allowed 5000 ms, and waiting on the result below
                                // uses the same limit.
                                future = client.f(new u2.o(client, apiVersion, productId, type, params, bundle), 5000L,
                                        null, client.c);
                            } else {
                                future = client.f(new u2.q_2(client, productId, type, 0), 5000L, null, client.c);
                            }

                            try {
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = i7.i_2.a(result, "BillingClient");
                                String debugMessage = i7.i_2.d(result, "BillingClient");
                                // A non-zero response code is reported with its debug message, and
                                // no activity is opened.
                                if (responseCode != 0) {
                                    i7.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    u2.c_2 billingResult = new u2.c_2();
                                    billingResult.a = responseCode;
                                    billingResult.b = debugMessage;
                                    client.c(billingResult);
                                    return;
                                }

                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                i7.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                client.c(u2.i_2.m);
                                return;
                            } catch (Exception e) {
                                i7.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                client.c(u2.i_2.l);
                                return;
                            }
                            u2.c_2 okResult = u2.i_2.k;
                        }
                    }
                }
            }
        }
    }
}
