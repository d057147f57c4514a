package app.reveal

import android.graphics.Typeface

/**
 * A font choice for stories; isCustom is false unless set.
 */
data class StoryFont(val name: String,
                     val typeface: Typeface,
                     val isCustom: Boolean = false)
