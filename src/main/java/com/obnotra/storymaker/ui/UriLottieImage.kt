/*
 * Serializable Image variant that holds one URI string and is kept from shrinking.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UriLottieImage(val uri: String) : Image()
