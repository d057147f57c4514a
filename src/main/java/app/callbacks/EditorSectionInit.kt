/*
 * Builds a list section holding one item, a ContactUsItemBuilder for this editor activity.
 */
package app.callbacks

import ui.list.SectionBuilder

internal class EditorSectionInit(private val activity: EditorActivity) : (SectionBuilder) -> Unit {
	override fun invoke(section: SectionBuilder) {
		section.add(ContactUsItemBuilder(activity))
	}
}
