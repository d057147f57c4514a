/*
 * Describes one timeline row: a title, a mutable start value and its fraction points, plus
 * optional binding info, element modes, before and after icons, tag and extras.
 */
package app.timeline.drawer

import app.reveal.ElementMode
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.ui.Image

data class TimeLineItem(val title: String, var startValue: Float,
                        val fractions: List<FractionItem>, val bindingInfo: BindingInfo? = null,
                        val animationFeatures: Set<ElementMode> = setOf(), val tag : Any? = null, val extras: Any? = null,
                        val beforeIcon: Image? = null, val afterIcon: Image? = null)
