/*
 * Refreshes the settings screen's subscription text, inserting an active or inactive status string
 * chosen by whether the subscription presenter reports that it is showing.
 */
package app.callbacks

import android.widget.TextView
import com.obnotra.storymaker.R

internal class SubscriptionStateUpdater(private val settings: SettingsActivityBase) : () -> Unit{
  override fun invoke() {
    val status = settings.getString(if (settings.subscriptionPresenter.value.isShowing())
      R.string.settings_subscription_active else R.string.settings_subscription_inactive)
    settings.findViewById<TextView>(R.id.subscription).text = settings.getString(R.string.settings_subscription, status)
  }
}
