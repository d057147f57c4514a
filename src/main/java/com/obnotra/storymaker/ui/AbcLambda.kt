package com.obnotra.storymaker.ui

import app.reveal.StoryFont
import kotlin.jvm.internal.Lambda

// Returns the same sample text for every font.
class AbcLambda
    : Lambda<String>(1), (StoryFont) -> String {
    // The font argument is ignored, so every font previews the same text.
    override fun invoke(p1: StoryFont): String {
        return "Abc"
    }

    // Stateless, so one shared instance serves all callers.
    companion object {
        @JvmField
        val instance = AbcLambda()
    }
}
