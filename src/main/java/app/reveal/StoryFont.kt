package app.reveal

import android.graphics.Typeface

/**
 * A font choice for stories; custom (imported by the user) is false unless set.
 */
data class StoryFont(val name: String,
                     val typeface: Typeface,
                     @JvmField val custom: Boolean = false)
