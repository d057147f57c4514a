/*
 * Maps an optional StoryFont to its name, or to an empty string when the font is null.
 */
package com.obnotra.storymaker

import app.reveal.StoryFont

object TextOrEmpty : (StoryFont?) -> String by { it?.name ?: "" }
