/*
 * Handles a picked font: it stores the font's name in the view's font selection, logs it, then
 * applies the font to the view's text style and adapter.
 */
package com.obnotra.storymaker.ui

import app.callbacks2.FontListAdapter
import app.reveal.StoryFont
import app.logging.Log2
import styling.TextStyles
import kotlin.jvm.internal.Lambda

class TypefaceLambda(
	val view : TextPropertiesView,
	val target : FontListAdapter
) : Lambda<Unit>(1), (StoryFont) -> Unit {

	override fun invoke(p1 : StoryFont) {
		view.fontSelection.setFontName(p1.name)
		Log2.log("Typeface set: " + p1.name)
		TextStyles.applyFont(view.textStyle, target, p1)
	}
}
