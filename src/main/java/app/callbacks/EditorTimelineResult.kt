/*
 * Merges the timeline screen's edited items back into the selected story's animation configs and
 * into the current host. Each layered config is matched to an item by bindInfo and rebuilt from
 * it. Extras are matched to items whose tag equals them, and their timing is adjusted. Nothing
 * changes when the timeline left no state.
 */
package app.callbacks

import configmerge.copyBase
import app.animation2.AnimationHelper
import app.animation3.TagAnimationConfig
import app.animation2.adjustAnimationTiming
import configmerge.withItem
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * The timeline screen's result (request 1016) written back into the scene's animation configs,
 * called from EditorActivity.onActivityResult.
 */
fun EditorActivity.applyTimelineResult() {
                val items = TimelineFullscreenActivity.lastState?.items
                if (items != null) {
                    // Falls back to 10000 when the story sets no duration. The value is used only
                    // to build the fresh default layout for comparison.
                    val commonDuration = selectedConfig.duration ?: 10000L
                    val configs = selectedConfig.fullAnimationConfig?.configs?.mapNotNull { oldConfig ->
                        var config = oldConfig
                        // Timeline items are matched back to their configs through the bindInfo in
                        // the payload. Configs without a matching item are kept as they were.
                        val item = items.firstOrNull { (it.tag as? BaseAnimatonConfig)?.bindInfo == oldConfig.bindInfo }
                        if (item != null) {
                            val originalId = (selectedConfig as? AntiguaStoryV2)?.originalId ?: ""
                            val freshConfig = selectedConfig.createAnimationLayeredTimelineConfig(commonDuration, curHost, originalId)
                            val newConfig = oldConfig.withItem(item)
                            val phasesChanged = newConfig.phases != oldConfig.phases
                            val defaultConfig = freshConfig?.configs?.firstOrNull { oldConfig.bindInfo == it.bindInfo }
                            // When no default config has the same bindInfo, the left side is null
                            // and never equals the non-null new phases, so matchesDefault is
                            // false.
                            val matchesDefault = defaultConfig?.phases == newConfig.phases
                            // Without real changes the config keeps following the default timing
                            val resolved = newConfig.copyBase(isDefaultTiming = newConfig.phases.isEmpty() || matchesDefault || !phasesChanged && oldConfig.isDefaultTiming)
                            // When copyBase gives null, the old config is kept unchanged.
                            if (resolved != null) config = resolved
                        }
                        config
                    }
                    // An extra that no item's tag equals is passed through unchanged.
                    val extras = selectedConfig.fullAnimationConfig?.extras?.mapNotNull { extra ->
                        items.firstOrNull { it.tag == extra }.let { if (it == null) extra else extra.adjustAnimationTiming(it) }
                    }
                    // With no full animation config, configs is null and nothing is written back,
                    // but the host is still updated below.
                    if (configs != null) {
                        // The configs and extras are written back together. A missing extras list
                        // becomes empty.
                        selectedConfig.fullAnimationConfig = selectedConfig.fullAnimationConfig?.copy(configs, extras ?: emptyList())
                    }
                    // The host gets each item's own tag config rebuilt from the item, not the
                    // merged configs built above.
                    curHost.updateLayers(items.mapNotNull { item -> (item.tag as? BaseAnimatonConfig)?.withItem(item) })
                    // the texts' and stickers' rows, as the timeline applies them to its own scene
                    curHost.updateAnimations(items.mapNotNull { item -> (item.tag as? TagAnimationConfig)?.let { AnimationHelper.rebuildItemAnimation(it, item) } })
                }
            }
