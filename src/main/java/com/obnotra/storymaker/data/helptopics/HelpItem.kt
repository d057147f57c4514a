/*
 * Serializable help section holding a title, an optional description and its topics.
 */
package com.obnotra.storymaker.data.helptopics

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HelpItem(
    val title: String,
    val desc: String?,
    val topics: List<HelpTopic>,
)
