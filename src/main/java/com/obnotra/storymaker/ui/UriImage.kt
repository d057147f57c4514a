/*
 * Serializable Image variant that refers to its content by URI string.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UriImage(
	val uri : String
) : Image()
