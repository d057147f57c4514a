/*
 * Sealed base for image variants, serializable by both kotlinx and Java.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class Image: java.io.Serializable
