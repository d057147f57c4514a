package callbacks

import android.view.View
import app.callbacks.setupTab
import com.google.android.material.tabs.TabLayout

/** A tab with an icon, a label and a click action: [setupTab] under the names the panels use. */
fun TabLayout.setupTabWithDefaults(iconRes: Int, description: String? = null, listener: ((View) -> Unit)? = null) =
    setupTab(iconRes, label = description, click = listener)
