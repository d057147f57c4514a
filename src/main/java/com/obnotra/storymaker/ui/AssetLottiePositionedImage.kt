/*
 * A serializable Image subtype pairing an asset name with a Float initPos.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AssetLottiePositionedImage(val assetName: String, val initPos: Float) : Image() {
}
