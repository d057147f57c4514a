/*
 * A click listener for a tab's own view; selection comes first, so the action passed in runs while
 * the layout already reports this tab as selected.
 */
package app.callbacks

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * A click on a tab's view: the tab is selected in its layout, then [click] runs.
 */
class TabClickListener(private val tabLayout: TabLayout, private val tab: TabLayout.Tab, private val click: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        tabLayout.selectTab(tab)
        click(view)
    }
}
