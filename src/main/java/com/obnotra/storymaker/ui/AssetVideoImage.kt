/*
 * A serializable Image subtype holding an asset path and a Long start position that defaults to 0.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AssetVideoImage(val assetPath: String,
                           val startPosition: Long = 0) : Image()
