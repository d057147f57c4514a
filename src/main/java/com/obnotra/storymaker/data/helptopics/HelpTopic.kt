/*
 * Serializable help entry holding a link, a title and an optional description that defaults to
 * null.
 */
package com.obnotra.storymaker.data.helptopics

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HelpTopic(
    val link: String,
    val title: String,
    val desc: String? = null,
)
