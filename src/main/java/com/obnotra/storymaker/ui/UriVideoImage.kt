/*
 * Serializable Image variant with a URI and a start position, which defaults to 0.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UriVideoImage(val uri: String, val startPosition: Long = 0) : Image()
