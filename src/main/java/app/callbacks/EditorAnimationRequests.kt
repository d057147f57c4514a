/*
 * Builds the editor's filter for animation requests. Each of the four request types opens its own
 * picker with the current host's animation duration and the billing helper. The filter returns
 * true for those four types and false for any other event. registerAnimationRequests passes the
 * filter to a new EditorEventHandler.
 */
package app.callbacks

import app.animations.toPresetItems
import app.core.TextAnimationPreset
import app.events.EditorEvent
import app.events.EditorEventHandler
import app.events.ImageAnimationRequest
import app.events.StickerAnimationRequest
import app.events.TextAnimationRequest
import app.events.TransitionRequest
import app.pickers.AnimationPickerDialog
import app.pickers.StickerAnimationPickerDialog
import app.presets.PresetItem
import app.stories.AnimationTemplate
import app.transitions.TransitionPickerDialog

/**
 * The editor's answers to the animation requests of its elements (text, image, transition and
 * sticker animation pickers), set aside from EditorActivity.
 */
fun EditorActivity.animationRequestFilter(): (EditorEvent) -> Boolean = { event ->
        var handled = false
        if (event is TextAnimationRequest) {
            val target = event.target
            val callback = TextAnimationCallback(event)
            val features = event.features
            val presets = TextAnimationPreset.values()
                    .filter {
                        // A text preset with no required feature is always offered. Any other
                        // preset is offered only when the request's features contain its feature.
                        val feature = it.requiredFeature
                        feature == null || features.contains(feature)
                    }
                    .toPresetItems()
            AnimationPickerDialog.show(this, target, curHost.animDuration, billingHelper, callback, presets)
            handled = true
        } else if (event is ImageAnimationRequest) {
            val target = event.target
            val callback = ImageAnimationCallback(event)
            val duration = curHost.animDuration
            val billing = billingHelper
            // Image requests get every AnimationTemplate, with no feature check, as picker items
            // made of title, preview and config.
            val presets = AnimationTemplate.values().map { PresetItem(it.titleRes, it.previewRes, it.config) }
            AnimationPickerDialog.show(this, target, duration, billing, callback, presets)
            handled = true
        } else if (event is TransitionRequest) {
            // The transition picker uses the request's own transition, timing and onChosen
            // callback instead of a callback object built here.
            TransitionPickerDialog.show(this, event.transition, event.timing, curHost.animDuration, billingHelper, event.onChosen)
            handled = true
        } else if (event is StickerAnimationRequest) {
            val callback = StickerAnimationCallback(event)
            // The sticker picker starts from the request's current animation and reports the
            // choice through a StickerAnimationCallback.
            StickerAnimationPickerDialog.show(this, event.animation, curHost.animDuration, billingHelper, callback)
            handled = true
        }
        handled
    }

fun EditorActivity.registerAnimationRequests() {
        EditorEventHandler(animationRequestFilter())
    }

