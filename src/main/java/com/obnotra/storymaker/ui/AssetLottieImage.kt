/*
 * A serializable Image subtype holding only an asset name, kept by @Keep.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AssetLottieImage(val assetName: String) : Image() {
}
