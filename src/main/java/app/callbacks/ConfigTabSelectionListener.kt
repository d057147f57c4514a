/*
 * Reacts to a tab selection in the editor's general properties. It logs the selected tab position,
 * hides every props panel, and then shows the panel that matches the tab. For the background,
 * secondary background and frame tabs, it shows the shared transparency seek bar, binds that bar
 * to the alpha handler for the matching picker, and sets its progress from that picker's current
 * alpha. Any other tab hides the bar and binds a no-op listener, so at most one alpha handler
 * drives the bar at a time.
 */
package app.callbacks

import android.view.View
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ColorsListView
import com.google.android.material.tabs.TabLayout
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import ui.util.makeGone
import ui.util.onSeekBarChanged
import ui.util.setParentVisibility

class ConfigTabSelectionListener(host: EditorActivity) : TabLayout.OnTabSelectedListener {

    val host: EditorActivity = host

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val editor = this.host
        // The position comes from the generalPropsTab layout, not from the tab passed in, and is
        // logged as a string. TabLayout reports -1 when nothing is selected.
        val tabPos = (editor.findViewById<View>(R.id.generalPropsTab) as TabLayout).selectedTabPosition
        EditorAnalytics.logEvent(
            editor,
            tabPos.toString(),
            editor.selectedConfig,
            "general_props",
            null,
            null,
            null,
            editor
        )
        // Hiding every panel first means each branch only has to reveal its own panel; without
        // this, the previous tab's panel would stay visible.
        editor.hideAllPropsTabs()
        // The tag of the tab's icon (setupTab puts it there) decides which color picker the transparency bar controls
        val tag = tab?.customView?.findViewById<View>(R.id.img)?.tag
        when (tag) {
            "TAB_DURATION_TAG" -> {
                // This tag reveals the frame color picker but does not touch the transparency
                // bar's visibility or listener.
                setParentVisibility(editor.findViewById<View>(R.id.frameColorPicker) as ColorsListView)
            }
            "back" -> {
                // The alpha is scaled to a 0 to 100 progress and truncated. For example, an alpha
                // of 0.456 gives 45.6, which becomes 45.
                setParentVisibility(editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .onSeekBarChanged(BgColorAlphaHandler(editor))
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .progress = ((editor.findViewById<View>(R.id.generalBgColorPicker) as ColorsListView).colorAlpha * 100).toInt()
                setParentVisibility(editor.findViewById<View>(R.id.generalBgColorPicker) as ColorsListView)
            }
            "back2" -> {
                setParentVisibility(editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .onSeekBarChanged(SecondaryBgColorAlphaHandler(editor))
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .progress = ((editor.findViewById<View>(R.id.generalBgColorPicker2) as ColorsListView).colorAlpha * 100).toInt()
                setParentVisibility(editor.findViewById<View>(R.id.generalBgColorPicker2) as ColorsListView)
            }
            "frame" -> {
                setParentVisibility(editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .onSeekBarChanged(FrameColorAlphaHandler(editor))
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar)
                    .progress = ((editor.findViewById<View>(R.id.frameColorPicker) as ColorsListView).colorAlpha * 100).toInt()
                setParentVisibility(editor.findViewById<View>(R.id.frameColorPicker) as ColorsListView)
            }
            else -> {
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar).makeGone()
                (editor.findViewById<View>(R.id.sbTransparency) as VerticalSeekBar).onSeekBarChanged(NoOpSeekBarListener)
            }
        }
    }

    /**
     * Unselecting or reselecting a tab does nothing, so tapping the current tab again does not
     * refresh its panel.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
