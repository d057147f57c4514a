/*
 * Builds and shows the premium bottom-sheet dialog once the product details query has answered.
 * The dialog gets one purchase button for each product whose subscription period is yearly,
 * monthly or absent, plus the decline, close and restore controls. A boolean holder is shared by
 * the dismiss handler and every purchase button's listener. It decides whether the manager's
 * pending action survives the dialog closing.
 */
package app.billing

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation2.AnimationHelper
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
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Shows the premium dialog, with one button for each product of a known period, once their
 * details have come.
 */
class PremiumDialogCallback(val manager: Any, val activity: Any, val text: Any?, val action: Any?): Consumer<Any?> {
    /**
     * Runs with the details list produced by the query in showPremiumDialog; the constructor
     * fields are typed Any, so each is cast back to its real type here.
     */
    override fun accept(result: Any?) {
            val manager = manager as PremiumManager
            val activity = activity as Activity
            val text = text as CharSequence?
            val action = action as (() -> Unit)?
            val skus = result as List<SkuDetails>

            // Passed to every PurchaseClickListener; if its element is true when the dialog is
            // dismissed, the manager's pendingAction is kept instead of cleared.
            val dontShow = Ref.BooleanRef()
            val dlg = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(viewRes = R.layout.dialog_premium)
                onDismiss {
                    if (!dontShow.element) {
                        manager.pendingAction = null
                    }
                }
            }
            // Setting the peek height to the full screen height in pixels lets the sheet open
            // showing as much of its content as fits, rather than a partial peek.
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            dlg.setPeekHeight(displayMetrics.heightPixels)
            val dlgView = dlg.getCustomView()
            // A null or blank message leaves the layout's own text in place.
            if (!text.isNullOrBlank()) {
                dlgView.findViewById<RotatableTextLayout>(R.id.text)!!.setText(text)
            }
            skus.forEach { sku ->
                val button = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_premium_skuitem,
                    dlgView.findViewById<LinearLayout>(R.id.skuButtons), false
                )
                        as MaterialButton
                // Period matching ignores case: "P1Y" gives the yearly name, "P1M" the monthly
                // name, and a null or empty period (a one-time product) the lifetime name; any
                // other period, such as "P3M", gives null and that product gets no button.
                val id = when(sku.subscriptionPeriod?.lowercase()) {
                    "p1y" -> R.string.product_yearly_name
                    "p1m" -> R.string.product_monthly_name
                    null, "" -> R.string.product_lifetime_name
                    else -> null
                }
                // Drops zero cents so "$4.00" shows as "$4" and "4,00" as "4"; a price such as
                // "4,00 €" does not end in the suffix and stays as it is.
                val price = when {
                    sku.price.endsWith(".00") -> sku.price.removeSuffix(".00")
                    sku.price.endsWith(",00") -> sku.price.removeSuffix(",00")
                    else -> sku.price
                }
                // The inflated button is only added to the container when a name was found, so
                // unmatched periods leave no trace in the layout.
                id?.let {
                    button.text = "${activity.getString(id)}\n\n$price"
                    val listener = PurchaseClickListener(dontShow, dlg, manager, sku)
                    button.setOnClickListener(listener)
                    dlgView.findViewById<LinearLayout>(R.id.skuButtons)!!.addView(button)
                }
                // The corner radius is scaled by the shared animation scale factor, giving 16 at a
                // factor of 2.
                dlg.cornerRadius(AnimationHelper.scaleFactor * 8f)
            }

            // buttons
            dlgView.findViewById<MaterialButton>(R.id.no_btn)!!.setOnClickListener(
                PremiumDismissClickListener (
                    manager,
                    dlg,
                    action
                )
            )
            // The close icon and the decline button both get the caller's action, through
            // different listener types.
            dlgView.findViewById<ImageView>(R.id.close)!!.setOnClickListener(
                PremiumCancelClickListener(
                    manager,
                    dlg,
                    action
                )
            )
            // Restore is given the activity instead of the action.
            dlgView.findViewById<MaterialButton>(R.id.recover_btn)!!.setOnClickListener(
                PremiumRestoreClickListener(
                    manager,
                    dlg,
                    activity
                )
            )
            // show
            dlg.show()
    }
}
