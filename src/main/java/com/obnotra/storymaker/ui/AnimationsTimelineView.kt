/*
 * Inflates the dlg_timeline layout directly into this RelativeLayout and holds a close callback
 * that defaults to doing nothing.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.obnotra.storymaker.R

class AnimationsTimelineView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var onCloseListener: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.dlg_timeline, this)
    }
}
