/*
 * Holds one automation pack of any type argument, compared by value as a data class.
 */
package app.reveal

import app.anim.AutomationPack

data class AutomationRegionEntity(val automations: AutomationPack<*>)
