package app.billing

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation2.AnimationHelper
import app.callbacks.FontImportCallback
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.android.billingclient.api.SkuDetails
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Two unrelated callbacks share the four constructor slots. Each slot's type depends on which
 * interface method runs, so the casts in c and i must match how the instance was built.
 */
class PremiumDialogCallback(val manager: Any, val activity: Any, val text: Any?, val action: Any?): n9.d_2<Any?>, p7.a_2<Any?, p7.g<*>> {
    override fun c(result: Any?) {
            val manager = manager as PremiumManager
            val activity = activity as Activity
            val text = text as CharSequence?
            val action = action as (() -> Unit)?
            val skus = result as List<SkuDetails>

            // Set by the purchase listener before it closes the dialog, so onDismiss keeps
            // pendingAction for the purchase result.
            val dontShow = Ref.BooleanRef()
            val dlg = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(viewRes = R.layout.dialog_premium)
                // Any other dismissal (swipe, close, no) drops the pending action so it never runs
                // later.
                onDismiss {
                    if (!dontShow.element) {
                        manager.pendingAction = null
                    }
                }
            }
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // A peek height of the full screen height opens the bottom sheet fully expanded
            // instead of half-collapsed.
            dlg.setPeekHeight(displayMetrics.heightPixels)
            val dlgView = dlg.getCustomView()
            if (!text.isNullOrBlank()) {
                dlgView.findViewById<RotatableTextLayout>(R.id.text).text = text
            }
            skus.forEach { sku ->
                val button = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_premium_skuitem,
                    dlgView.findViewById<LinearLayout>(R.id.skuButtons), false
                )
                        as MaterialButton
                // A missing or empty subscription period counts as a one-time lifetime product.
                // Any period other than one year or one month gets no button.
                val id = when(sku.b.optString("subscriptionPeriod")?.toLowerCase()) {
                    "p1y" -> R.string.product_yearly_name
                    "p1m" -> R.string.product_monthly_name
                    null, "" -> R.string.product_lifetime_name
                    else -> null
                }
                // "$4.00" becomes "$4" and "4,00 €" is left alone because the suffix is not at the
                // end. Only whole prices lose the zero decimals.
                val price = when {
                    sku.price.endsWith(".00") -> sku.price.removeSuffix(".00")
                    sku.price.endsWith(",00") -> sku.price.removeSuffix(",00")
                    else -> sku.price
                }
                // Skus with an unknown period are inflated but never added, so they stay
                // invisible.
                id?.let {
                    button.text = "${activity.getString(id)}\n\n$price"
                    val listener = PurchaseClickListener(dontShow, dlg, manager, sku)
                    button.setOnClickListener(listener)
                    dlgView.findViewById<LinearLayout>(R.id.skuButtons).addView(button)
                }
                // Runs once per sku, but the radius is the same each time. Scaling by
                // AnimationHelper.scaleFactor keeps corners proportional to the display.
                dlg.cornerRadius(AnimationHelper.scaleFactor * 8f)
            }

            // buttons
            dlgView.findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(
                PremiumDismissClickListener (
                    manager,
                    dlg,
                    action
                )
            )
            // The close icon and the no button both end the dialog, but through different listener
            // types.
            dlgView.findViewById<ImageView>(R.id.close).setOnClickListener(
                PremiumCancelClickListener(
                    manager,
                    dlg,
                    action
                )
            )
            dlgView.findViewById<MaterialButton>(R.id.recover_btn).setOnClickListener(
                PremiumRestoreClickListener(
                    manager,
                    dlg,
                    activity
                )
            )
            // show
            dlg.show()
    }

    /**
     * In this role the slots hold the remote config client, the installation id task, the auth
     * token task and the throttle end time.
     */
    override fun i(result: p7.g<Any?>): p7.g<*> {
        val _this: com.google.firebase.remoteconfig.internal.a_2 = manager as com.google.firebase.remoteconfig.internal.a_2
        val installationIdTask = activity as p7.g<*>
        val installationAuthTokenTask = text as p7.g<*>
        val throttleEndTime = action as Date
        // The id task is checked before the token task, so when both fail only the id failure is
        // reported.
        if (!installationIdTask.n()) {
            return p7.j_2.d(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.j()
                )
            )
        } else if (!installationAuthTokenTask.n()) {
            return p7.j_2.d(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationAuthTokenTask.j()
                )
            )
        } else {
            val installationId: String = installationIdTask.k() as String
            val installationAuthToken: String =
                (installationAuthTokenTask.k() as v8.h_2).a()
            try {
                val fetchResponse: com.google.firebase.remoteconfig.internal.a_2.a_3 =
                    _this.a(
                        installationId, installationAuthToken, throttleEndTime
                    )
                // A nonzero status means the response has nothing to store, so it is returned as
                // is. On zero, its configs are written first and the result is chained on _this.c.
                if (fetchResponse.a != 0) {
                    return p7.j_2.e(fetchResponse)
                } else {
                    return _this.e.c(fetchResponse.b)
                        .o(_this.c , FontImportCallback(
                            fetchResponse
                        )
                        )
                }
            } catch (ex: FirebaseRemoteConfigException) {
                // Config exceptions from the fetch become a failed task instead of being thrown to
                // the caller.
                return p7.j_2.d(ex)
            }
        }

    }
}
