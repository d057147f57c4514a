/*
 * Tab listener for the text properties panel that shows only the content child matching the
 * selected tab and hides the others; unselect and reselect events do nothing.
 */
package app.callbacks2

import android.widget.RelativeLayout
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.google.android.material.tabs.TabLayout
import ui.util.setVisibleOrGone

class TextPropsTabListener(private val textProperties: TextPropertiesView) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is read from the TabLayout, so the tab argument may be null.
        val tabIndex = textProperties.findViewById<TabLayout>(R.id.textPropsTab).selectedTabPosition
        val range = 0 until textProperties.findViewById<RelativeLayout>(R.id.textPropsTabsContent).childCount
        // For example, with tab 1 selected and three children, child 1 is shown and children 0 and
        // 2 are hidden.
        range.map { textProperties.findViewById<RelativeLayout>(R.id.textPropsTabsContent).getChildAt(it) }.forEachIndexed { index, child ->
            child.setVisibleOrGone(index == tabIndex)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
